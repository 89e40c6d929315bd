/*
 * Lets the user type a place name and turns it into coordinates before handing off to
 * ScreenNewLocApprove. onStart focuses the input and restores the name last typed on this screen
 * from the top back-stack bundle. The Done key or the search action calls onSearchClicked, which
 * checks the text and the network, shows a progress dialog and then calls resolveLocation 300 ms
 * later. resolveLocation looks the name up in CityRegistry first and falls back to the Geocoder's
 * first match. On failure it dismisses the dialog, reselects the input and fades in the warning;
 * on success it opens the approve screen. onMapClicked skips the lookup and opens
 * ScreenNewLocMarkOnMap with the raw text. The dialog field is shared between onSearchClicked and
 * resolveLocation.
 */
package net.c7j.wna.presentation.screen;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.util.device.network.NetworkState;

import java.util.List;
import java.util.Locale;

import net.c7j.wna.R;
import net.c7j.wna.mvp.base.Arg;
import net.c7j.wna.mvp.base.BackStackEntry;
import net.c7j.wna.mvp.base.BaseFragment;
import net.c7j.wna.mvp.base.ScreenType;
import net.c7j.wna.model.Place;
import net.altevik.data.persistence.CityRegistry;
import net.c7j.wna.presentation.customview.CancelDialogEditText;
import net.c7j.wna.presentation.customview.DialogCallback;
import net.c7j.wna.ui.AnalyticsLogger;

public class ScreenNewLoc extends BaseFragment implements DialogCallback {

    /**
     * View fields are filled through ButterKnife.bind in onCreateView, so they are null before
     * that call.
     */
    ImageView imgBackground;
    ConstraintLayout mainLayout;
    TextView tvNewLoc;
    CancelDialogEditText inputNewLoc;
    TextView tvWarning;
    FloatingActionButton btnNewLoc;
    FloatingActionButton btnOnMap;

    private View rootView = null;
    /**
     * Progress dialog created by onSearchClicked and dismissed by resolveLocation; it stays null
     * until the first search, and every dismiss sits in a try block that swallows the resulting
     * exception.
     */
    private Dialog dialog = null;
    private BackStackEntry screenInfo = new BackStackEntry(ScreenType.SCREEN_NEW_LOC);

    @Override
    public BackStackEntry getEntry() {
        return screenInfo;
    }

    /**
     * Runs from the Handler posted in onSearchClicked, so the Geocoder query runs on the thread
     * that created that Handler. It returns without navigating when no match is found.
     */
    public void resolveLocation(String locationName) {
        AnalyticsLogger.logGeocoderAttempt(locationName);

        // Known cities are resolved locally, all others through the Geocoder
        Address resolvedLocation;
        // Example: when CityRegistry returns a Place, its latitude, longitude and name fill a new
        // Address and the Geocoder is never consulted.
        Place cachedCity = CityRegistry.findCity(locationName);
        if (cachedCity != null) {
            AnalyticsLogger.logGeocoderFromCache(locationName);
            resolvedLocation = new Address(Locale.GERMANY);
            try {
                resolvedLocation.setLatitude(cachedCity.latitude);
                resolvedLocation.setLongitude(cachedCity.longitude);
                resolvedLocation.setFeatureName(cachedCity.name);
            } catch (NumberFormatException e) {
            }
        }
        else {
            // Query location from the Geocoder
            List<Address> addressList = null;
            try {
                Geocoder geocoder = new Geocoder(activity);
                // Only one result is requested; an empty list makes get(0) throw, and a null list
                // throws too, so both land in the catch below together with I/O errors and count
                // as "not found".
                addressList = geocoder.getFromLocationName(locationName, 1);
                resolvedLocation = addressList.get(0);
            } catch (Exception e) {
                e.printStackTrace();
                resolvedLocation = null;
            }

            // The failure is shown only while both views are non-null; the user is returned to the
            // text with a 1000 ms fade-in of the warning.
            if (resolvedLocation == null && inputNewLoc != null && tvWarning != null) {
                // clean up
                try {
                    dialog.dismiss();
                } catch (Exception ignored) { }
                // jump back to input
                activityUtils.selectTextDelayed(inputNewLoc);
                tvWarning.setVisibility(View.VISIBLE);
                activityUtils.fadeIn(tvWarning, 1000);
                AnalyticsLogger.logGeocoderFail(locationName);
                return;
            }
            // Not found after the screen's views are gone: nothing to show and nowhere to go.
            if (resolvedLocation == null) return;
            AnalyticsLogger.logGeocoderFromGoogle(locationName);
        }

        // Dismisses the progress dialog on the cached and the Geocoder paths alike, once a
        // location is known.
        if (activity != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) { }
        }
        // Coordinates come from the resolved Address, whichever source filled it.
        double latitude = resolvedLocation.getLatitude();
        double longitude = resolvedLocation.getLongitude();

