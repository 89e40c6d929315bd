/*
 * Runnable that probes the approve screen's GoogleMap by reading its camera position. Any
 * exception switches to the fallback message, including a NullPointerException while googleMap is
 * unset.
 */
package net.c7j.wna.presentation.screen;

import android.view.View;

import net.c7j.wna.ui.AnalyticsLogger;

public final class NewLocApproveCameraCheck implements Runnable {
    public final ScreenNewLocApprove screen;

    public NewLocApproveCameraCheck(final ScreenNewLocApprove screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        ScreenNewLocApprove me = this.screen;

        // Show the "no play services" message when the map camera cannot be read
        try {
            me.googleMap.getCameraPosition();
        } catch (Exception e) {
            // When either view is null, the failure passes silently, without logging or any change
            // to the UI.
            if (me.tvNoPlayServices != null && me.contZoomBtns != null) {
                AnalyticsLogger.logNoPlayServices();
                me.tvNoPlayServices.setVisibility(View.VISIBLE);
                me.contZoomBtns.setVisibility(View.GONE);
            }
        }
    }
}
