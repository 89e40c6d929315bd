/*
 * Stores the given preferences in a FabFloatOnScroll's settings field directly.
 */
package net.c7j.wna.presentation.customview;

import net.c7j.wna.ui.AppPreferences;

public final class FabFloatBinder {
    public static void injectSettings(FabFloatOnScroll objectToInject, AppPreferences settings) {
        objectToInject.settings = settings;
    }
}
