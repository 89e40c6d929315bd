/*
 * Shows a resolved point on a map and asks the user to confirm it. onStart reads ARG_LAT and
 * ARG_LNG from the top back-stack bundle into targetLocation and requests the map asynchronously.
 * onMapReady configures the map, drops an azure marker there and animates the camera to it.
 * Confirming (onSearchClicked) saves the lowercased name and coordinates to settings, pops back to
 * SCREEN_PLAY and restarts. Rejecting (onMapClicked) opens a dialog offering ScreenNewLocMarkOnMap
 * with the same name. The fragment forwards its lifecycle calls to the MapView, and a failed map
 * request or zoom swaps the zoom buttons for the no-services notice.
 */
package net.c7j.wna.presentation.screen;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.util.device.network.NetworkState;

import net.c7j.wna.R;
import net.c7j.wna.mvp.base.Arg;
import net.c7j.wna.mvp.base.BackStackEntry;
import net.c7j.wna.mvp.base.BaseFragment;
import net.c7j.wna.mvp.base.ScreenType;
import net.c7j.wna.ui.ActivityUtils;
import net.c7j.wna.ui.AnalyticsLogger;

public class ScreenNewLocApprove extends BaseFragment {

    ImageView imgBackground;
    TextView tvCaption;
    FloatingActionButton btnYes;
    FloatingActionButton btnNo;
    LinearLayout contZoomBtns;
    TextView tvNoPlayServices;

    /**
     * Null until onMapReady runs; a zoom tap before then throws inside the try block and shows the
     * no-services notice.
     */
    protected GoogleMap googleMap = null;
    protected MapView mapView;
    protected View rootView = null;
    /**
     * Holds the dialog built by onMapClicked, so the dialog's button handlers can dismiss it.
     */
    private Dialog dialog = null;
    private BackStackEntry screenInfo = new BackStackEntry(ScreenType.SCREEN_NEW_LOC_APPROVE);
    /**
     * Set in onStart before getMapAsync, so onMapReady has a position to mark.
     */
    private LatLng targetLocation = null;

    @Override
    public BackStackEntry getEntry() {
        return screenInfo;
    }

    /**
     * Map callback requested in onStart; it disables the compass, zoom controls and rotation, uses
     * the hybrid map type and caps zoom at 17.
     */
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;

        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        googleMap.setIndoorEnabled(true);
        googleMap.setBuildingsEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.setMaxZoomPreference(17.0f);

