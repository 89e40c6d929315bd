/*
 * Lets the user tap a map to pick a point and give it a name. onStart seeds selectedLatLng from
 * the stored last location and requests the map through MarkOnMapReadyCallback. onMapClick, the
 * GoogleMap.OnMapClickListener callback, moves a green marker to the tapped point and replaces the
 * dialog with one showing the coordinates and a name field prefilled from ARG_LOC_NAME. The
 * forecast button, or Done in the field with a non-empty name, calls confirmLocation. When online,
 * confirmLocation saves the lowercased name and the point to settings and pops back to
 * SCREEN_PLAY. Cancel dismisses the dialog and clears the map. The dialog field is shared by the
 * helpers.
 */
package net.c7j.wna.presentation.screen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import common.util.device.network.NetworkState;

import java.text.DecimalFormat;

import net.c7j.wna.R;
import net.c7j.wna.mvp.base.BackStackEntry;
import net.c7j.wna.mvp.base.BaseFragment;
import net.c7j.wna.mvp.base.ScreenType;
import net.c7j.wna.ui.ActivityUtils;
import net.c7j.wna.ui.AnalyticsLogger;

@SuppressLint("SetTextI18n")
public class ScreenNewLocMarkOnMap extends BaseFragment implements GoogleMap.OnMapClickListener {

    ImageView imgBackground;
    TextView tvCaption;
    LinearLayout contZoomBtns;
    TextView tvNoPlayServices;
    /**
     * Label text placed before the formatted coordinates in showCoordinates.
     */
    String stringDiaCoordinates;

    private Dialog dialog;
    /**
     * Held as a field so the same listener instance serves the cancel button of each new dialog.
     */
    private View.OnClickListener cancelClickListener = this::onCancelClicked;
    /**
     * The point confirmLocation saves; a map tap overwrites it.
     */
    private LatLng selectedLatLng = null;
    protected GoogleMap googleMap = null;
    protected MapView mapView;
    protected View rootView = null;
    private BackStackEntry screenInfo = new BackStackEntry(ScreenType.SCREEN_NEW_LOC_MARK_ON_MAP);

    /**
     * Formats both values to two decimals. Example: 52.5167 and 13.3833 give the label followed by
     * "52.52 : 13.38", with the default locale's decimal separator. It throws if the dialog lacks
     * the coordinates view.
     */
    private void showCoordinates(LatLng latLon) throws Exception {
        ((TextView) dialog.findViewById(R.id.dia_tv_coordinates)).setText(
                stringDiaCoordinates + " " + new DecimalFormat("0.00").format(latLon.latitude) + " : " + new DecimalFormat("0.00").format(latLon.longitude));
    }

    /**
     * Prefills the name field from ARG_LOC_NAME, tints its background white, attaches the Done
     * handler and selects the text so typing replaces it.
     */
    private void showCityNameInput() throws Exception {
        AppCompatEditText editText = dialog.findViewById(R.id.dia_et_cityName);
        editText.setText(backStack.getTopBundle().getString("ARG_LOC_NAME"));
        editText.getBackground().mutate().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        editText.setOnEditorActionListener(new MarkOnMapEditorActionListener(this, editText));
        activityUtils.selectTextDelayed(editText);
    }

    /**
     * Offline, nothing is saved and the dialog stays open. Example: "Berlin" is saved as "berlin".
     * Unlike ScreenNewLocApprove.onSearchClicked, no restart follows the pop.
     */
    private void confirmLocation() {
        if (!NetworkState.isConnected(activity, true)) {
            return;
        }
        AppCompatEditText cityInput = dialog.findViewById(R.id.dia_et_cityName);
        settings.setLastCity(cityInput.getText().toString().toLowerCase());
        settings.setLastLocation(selectedLatLng.latitude, selectedLatLng.longitude);
        try {
            dialog.dismiss();
        } catch (Exception ignored) { }
        backStack.popUntil(ScreenType.SCREEN_PLAY, activity);
    }

    @Override
    public BackStackEntry getEntry() {
        return screenInfo;
    }

    /**
     * Clears every marker, including the green selection, but selectedLatLng keeps its value.
     */
    public void onCancelClicked(View view) {
        try {
            dialog.dismiss();
        } catch (Exception ignored) { }
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    /**
     * An empty name is ignored; true is returned for every action, so each one counts as handled.
     */
    public boolean onDoneInput(AppCompatEditText cityInput, TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!cityInput.getText().toString().isEmpty()) {
                confirmLocation();
            }
        }
        return true;
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.screen_new_loc_mark_on_map, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        loadBackground(imgBackground);

        mapView = rootView.findViewById(R.id.map1);
        mapView.onCreate(savedInstanceState);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Dismisses a still-open dialog so its window does not outlive the fragment.
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapClick(LatLng latLon) {
        selectedLatLng = latLon;
        if (googleMap != null) {
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions()
                                        .position(latLon)
                                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        }
        // Closes the dialog from the previous tap; on the first tap the field is still null and
        // the exception is swallowed.
        try {
            this.dialog.dismiss();
        } catch (Exception ignored) { }
        try {
            // This local shadows the field; the field is assigned before the helpers run because
            // they read this.dialog.
            Dialog dialog = new Dialog(activity);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_forcastcancel);
            this.dialog = dialog;
            showCoordinates(selectedLatLng);
            TextView forecast = dialog.findViewById(R.id.dia_btn_forecast);
            TextView cancel = dialog.findViewById(R.id.dia_btn_cancel);
            // Reads this.dialog at click time, so the field then refers to the current dialog.
            forecast.setOnClickListener(clickedView -> {
                if (this.dialog != null) {
                    AppCompatEditText cityInput = this.dialog.findViewById(R.id.dia_et_cityName);
                    if (cityInput != null && !cityInput.getText().toString().isEmpty()) {
                        confirmLocation();
                    }
                }
            });
            cancel.setOnClickListener(cancelClickListener);
            // The name field is filled before the dialog is shown; any exception in these steps is
            // only printed, and then no dialog appears.
            showCityNameInput();
            dialog.show();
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
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // cache existing lat/lon from before
        Double latitude = settings.getLastLat();
        Double longitude = settings.getLastLng();
        // Seeds selectedLatLng from the stored location, so it is set before any tap. A point
        // tapped before the screen was left stays selected.
        if (selectedLatLng == null) selectedLatLng = new LatLng(latitude, longitude);
        try {
            // Only a NullPointerException switches to the no-services notice here; other
            // exceptions propagate.
            mapView.getMapAsync(new MarkOnMapReadyCallback(this));
            tvNoPlayServices.setVisibility(View.GONE);
            contZoomBtns.setVisibility(View.VISIBLE);
        } catch (NullPointerException ex) {
            AnalyticsLogger.logNoPlayServices();
            tvNoPlayServices.setVisibility(View.VISIBLE);
            contZoomBtns.setVisibility(View.GONE);
        }
        // Bundle.getBoolean defaults to false, so the fades run unless ScreenNewLocApprove set the
        // flag.
        if (!backStack.getTopBundle().getBoolean("ARG_SKIP_ANIMATION")) {
            activityUtils.fadeIn(tvCaption, 2000);
            activityUtils.fadeIn(mapView, 2000);
            activityUtils.fadeIn(contZoomBtns, 2000);
        }
        (new Handler()).postDelayed(new MarkOnMapCameraCheck(this), 2000);
    }

    /**
     * Zooms one step out and shows the no-services notice if the call fails, for example while
     * googleMap is still null.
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