        // keep the location name to re-populate the input when returning to this screen
        backStack.getTopBundle().putString("ARG_TEMP_LOC_NAME", locationName);

        // open next screen (approve)
        activity.openScreen(new ScreenNewLocApprove(),
                new Arg<>("ARG_LOC_NAME", locationName),
                new Arg<>("ARG_LAT", latitude),
                new Arg<>("ARG_LNG", longitude)
        );
    }

    /**
     * Leaves through activity.onBackPressed, then hides the soft keyboard.
     */
    public void goBack() {
        activity.onBackPressed();
        activityUtils.hideKeyboard(activity);
    }

    @Nullable @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.screen_new_loc, container, false);
        // The unbinder returned here is kept so BaseFragment can release the bindings later.
        unbinder = ButterKnife.bind(this, rootView);
        loadBackground(imgBackground);
        return rootView;
    }

    // === Actions start here ===

    boolean onDoneInput(TextView view, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE starts a search, but true is returned for every action, so the
        // editor treats each one as handled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSearchClicked();
        }
        return true;
    }

    /**
     * Hides the warning as soon as the user edits the text after a failed lookup.
     */
    void onInputTextChanged() {
        if (tvWarning.getVisibility() == View.VISIBLE) {
            tvWarning.setVisibility(View.GONE);
        }
    }

    void onMapClicked() {
        // Without a connection nothing opens; the current text, possibly empty, is passed on as
        // ARG_LOC_NAME.
        if (!NetworkState.isConnected(activity, true)) {
            return;
        }
        AnalyticsLogger.logNewLocMapButton();
        activityUtils.hideKeyboard(activity);
        activity.openScreen(new ScreenNewLocMarkOnMap(), new Arg<>("ARG_LOC_NAME", inputNewLoc.getText().toString()));
    }

    void onSearchClicked() {
        final String locationName = inputNewLoc.getText().toString();
        // An empty input does nothing; when offline the text is reselected so the user can retry.
        if (locationName.length() == 0) {
            return;
        }
        if (!NetworkState.isConnected(activity, true)) {
            activityUtils.selectTextDelayed(inputNewLoc);
            return;
        }

        // Show progress dialog
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checking);
        // The dialog is shown before the delayed call so it is on screen while resolveLocation
        // blocks; locationName is captured as final, so edits during the 300 ms do not change the
        // query.
        dialog.show();

        // Resolve the location after a short delay
        (new Handler()).postDelayed(() -> resolveLocation(locationName), 300);
    }

    @Override
    public void onStart() {
        super.onStart();
        inputNewLoc.requestFocus();
        inputNewLoc.setCallback(this);
        activityUtils.selectTextDelayed(inputNewLoc);
        // Reads back the name resolveLocation stored in this screen's bundle; selectAll makes the
        // next keystroke replace it.
        String lastTypedLoc = backStack.getTopBundle().getString("ARG_TEMP_LOC_NAME");
        if (lastTypedLoc != null && !lastTypedLoc.isEmpty()) {
            inputNewLoc.setText(lastTypedLoc);
            inputNewLoc.selectAll();
        }
        activityUtils.fadeIn(mainLayout, 1000);
        activityUtils.fadeIn(btnNewLoc, 1000);
        activityUtils.fadeIn(btnOnMap, 1000);
    }
}
