/*
 * Lets the user tap a point on a Google map, confirm it in a dialog with an editable place name,
 * and hand the name plus latitude and longitude back to the calling activity as its result.
 * onResume requests the map asynchronously and, once it is ready, registers this activity as the
 * click listener. Each tap in onMapClick replaces the marker, stores the point in selectedLatLng
 * and builds a fresh dialog. The forecast button and the keyboard Done action read that dialog and
 * point to build the result and finish. The cancel button and the CancelListener callback both go
 * through clearMap. The listeners therefore only work after at least one tap has set both shared
 * fields.
 */
package net.c7j.wna;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;

import net.c7j.wna.mvp.base.BaseActivity;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.ui.CancelDialogEditText;
import net.c7j.wna.ui.CancelListener;
import net.c7j.wna.ui.FontTextView;
import net.c7j.wna.utils.UIUtils;

public class ActivityMapPick extends BaseActivity implements OnMapClickListener, CancelListener {

    @BindView(R.id.map_tv_question)
    TextView tvQuestion;
    @BindView(R.id.map_tv_noplayservices)
    TextView tvNoPlayServices;

    /**
     * Set only in onMapReady; stays null if the map never becomes ready, and no tap can arrive
     * until it is set.
     */
    GoogleMap googleMap;
    /**
     * Null until the first tap; the result listeners read it to build the returned name and
     * coordinates.
     */
    LatLng selectedLatLng = null;
    /**
     * Replaced by a new dialog on every tap; the result listeners look up the city name field
     * through it.
     */
    Dialog dialog;

    /**
     * Prefills the dialog's city field on every tap; null when the launching intent has no such
     * extra.
     */
    private String savedCityName = null;
    @BindString(R.string.dia_coordinates)
    String stringDiaCoordinates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_map_pick);
        ButterKnife.bind(this);
        // The launching intent must carry extras, or getExtras() returns null and this call
        // throws.
        savedCityName = getIntent().getExtras().getString("EXTRA_SAVED_CITYNAME");
        settings = getSettings();
    }

    @Override
    protected void onResume() {
        // Running on every resume, not once in onCreate, re-requests the map and re-registers the
        // click listener each time the activity returns to the foreground.
        super.onResume();
        // запросить инициализацию карты
        try {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapX3)).getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap readyMap) {
                    googleMap = readyMap;
                    googleMap.setOnMapClickListener(ActivityMapPick.this);
                    googleMap.getUiSettings().setCompassEnabled(false);
                    googleMap.getUiSettings().setZoomControlsEnabled(true);
                    // показать все, что нужно
                    tvQuestion.setVisibility(View.VISIBLE);
                    tvNoPlayServices.setVisibility(View.INVISIBLE);
                }
            });
        } catch (NullPointerException e) { // инициализация карты не удалась - нет Google Play на телефоне
            AnalyticsLogger.logNoPlayServices();
            // показать сообщение о том, что Google Play отсутствует
            tvQuestion.setVisibility(View.INVISIBLE);
            tvNoPlayServices.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMapClick(LatLng point) {
        // Any exception while placing the marker or building the dialog is printed and the tap is
        // otherwise ignored.
        try {

        // Hue in degrees on the 0–360 colour wheel, as defaultMarker expects.
        final int MARKER_COLOR = 120;

        // Clearing first keeps at most one marker on the map.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.defaultMarker(MARKER_COLOR)));
        selectedLatLng = point;

        // заполнить всплывающий диалог и показать его
        dialog = UIUtils.createDialog(R.layout.dialog_forcastcancel_pick, this);
        dialog.show();
        ((FontTextView) dialog.findViewById(R.id.dia_tv_coordinates))
                .setText(
                        stringDiaCoordinates +
                                " " + new DecimalFormat("0.00").format(point.latitude) +
                                " : " + new DecimalFormat("0.00").format(point.longitude));
        Button buttonForecast = (Button) dialog.findViewById(R.id.dia_btn_forecast);
        Button buttonCancel = (Button) dialog.findViewById(R.id.dia_btn_cancel);
        buttonForecast.setOnClickListener(forecastListener);
        buttonCancel.setOnClickListener(cancelListener);
        CancelDialogEditText editText = (CancelDialogEditText) dialog.findViewById(R.id.dia_et_cityName);
        editText.setText(savedCityName);
        editText.setOnEditorActionListener(editorListener);
        // mutate() gives this field its own drawable, so the white tint does not spread to other
        // views sharing the same background.
        editText.getBackground().mutate().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        // Lets the edit text call clearMap, which removes the marker and closes the dialog.
        editText.setListener(this);
        UIUtils.setupDialog(dialog);
        } catch (Exception e) {e.printStackTrace();}
    }

    private View.OnClickListener forecastListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The typed name gets the coordinates appended, cast to int and so truncated toward
            // zero; "Paris" at 48.86, 2.35 becomes "Paris (48, 2)", and an empty field gives "
            // (48, 2)".
            String cityName = ((EditText) dialog.findViewById(R.id.dia_et_cityName)).getText() + " (" + (int)selectedLatLng.latitude + ", " + (int)selectedLatLng.longitude + ")";
            Intent intent = new Intent();
            intent.putExtra("EXTRA_SAVED_CITYNAME", cityName);
            intent.putExtra("EXTRA_LAT", selectedLatLng.latitude);
            intent.putExtra("EXTRA_LNG", selectedLatLng.longitude);
            // The result must be set before finish() to reach the caller.
            setResult(RESULT_OK, intent);
            dismissDialog();
            finish();
        }
    };

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearMap();
        }
    };

    /**
     * Done produces the same result as the forecast button. Returning true for every action
     * consumes it, even for actions other than Done.
     */
    private TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String cityName = ((EditText) dialog.findViewById(R.id.dia_et_cityName)).getText() + " (" + (int)selectedLatLng.latitude + ", " + (int)selectedLatLng.longitude + ")";
                Intent intent = new Intent();
                intent.putExtra("EXTRA_SAVED_CITYNAME", cityName);
                intent.putExtra("EXTRA_LAT", selectedLatLng.latitude);
                intent.putExtra("EXTRA_LNG", selectedLatLng.longitude);
                setResult(RESULT_OK, intent);
                dismissDialog();
                finish();
            }
            return true;
        }
    };

    @Override
    public final void clearMap() {
        googleMap.clear();
        dismissDialog();
    }

    final void dismissDialog() {
        try {
            // Any exception, such as a null dialog, is swallowed, so callers need not check first.
            dialog.dismiss();
        } catch (Exception e) { }
    }
}
