/*
 * Holds one process-wide Typeface loaded from app assets; getTypeface returns null until
 * loadTypeface runs, and each load replaces it.
 */
package net.c7j.wna.ui;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    private static Typeface typeface;

    public static Typeface getTypeface() { return typeface; }

    public static void loadTypeface(Context ctx, String fontName) {
        FontManager.typeface = Typeface.createFromAsset(ctx.getApplicationContext().getAssets(), fontName);
    }
}
