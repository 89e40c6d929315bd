/*
 * Stores the ready GoogleMap on the screen and configures it: hybrid imagery, indoor and building
 * layers, no compass, zoom controls or rotation gestures, zoom capped at 17. The screen also
 * becomes the map's click handler.
 */
package net.c7j.wna.presentation.screen;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MarkOnMapReadyCallback implements OnMapReadyCallback {
    public final ScreenNewLocMarkOnMap screen;

    public MarkOnMapReadyCallback(final ScreenNewLocMarkOnMap screen) {
        this.screen = screen;
    }

    @Override
    public final void onMapReady(final GoogleMap googleMap) {
        ScreenNewLocMarkOnMap me = this.screen;
        me.googleMap = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        me.googleMap.getUiSettings().setZoomControlsEnabled(false);
        me.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        me.googleMap.setIndoorEnabled(true);
        me.googleMap.setBuildingsEnabled(true);
        me.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        me.googleMap.setMaxZoomPreference(17f);
        // The screen itself is passed as the listener, so ScreenNewLocMarkOnMap must implement
        // GoogleMap.OnMapClickListener.
        me.googleMap.setOnMapClickListener(me);
    }
}
