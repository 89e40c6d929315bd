/*
 * Pairs a screen type with an optional Bundle of that screen's saved state.
 */
package net.c7j.wna.mvp.base;

import android.os.Bundle;

import java.io.Serializable;

public class BackStackEntry implements Serializable {

    /**
     * Null until a caller sets it, as BackStack.getTopBundle does.
     */
    private Bundle state;
    private ScreenType screen;

    public BackStackEntry(ScreenType screen) {
        this.screen = screen;
    }

    public Bundle getState() {
        return this.state;
    }

    public ScreenType getScreen() {
        return this.screen;
    }

    public void setState(Bundle state) {
        this.state = state;
    }
}
