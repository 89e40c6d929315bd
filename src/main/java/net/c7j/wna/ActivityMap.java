/*
 * Lets the user confirm or change a map location. onCreate takes the starting coordinates from the
 * launching intent, onResume loads the Google map asynchronously and marks that point, and a tap
 * on the map moves the selection and opens a yes/no dialog. Yes labels the result with the saved
 * city name plus whole-degree coordinates, and No redraws the marker at the starting point. The
 * accept button returns the saved name unchanged; both finishing paths go through
 * finishWithResult.
 */
package net.c7j.wna;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import net.c7j.wna.mvp.base.BaseActivity;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.utils.UIUtils;

public class ActivityMap extends BaseActivity implements OnMapClickListener {

	@BindView(R.id.map_btn_accept) Button btnAccept;
	@BindView(R.id.map_tv_question) TextView tvQuestion;
	@BindView(R.id.map_tv_ifplaceiswrong) TextView tvIfPlaceIsWrong;
	@BindView(R.id.map_tv_noplayservices) TextView tvNoPlayServices;

	GoogleMap map;

	/**
	 * Starts as the intent's coordinates and is replaced by each map tap; finishWithResult returns
	 * whatever it holds.
	 */
	LatLng selectedLatLng = null;
	String cityName = null;

	private Dialog dialog;

	private View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The marker (hue 240, blue) is put back at the intent's original coordinates, not at
			// selectedLatLng, which still holds the tapped point.
			map.clear();
			// 重新加標記在原來點選，以免使用者對應不到
			map.addMarker(new MarkerOptions()
					.position(
							new LatLng(getIntent().getExtras().getDouble(
									"EXTRA_LAT"), getIntent().getExtras()
									.getDouble("EXTRA_LNG")))
					.icon(BitmapDescriptorFactory.defaultMarker(240f)));
			dismissDialog();
		}
	};

	private View.OnClickListener confirmListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The int casts truncate toward zero: a tap at 25.7, -80.3 with saved name Home gives
			// "Home (25, -80)".
			cityName = getIntent().getExtras().getString("EXTRA_SAVED_CITYNAME")
					+ " (" + (int) selectedLatLng.latitude + ", "
					+ (int) selectedLatLng.longitude + ")";
			finishWithResult();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		ButterKnife.bind(this);
		settings = getSettings();

		// Bundle.getDouble yields 0.0 for an absent key, so missing coordinates start the map at
		// 0, 0.
		Double lat = getIntent().getExtras().getDouble("EXTRA_LAT");
		Double lng = getIntent().getExtras().getDouble("EXTRA_LNG");
		selectedLatLng = new LatLng(lat, lng);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// If no fragment with id mapX2 is found, the cast yields null and calling getMapAsync
		// throws NullPointerException; the catch below treats that as the map being unavailable.
		try {
			((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapX2)).getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					map = googleMap;
					map.setOnMapClickListener(ActivityMap.this);
					map.getUiSettings().setCompassEnabled(false);
					map.getUiSettings().setZoomControlsEnabled(true);
					map.clear();
					map.addMarker(new MarkerOptions().position(selectedLatLng).icon(BitmapDescriptorFactory.defaultMarker(240f)));
					// Zoom level 1 is a whole-world view, centred on the selection with a slight
					// tilt.
					map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(selectedLatLng).zoom(1).bearing(0).tilt(25).build()));

					// The accept controls are made visible here, once a map exists to pick from.
					btnAccept.setVisibility(View.VISIBLE);
					tvQuestion.setVisibility(View.VISIBLE);
					tvIfPlaceIsWrong.setVisibility(View.VISIBLE);
					tvNoPlayServices.setVisibility(View.INVISIBLE);
				}
			});
		} catch (NullPointerException e) {
			AnalyticsLogger.logNoPlayServices();

			btnAccept.setVisibility(View.INVISIBLE);
			tvQuestion.setVisibility(View.INVISIBLE);
			tvIfPlaceIsWrong.setVisibility(View.INVISIBLE);
			tvNoPlayServices.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onMapClick(final LatLng latLng) {
		try {
			selectedLatLng = latLng;
			map.clear();

			// Two markers go on the same point, one blue (240) and one green (120).
			LatLng reallyLatLng = new LatLng(latLng.latitude, latLng.longitude);
			map.addMarker(new MarkerOptions().position(reallyLatLng).icon(BitmapDescriptorFactory.defaultMarker(240f)));
			map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(120f)));

			// Each tap creates a new dialog and overwrites this field, so dismissDialog reaches
			// only the latest one.
			dialog = UIUtils.createDialog(R.layout.dialog_yesno, this);
			dialog.show();
			Button yesButton = dialog.findViewById(R.id.dia_btn_yes);
			Button noButton = dialog.findViewById(R.id.dia_btn_no);
			yesButton.setOnClickListener(confirmListener);
			noButton.setOnClickListener(cancelListener);
		} catch (Exception e) {

		}
	}

	/**
	 * Puts name and coordinates in the result intent, then closes any open dialog before
	 * finishing.
	 */
	final void finishWithResult() {
		Intent i = new Intent();
		i.putExtra("EXTRA_SAVED_CITYNAME", cityName);
		i.putExtra("EXTRA_LAT", selectedLatLng.latitude);
		i.putExtra("EXTRA_LNG", selectedLatLng.longitude);
		setResult(RESULT_OK, i);

		dismissDialog();
		finish();
	}

	/**
	 * The exception is swallowed when no dialog exists yet, for example when accept is pressed
	 * before any map tap.
	 */
	final void dismissDialog() {
		try {
			dialog.dismiss();
		} catch (Exception e) {

		}
	}

	@OnClick(R.id.map_btn_accept)
	void btnAcceptClicked() {
		// Returns the passed-in name without a coordinate suffix, paired with the current
		// selectedLatLng.
		cityName = getIntent().getExtras().getString("EXTRA_SAVED_CITYNAME");
		finishWithResult();
	}

}
