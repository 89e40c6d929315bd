/*
 * Every method defaults to doing nothing, so a screen overrides only the ones its dialogs need.
 */
package net.c7j.wna.ui;

/**
 * What the older screens' dialogs report back. Each screen overrides the methods of its own
 * dialogs; back in a name field (onCancel) reaches the one of the two that its screen has.
 */
public interface CancelListener {

    /**
     * The map is always cleared before the place dialogs are reset.
     */
    default void onCancel() {
        clearMap();
        resetPlaceDialogs();
    }

    default void clearMap() {
    }

    default void resetPlaceDialogs() {
    }

    default void selectSavedCity(String cityName) {
    }

    default void removeSavedCity(String cityName) {
    }
}
