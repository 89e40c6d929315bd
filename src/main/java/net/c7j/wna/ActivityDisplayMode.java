/*
 * Shows the stored temperature, pressure, time-format and moon-phase choices as checked controls,
 * saves each new choice to settings as soon as it is clicked, and reports on Back whether anything
 * was clicked. Each control fires two handlers: its own setter first, then somethingClicked, which
 * marks this visit as changed.
 */
package net.c7j.wna;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.c7j.wna.mvp.base.BaseActivity;

public class ActivityDisplayMode extends BaseActivity {

	@BindView(R.id.radio_celsius)
	RadioButton radioCelsius;
	@BindView(R.id.radio_fahrenheit)
	RadioButton radioFahrenheit;
	@BindView(R.id.radio_mm)
	RadioButton radioMm;
	@BindView(R.id.radio_pa)
	RadioButton radioPa;
	@BindView(R.id.radio_24h)
	RadioButton radio24h;
	@BindView(R.id.radio_12h)
	RadioButton radio12h;
	@BindView(R.id.checkbox_moonphase)
	CheckBox checkBoxMoonPhase;

	private boolean changed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_displaymode);
		ButterKnife.bind(this);

		// A stored value matching neither string leaves both radio buttons unchecked; the same
		// holds for pressure ("0"/"1") and time ("24H"/"12H") below.
		if (settings.getTemperatureMode().equals("VAL_C")) {
			radioCelsius.setChecked(true);
		} else if (settings.getTemperatureMode().equals("VAL_F")) {
			radioFahrenheit.setChecked(true);
		}

		if (settings.getPressureMode().equals("0")) {
			radioMm.setChecked(true);
		} else if (settings.getPressureMode().equals("1")) {
			radioPa.setChecked(true);
		}

		if (settings.getTimeFormat().equals("24H")) {
			radio24h.setChecked(true);
		} else if (settings.getTimeFormat().equals("12H")) {
			radio12h.setChecked(true);
		}

		// Any moon-phase value other than this exact string, including DONT_SHOW_MOONPHASE, shows
		// the box unchecked.
		checkBoxMoonPhase.setChecked(settings.getMoonPhaseMode().equals("SHOW_SHORT_MOONPHASEH"));
	}

	// 開啟此activity後才有變動會通知刷新
	@Override
	public void onBackPressed() {
		Intent i = new Intent();
		i.putExtra("EXTRA_REFRESH_UI", changed);
		setResult(RESULT_OK, i);
		super.onBackPressed();
	}

	@OnClick(R.id.radio_celsius)
	void radioCelsiusClicked() {
		settings.setTemperatureMode("VAL_C");
	}

	@OnClick(R.id.radio_fahrenheit)
	void radioFahrenheitClicked() {
		settings.setTemperatureMode("VAL_F");
	}

	@OnClick(R.id.radio_mm)
	void radioMmClicked() {
		settings.setPressureMode("0");
	}

	@OnClick(R.id.radio_pa)
	void radioPaClicked() {
		settings.setPressureMode("1");
	}

	@OnClick(R.id.radio_24h)
	void radio24hClicked() {
		settings.setTimeFormat("24H");
	}

	@OnClick(R.id.radio_12h)
	void radio12hClicked() {
		settings.setTimeFormat("12H");
	}

	@OnClick(R.id.checkbox_moonphase)
	void checkBoxMoonPhaseClicked() {
		// By the time the click handler runs the CheckBox has already toggled, so isChecked is the
		// new state: ticking stores the show value and unticking stores the hide value.
		if (checkBoxMoonPhase.isChecked()) {
			settings.setMoonPhaseMode("SHOW_SHORT_MOONPHASEH");
		} else {
			settings.setMoonPhaseMode("DONT_SHOW_MOONPHASE");
		}
	}

	// 判斷如果有點選其他選項者，需標記本次開啟有設定變動
	@OnClick({R.id.radio_celsius, R.id.radio_fahrenheit, R.id.radio_mm,
			R.id.radio_pa, R.id.radio_24h, R.id.radio_12h, R.id.checkbox_moonphase})
	void somethingClicked() {
		// Set on any click, even re-selecting the option already checked, so the caller can be
		// told to refresh when no value differs; nothing in this class sets it back to false.
		changed = true;
	}

}