        if (this.googleMap != null) {
            this.googleMap.clear();
            this.googleMap.addMarker(new MarkerOptions()
                    .position(targetLocation)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            // Zoom 2.0 gives a wide view around the marker, with bearing and tilt reset to 0.
            this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder()
                            .target(targetLocation)
                            .zoom(2.0f)
                            .bearing(0.0f)
                            .tilt(0.0f)
                            .build()));
        }
    }

    /**
     * ARG_SKIP_ANIMATION true makes the mark-on-map screen skip its fade-ins; the dialog is
     * dismissed after the new screen is opened.
     */
    public void onLetsTryClicked(View view) {
        String locName = backStack.getTopBundle().getString("ARG_LOC_NAME");
        activity.openScreen(new ScreenNewLocMarkOnMap(),
                new Arg<>("ARG_LOC_NAME", locName),
                new Arg<>("ARG_SKIP_ANIMATION", true)
        );
        try {
            dialog.dismiss();
        } catch (Exception ignored) { }
    }

    public void onNoThanksClicked(View view) {
        try {
            dialog.dismiss();
        } catch (Exception ignored) { }
    }

    @Nullable @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.screen_new_loc_approve, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        loadBackground(imgBackground);

        // MapView requires its host to forward lifecycle events: onCreate here, then onResume,
        // onPause, onDestroy and onLowMemory in the overrides below.
        mapView = rootView.findViewById(R.id.map1);
        mapView.onCreate(savedInstanceState);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Builds the "mark on map" dialog, with the title formatted around ARG_LOC_NAME; any exception
     * while building it is only printed, and then no dialog appears.
     */
    void onMapClicked() {
        try {
            Dialog newDialog = new Dialog(activity);
            newDialog.setCancelable(true);
            newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            newDialog.setContentView(R.layout.dialog_tomarkonmap);
            dialog = newDialog;
            ((TextView) dialog.findViewById(R.id.tv_title_tomarkonmap)).setText(
                    getString(R.string.dia_to_mark_on_map_title, backStack.getTopBundle().getString("ARG_LOC_NAME")));
            ((TextView) dialog.findViewById(R.id.dia_btn_lets_try)).setOnClickListener(this::onLetsTryClicked);
            dialog.show();
            ((TextView) dialog.findViewById(R.id.dia_btn_no_thanks)).setOnClickListener(this::onNoThanksClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNoPlayServicesClicked() {
        ActivityUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=com.google.android.gms", -1L);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        // The MapView resumes before the fragment's own onResume.
        mapView.onResume();
        super.onResume();
    }

    /**
     * Offline, nothing is saved. A missing ARG_LOC_NAME stays null, and Bundle.getDouble yields
     * 0.0 for a missing coordinate. Example: "Paris" is saved as "paris".
     */
    void onSearchClicked() {
        if (!NetworkState.isConnected(activity, true)) {
            return;
        }
        String cityName = backStack.getTopBundle().getString("ARG_LOC_NAME");
        if (cityName != null) {
            cityName = cityName.toLowerCase();
        }
        settings.setLastCity(cityName);
        settings.setLastLocation(
                backStack.getTopBundle().getDouble("ARG_LAT"),
                backStack.getTopBundle().getDouble("ARG_LNG")
        );
        // Pops back to the play screen first, then restarts through the back stack so it picks up
        // the new settings.
        backStack.popUntil(ScreenType.SCREEN_PLAY, activity);
        backStack.restart(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        double latitude = backStack.getTopBundle().getDouble("ARG_LAT");
        double longitude = backStack.getTopBundle().getDouble("ARG_LNG");
        targetLocation = new LatLng(latitude, longitude);
        try {
            // Any exception while requesting the map is taken to mean map services are
            // unavailable.
            mapView.getMapAsync(this::onMapReady);
            tvNoPlayServices.setVisibility(View.GONE);
            contZoomBtns.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            AnalyticsLogger.logNoPlayServices();
            tvNoPlayServices.setVisibility(View.VISIBLE);
            contZoomBtns.setVisibility(View.GONE);
        }
        activityUtils.fadeIn(tvCaption, 2000);
        activityUtils.fadeIn(btnYes, 2000);
        activityUtils.fadeIn(btnNo, 2000);
        activityUtils.fadeIn(mapView, 2000);
        // All fades run for 2000 ms, and NewLocApproveCameraCheck is posted with the same delay.
        activityUtils.fadeIn(contZoomBtns, 2000);
        (new Handler()).postDelayed(new NewLocApproveCameraCheck(this), 2000);
    }

    /**
     * Zooms one step out and shows the no-services notice if the call fails.
     */
    public void onZoomMinus() {
        try {
            googleMap.moveCamera(CameraUpdateFactory.zoomOut());
        } catch (Exception ignored) {
            if (tvNoPlayServices != null && contZoomBtns != null) {
                AnalyticsLogger.logNoPlayServices();
                tvNoPlayServices.setVisibility(View.VISIBLE);
                contZoomBtns.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Zooms one step in, with the same failure handling as onZoomMinus.
     */
    public void onZoomPlus() {
        try {
            googleMap.moveCamera(CameraUpdateFactory.zoomIn());
        } catch (Exception ignored) {
            if (tvNoPlayServices != null && contZoomBtns != null) {
                AnalyticsLogger.logNoPlayServices();
                tvNoPlayServices.setVisibility(View.VISIBLE);
                contZoomBtns.setVisibility(View.GONE);
            }
        }
    }
}
