/*
 * Maps each screen constant to its fragment class, so a screen can be kept as an enum value and
 * rebuilt as a fragment when needed.
 */
package net.c7j.wna.mvp.base;

import net.c7j.wna.presentation.screen.ScreenNewLoc;
import net.c7j.wna.presentation.screen.ScreenNewLocApprove;
import net.c7j.wna.presentation.screen.ScreenNewLocMarkOnMap;
import net.c7j.wna.presentation.screen.ScreenPlay;
import net.c7j.wna.presentation.screen.ScreenSettings;

/**
 * The screens a BackStackEntry can name. createScreen builds a new, empty screen of the type;
 * UNDEFINED gives the plain placeholder fragment.
 */
public enum ScreenType {
    UNDEFINED,
    SCREEN_NEW_LOC,
    SCREEN_NEW_LOC_APPROVE,
    SCREEN_NEW_LOC_MARK_ON_MAP,
    SCREEN_PLAY,
    SCREEN_SETTINGS;

    public BaseFragment createScreen() {
        // Every call returns a new instance, never a cached one. A constant added without its own
        // case falls to default and yields a plain BaseFragment, just as UNDEFINED does.
        switch (this) {
            case SCREEN_NEW_LOC:
                return new ScreenNewLoc();
            case SCREEN_NEW_LOC_APPROVE:
                return new ScreenNewLocApprove();
            case SCREEN_NEW_LOC_MARK_ON_MAP:
                return new ScreenNewLocMarkOnMap();
            case SCREEN_PLAY:
                return new ScreenPlay();
            case SCREEN_SETTINGS:
                return new ScreenSettings();
            default:
                return new BaseFragment();
        }
    }
}
