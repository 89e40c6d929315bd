/*
 * Shows the settings screen, loads the stored choices into its radio buttons, and writes the
 * user's later changes back to the settings object it inherits. onCreateView inflates and binds
 * the layout and must run before onStart, which reads rootView, restores each choice and fades the
 * layout in. Every checked-change handler writes only while ready is true, so restoring stored
 * values in onStart is not saved back as a new choice. Picking an upload background opens a
 * document picker; the result comes back in onActivityResult, which copies the image into the
 * public Downloads folder as a JPEG.
 */
package net.c7j.wna.presentation.screen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import net.c7j.wna.R;
import net.c7j.wna.mvp.base.BackStackEntry;
import net.c7j.wna.mvp.base.BaseActivity;
import net.c7j.wna.mvp.base.BaseFragment;
import net.c7j.wna.mvp.base.ScreenType;
import net.c7j.wna.ui.ActivityUtils;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.utils.UIUtils;
import net.c7j.wna.ui.FontManager;

/**
 * settings, activity, activityUtils, unbinder and loadBackground are not declared here, so they
 * come from BaseFragment; settings must be set before onStart reads it.
 */
public class ScreenSettings extends BaseFragment {

    /**
     * ButterKnife fills these fields in onCreateView, so they are null before it runs.
     */
    @BindView(R.id.cont_main_settings) ConstraintLayout mainLayout;
    @BindView(R.id.img_bg) ImageView imgBackground;
    @BindView(R.id.radio_font_alice) RadioButton radioFontAlice;
    @BindView(R.id.radio_font_jura_medium) RadioButton radioFontJuraMedium;
    @BindView(R.id.radio_font_marmelad) RadioButton radioFontMarmelad;
    @BindView(R.id.radio_font_opensans) RadioButton radioFontOpenSans;
    @BindView(R.id.radio_font_rubik) RadioButton radioFontRubik;
    @BindView(R.id.radio_font_pt_sans) RadioButton radioFontPtSans;
    @BindView(R.id.radio_temperature_celsius) RadioButton radioCelsius;
    @BindView(R.id.radio_temperature_fahrenheit) RadioButton radioFahrenheit;
    @BindView(R.id.radio_pressure_hpa) RadioButton radioPressureHpa;
    @BindView(R.id.radio_pressure_mm_hg) RadioButton radioPressureMmHg;
    @BindView(R.id.radio_wind_ms) RadioButton radioWindMs;
    @BindView(R.id.radio_wind_kmh) RadioButton radioWindKmh;
    @BindView(R.id.radio_wind_knots) RadioButton radioWindKnots;
    @BindView(R.id.radio_wind_beaufort) RadioButton radioWindBeaufort;
    @BindView(R.id.radio_wind_mph) RadioButton radioWindMPH;
    @BindView(R.id.radio_icon_mode_picture) RadioButton radioIcPicture;
    @BindView(R.id.radio_icon_mode_character) RadioButton radioIcCharacter;
    @BindView(R.id.radio_bg_default) RadioButton radioBgDefault;
    @BindView(R.id.radio_bg_upload) RadioButton radioBgUpload;
    @BindView(R.id.radio_buttons_visibility_true) RadioButton radiobuttonsVisiblityTrue;
    @BindView(R.id.radio_buttons_visibility_false) RadioButton radiobuttonsVisiblityFalse;
    @BindView(R.id.radio_sunset_sunrise_visible) RadioButton radioSunsetSunriseVisible;
    @BindView(R.id.radio_sunset_sunrise_invisible) RadioButton radioSunsetSunriseInvisible;
    @BindView(R.id.radio_geomagnetic_visible) RadioButton radioGeomagneticVisible;
    @BindView(R.id.radio_geomagnetic_invisible) RadioButton radioGeomagneticInvisible;
    @BindView(R.id.tv_header4) TextView tvHeader4;
    @BindView(R.id.tv_header5) TextView tvHeader5;
    @BindView(R.id.tv_header6) TextView tvHeader6;
    @BindView(R.id.tv_header7) TextView tvHeader7;
    @BindView(R.id.tv_header8) TextView tvHeader8;
    @BindView(R.id.tv_header9) TextView tvHeader9;
    @BindView(R.id.tv_header3) TextView fontsHeader;

    @BindView(R.id.rg_temperature_mode) RadioGroup rgTempMode;
    @BindView(R.id.rg_pressure_mode) RadioGroup rgPressureMode;
    @BindView(R.id.rg_wind_mode) RadioGroup rgWindMode;
    @BindView(R.id.rg_buttons_mode) RadioGroup rgButtonsMode;
    @BindView(R.id.rg_sunset_sunrise) RadioGroup rgSunsetSunrise;
    @BindView(R.id.rg_geomagnetic) RadioGroup rgGeomagnetic;
    /**
     * The fonts are split over two groups; these are looked up by id in onStart instead of bound,
     * and the two listeners at the end keep at most one font checked across both.
     */
    private RadioGroup fontGroup1, fontGroup2;

    /**
     * Title of the image chooser and the toast text shown when no app can open a document.
     */
    @BindString(R.string.apb_file_manager_header) String strFileManagerHeader;
    @BindString(R.string.apb_no_file_manager_found) String strNoFileManagerFound;

    /**
     * Set in onCreateView and read in onStart to find the font groups, so onStart fails if the
     * view was never created.
     */
    private View rootView = null;
    /**
     * Picasso holds its target weakly: without this reference the picked image could be collected
     * before it is saved.
     */
    private Target backgroundSaver;
    /**
     * Stays false from each onStart until the delayed SettingsFlagSetter, which is given this
     * fragment, runs; the handlers skip all writes until then.
     */
    boolean ready = false;
    /**
     * One entry per fragment instance, returned unchanged by getEntry.
     */
    private BackStackEntry screenKey = new BackStackEntry(ScreenType.SCREEN_SETTINGS);

    @Override
    public BackStackEntry getEntry() {
        return screenKey;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String permission = permissions[0];
            int result = grantResults[0];
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Request code 0 is the code applyBackgroundChoice gives the picker; a cancelled pick has
        // a result other than RESULT_OK and changes nothing.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Uri uri = resultData.getData();
            if (uri != null && imgBackground != null) {
                try {
                    // Picasso gets the picker's content URI as a string and decodes the image from
                    // it.
                    String pathToImg = uri.toString();
                    // The upload mode and its key are stored before the image is copied. A load or
                    // copy that fails sets the preset background again.
                    settings = ((BaseActivity) getActivity()).getSettings();
                    settings.setPresetBackgroundMode("BG_UPLOAD");
                    // The fixed key "uploaded" is stored instead of the content URI, since the
                    // image itself is copied to a fixed file below.
                    String key = "uploaded";
                    settings.setUploadUriVertical(key);
                    // Save the picked image to Downloads so it can be used as the background
                    Picasso.get()
                            .load(pathToImg)
                            .into(backgroundSaver = new Target() {
                                @Override
                                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                    try {
                                        // mkdirs runs only when the Downloads folder is missing;
                                        // FileOutputStream below fails if it still cannot be
                                        // created.
                                        File dd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
                                        if (!dd.exists()) { dd.mkdirs(); }
                                        // The name is fixed, so each upload overwrites the last
                                        // one instead of adding files.
                                        File inFile = new File(dd, "weather_bg.jpg");
                                        FileOutputStream ostream = new FileOutputStream(inFile);
                                        // Quality 90 of 100 applies to the JPEG; the stream is
                                        // flushed and closed only when compress returns without
                                        // throwing.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, ostream);
                                        ostream.flush();
                                        ostream.close();
                                        // Builds the same path as inFile again and drops it from
                                        // Picasso's cache, so a later load of the background reads
                                        // the new file and not the previously cached image.
                                        File inFileX = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/weather_bg.jpg");
                                        Picasso.get().invalidate(inFileX);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // An IO failure sets the preset mode again, but the
                                        // "uploaded" key stays stored.
                                        settings.setPresetBackgroundMode("BG_PRESETS");
                                    }
                                }

                                @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                    settings.setPresetBackgroundMode("BG_PRESETS");
                                }
                                @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Called for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The Handler is created on the thread running onStart, so the delayed task runs there
        // after this method returns.
        Handler h = new Handler();
        // Every change handler below writes only while ready is true, and each start sets it
        // false. The setChecked calls that follow fire those same handlers, so restoring the
        // stored state must not be written back as if the user had chosen it.
        ready = false;
        h.postDelayed(new SettingsFlagSetter(this), 500);
        View v = rootView;
        // Fetched again on every start from rootView.
        fontGroup1 = (RadioGroup) v.findViewById(R.id.rg_font1);
        fontGroup2 = (RadioGroup) v.findViewById(R.id.rg_font2);

        // Cleared before the listeners are attached, so clearing here cannot make one group clear
        // the other.
        fontGroup1.clearCheck();
        fontGroup2.clearCheck();

        // Attached before the stored font is checked, so checking a button in one group clears the
        // other group through its listener.
        fontGroup1.setOnCheckedChangeListener(fontGroup1Listener);
        fontGroup2.setOnCheckedChangeListener(fontGroup2Listener);

        // Maps the stored font file name to its button; a name not listed leaves both font groups
        // empty.
        switch (settings.getFontName()) {
            case "Alice-Regular.ttf": radioFontAlice.setChecked(true); break;
            case "Jura-Medium.ttf": radioFontJuraMedium.setChecked(true); break;
            case "Marmelad-Regular.ttf": radioFontMarmelad.setChecked(true); break;
            case "Rubik-Medium.ttf": radioFontRubik.setChecked(true); break;
            case "OpenSans-Regular.ttf": radioFontOpenSans.setChecked(true); break;
            case "PTF55F.ttf": radioFontPtSans.setChecked(true); break;
        }

        // Each block checks the button matching the stored string; an unknown value checks nothing
        // and leaves the group as it was.
        if (settings.getTemperatureMode().equals("VAL_C")) {
            radioCelsius.setChecked(true);
        } else if (settings.getTemperatureMode().equals("VAL_F")) {
            radioFahrenheit.setChecked(true);
        }

        // "1" is hPa and "0" is mm Hg, the same strings pressure1 and pressure2 write.
        if (settings.getPressureMode().equals("1")) {
            radioPressureHpa.setChecked(true);
        } else if (settings.getPressureMode().equals("0")) {
            radioPressureMmHg.setChecked(true);
        }

        // "0" to "4" map to m/s, km/h, knots, Beaufort and mph, the same strings wind1 to wind5
        // pass to applyWindChoice.
        if (settings.getWindMode().equals("0")) {
            radioWindMs.setChecked(true);
        } else if (settings.getWindMode().equals("1")) {
            radioWindKmh.setChecked(true);
        } else if (settings.getWindMode().equals("2")) {
            radioWindKnots.setChecked(true);
        } else if (settings.getWindMode().equals("3")) {
            radioWindBeaufort.setChecked(true);
        } else if (settings.getWindMode().equals("4")) {
            radioWindMPH.setChecked(true);
        }

        if (settings.getWeatherIconMode().equals("SHOW_IC")) {
            radioIcPicture.setChecked(true);
        } else if (settings.getWeatherIconMode().equals("SHOW_EL")) {
            radioIcCharacter.setChecked(true);
        }

        // A failed upload sets BG_PRESETS, so after one the default button is checked here.
        if (settings.getPresetBackgroundMode().equals("BG_PRESETS")) {
            radioBgDefault.setChecked(true);
        } else if (settings.getPresetBackgroundMode().equals("BG_UPLOAD")) {
            radioBgUpload.setChecked(true);
        }

        if (settings.getButtonsBehavior().equals("0")) {
            radiobuttonsVisiblityTrue.setChecked(true);
        } else if (settings.getButtonsBehavior().equals("1")) {
            radiobuttonsVisiblityFalse.setChecked(true);
        }

        if (settings.getSunsetSunrise().equals("HIDE_SUNSET_SUNRISE")) {
            radioSunsetSunriseInvisible.setChecked(true);
        } else if (settings.getSunsetSunrise().equals("SHOW_SUNSET_SUNRISE")) {
            radioSunsetSunriseVisible.setChecked(true);
        }

        if (settings.getGeomagnetic().equals("HIDE_GEOMAGNETIC")) {
            radioGeomagneticInvisible.setChecked(true);
        } else if (settings.getGeomagnetic().equals("SHOW_GEOMAGNETIC")) {
            radioGeomagneticVisible.setChecked(true);
        }

        activityUtils.fadeIn(mainLayout, 1000);

        // For Arabic the font header and all six font buttons are hidden; the stored font is still
        // checked in the hidden groups.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            fontsHeader.setVisibility(View.GONE);
            radioFontAlice.setVisibility(View.GONE);
            radioFontPtSans.setVisibility(View.GONE);
            radioFontRubik.setVisibility(View.GONE);
            radioFontOpenSans.setVisibility(View.GONE);
            radioFontMarmelad.setVisibility(View.GONE);
            radioFontJuraMedium.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.screen_settings, container, false);
        // Binds every @BindView field and handler in this class to rootView; unbinder is kept so
        // the binding can be released later.
        unbinder = ButterKnife.bind(this, rootView);

        // The is_horizontal view exists in only one layout variant; when it is absent the
        // background is loaded resized.
        boolean shouldLoadResized = rootView.findViewById(R.id.is_horizontal) == null;
        loadBackgroundImage(imgBackground, shouldLoadResized);
        return rootView;
    }

    /**
     * Each team entry opens mail or a link and passes its own number, 1 to 6, as the last
     * argument.
     */
    @OnClick(R.id.tv_team_1)
    void team1() {
        ActivityUtils.sendEmail(activity, "member1@mail.example", 1L); }
    @OnClick(R.id.tv_team_2)
    void team2() {
        ActivityUtils.sendEmail(activity, "member2@mail.example", 2L); }
    @OnClick(R.id.tv_team_3)
    void team3() {
        ActivityUtils.openUrl(activity, "http://social.example/member3", 3L); }
    @OnClick(R.id.tv_team_4)
    void team4() {
        ActivityUtils.sendEmail(activity, "member4@mail.example", 4L); }
    @OnClick(R.id.tv_team_5)
    void team5() {
        ActivityUtils.sendEmail(activity, "member5@mail.example", 5L); }
    @OnClick(R.id.tv_team_6)
    void team6() {
        ActivityUtils.openUrl(activity, "https://social.example/member6", 6L); }

    @OnClick(R.id.btn_extended_settings)
    @Optional
    void btnExtendedSettings(View v) {

        tvHeader4.setVisibility(View.VISIBLE);
        tvHeader5.setVisibility(View.VISIBLE);
        tvHeader6.setVisibility(View.VISIBLE);
        tvHeader7.setVisibility(View.VISIBLE);
        tvHeader8.setVisibility(View.VISIBLE);
        rgTempMode.setVisibility(View.VISIBLE);
        rgPressureMode.setVisibility(View.VISIBLE);
        rgWindMode.setVisibility(View.VISIBLE);
        rgButtonsMode.setVisibility(View.VISIBLE);
        rgSunsetSunrise.setVisibility(View.VISIBLE);
        tvHeader9.setVisibility(View.VISIBLE);
        rgGeomagnetic.setVisibility(View.VISIBLE);
        // v is the pressed button; hiding it means the extra settings are revealed once per view.
        v.setVisibility(View.GONE);

        activityUtils.fadeIn(tvHeader4, 1000);
        activityUtils.fadeIn(tvHeader5, 1000);
        activityUtils.fadeIn(tvHeader6, 1000);
        activityUtils.fadeIn(tvHeader7, 1000);
        activityUtils.fadeIn(tvHeader8, 1000);
        activityUtils.fadeIn(tvHeader9, 1000);

        activityUtils.fadeIn(rgTempMode, 1000);
        activityUtils.fadeIn(rgPressureMode, 1000);
        activityUtils.fadeIn(rgWindMode, 1000);
        activityUtils.fadeIn(rgButtonsMode, 1000);
        activityUtils.fadeIn(rgSunsetSunrise, 1000);
        activityUtils.fadeIn(rgGeomagnetic, 1000);
    }

    /**
     * Opens the rating page first, then logs the device country.
     */
    @OnClick(R.id.btn_to_google_play)
    void toGooglePlay() {
        Activity a = activity;
        UIUtils.rateApp(a);
        String locale;
        // Any exception while reading the configuration locale is logged as "not set" instead of
        // stopping the click.
        try {
            locale = a.getResources().getConfiguration().locale.getCountry();
        }
        catch (Exception e) { locale = "not set"; }
        AnalyticsLogger.logGooglePlayVisited(locale);
    }

    /**
     * Checking one button in a group also unchecks its sibling, which calls its handler with
     * checked false; only the checked call writes.
     */
    @OnCheckedChanged(R.id.radio_pressure_hpa)
    void pressure1(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setPressureMode("1");
        }
    }

    @OnCheckedChanged(R.id.radio_pressure_mm_hg)
    void pressure2(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setPressureMode("0");
        }
    }

    /**
     * The five wind handlers differ only in the mode string they pass on.
     */
    @OnCheckedChanged(R.id.radio_wind_ms)
    void wind1(CompoundButton button, boolean checked) {
        applyWindChoice(checked, "0");
    }

    @OnCheckedChanged(R.id.radio_wind_kmh)
    void wind2(CompoundButton button, boolean checked) {
        applyWindChoice(checked, "1");
    }

    @OnCheckedChanged(R.id.radio_wind_knots)
    void wind3(CompoundButton button, boolean checked) {
        applyWindChoice(checked, "2");
    }

    @OnCheckedChanged(R.id.radio_wind_beaufort)
    void wind4(CompoundButton button, boolean checked) {
        applyWindChoice(checked, "3");
    }

    @OnCheckedChanged(R.id.radio_wind_mph)
    void wind5(CompoundButton button, boolean checked) {
        applyWindChoice(checked, "4");
    }

    /**
     * Same pattern as the pressure handlers: SHOW_IC for the picture button, SHOW_EL for the
     * character button.
     */
    @OnCheckedChanged(R.id.radio_icon_mode_picture)
    void ic1(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setWeatherIconMode("SHOW_IC");
        }
    }

    @OnCheckedChanged(R.id.radio_icon_mode_character)
    void ic2(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setWeatherIconMode("SHOW_EL");
        }
    }

    /**
     * Goes through applyBackgroundChoice, which stores the preset mode and reloads the preset
     * image.
     */
    @OnCheckedChanged(R.id.radio_bg_default)
    void bg1(CompoundButton button, boolean checked) {
        applyBackgroundChoice(checked, "BG_PRESETS");
    }

    /**
     * A checked-change fires only when the state changes, so a touch listener is used here
     * instead.
     */
    @OnTouch(R.id.radio_bg_upload)
    boolean bg2(View v, MotionEvent event) {
        // Reacts on every tap so an image can be picked again while already selected
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Acting on ACTION_UP alone calls this once per tap; returning false below still lets
            // the button handle the touch and become checked.
            applyBackgroundChoice(true, "BG_UPLOAD");
        }
        return false;
    }

    /**
     * Temperature, button, sunrise and geomagnetic handlers below follow the same rule: write on
     * checked while ready, ignore unchecks.
     */
    @OnCheckedChanged(R.id.radio_temperature_celsius)
    void temp1(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setTemperatureMode("VAL_C");
        }
    }

    @OnCheckedChanged(R.id.radio_temperature_fahrenheit)
    void temp2(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setTemperatureMode("VAL_F");
        }
    }

    @OnCheckedChanged(R.id.radio_buttons_visibility_true)
    void bvTrue(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setButtonsBehavior("0");
        }
    }

    @OnCheckedChanged(R.id.radio_buttons_visibility_false)
    void bvFalse(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setButtonsBehavior("1");
        }
    }

    @OnCheckedChanged(R.id.radio_sunset_sunrise_visible)
    void sunriseTrue(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setSunsetSunrise("SHOW_SUNSET_SUNRISE");
        }
    }

    @OnCheckedChanged(R.id.radio_sunset_sunrise_invisible)
    void sunriseFalse(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setSunsetSunrise("HIDE_SUNSET_SUNRISE");
        }
    }

    @OnCheckedChanged(R.id.radio_geomagnetic_visible)
    void geomagneticTrue(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setGeomagnetic("SHOW_GEOMAGNETIC");
        }
    }

    @OnCheckedChanged(R.id.radio_geomagnetic_invisible)
    void geomagneticFalse(CompoundButton button, boolean checked) {
        if (checked && ready) {
            settings.setGeomagnetic("HIDE_GEOMAGNETIC");
        }
    }

    /**
     * The six font handlers pass their file name, the same names onStart matches, to
     * applyFontChoice.
     */
    @OnCheckedChanged(R.id.radio_font_alice)
    void font1(CompoundButton button, boolean checked) {
        String font = "Alice-Regular.ttf";
        applyFontChoice(checked, font);
    }

    @OnCheckedChanged(R.id.radio_font_jura_medium)
    void font2(CompoundButton button, boolean checked) {
        String font = "Jura-Medium.ttf";
        applyFontChoice(checked, font);
    }

    @OnCheckedChanged(R.id.radio_font_marmelad)
    void font3(CompoundButton button, boolean checked) {
        String font = "Marmelad-Regular.ttf";
        applyFontChoice(checked, font);
    }

    @OnCheckedChanged(R.id.radio_font_opensans)
    void font4(CompoundButton button, boolean checked) {
        String font = "OpenSans-Regular.ttf";
        applyFontChoice(checked, font);
    }

    @OnCheckedChanged(R.id.radio_font_rubik)
    void font5(CompoundButton button, boolean checked) {
        String font = "Rubik-Medium.ttf";
        applyFontChoice(checked, font);
    }

    @OnCheckedChanged(R.id.radio_font_pt_sans)
    void font6(CompoundButton button, boolean checked) {
        String font = "PTF55F.ttf";
        applyFontChoice(checked, font);
    }


    /**
     * Loads the typeface, stores its name and then goes back, so choosing a font leaves the
     * settings screen at once.
     */
    private void applyFontChoice(boolean checked, String fontName) {
        if (checked && ready) {
            FontManager.loadTypeface(activity, fontName);
            settings.setFontName(fontName);
            activity.onBackPressed();
        }
    }

    /**
     * Handles both background modes; BG_PRESETS is applied at once, while BG_UPLOAD only opens a
     * picker and is stored later in onActivityResult.
     */
    private void applyBackgroundChoice(boolean checked, String mode) {
        if (checked && ready) {
            if (mode.equals("BG_PRESETS")) {
                settings.setPresetBackgroundMode(mode);
                // Reloads the background view right away so the preset replaces any uploaded
                // image.
                loadBackground(imgBackground);
            } else if (mode.equals("BG_UPLOAD")) {
                boolean granted = true;
                // Runtime permission checks exist only from API 23; below it granted stays true
                // and the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // Request code 1 asks for both storage permissions; the picker is not opened
                    // in this pass.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    granted = false;
                }
                if (granted) {
                    // ACTION_OPEN_DOCUMENT with the openable category and image type lists only
                    // images a picker can stream; request code 0 routes the result back to
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    try {
                        startActivityForResult(Intent.createChooser(intent, strFileManagerHeader), 0);
                    } catch (android.content.ActivityNotFoundException ex) {
                        // With no picker app the user gets the toast and the selection falls back
                        // to the default.
                        android.widget.Toast.makeText(activity, strNoFileManagerFound, Toast.LENGTH_SHORT).show();
                        radioBgDefault.setChecked(true);
                    }
                }
                else {
                    // Example: permission missing, radioBgDefault is checked, bg1 fires with
                    // checked true while ready, and applyBackgroundChoice stores BG_PRESETS and
                    // reloads the preset.
                    radioBgDefault.setChecked(true);
                }
            }
        }
    }

    /**
     * Writes the mode only for the newly checked button while ready.
     */
    private void applyWindChoice(boolean checked, String mode) {
        if (checked && ready) {
            settings.setWindMode(mode);
        }
    }

    // The fonts are split over two radio groups; checking one clears the other
    private RadioGroup.OnCheckedChangeListener fontGroup1Listener = new RadioGroup.OnCheckedChangeListener() {

        // clearCheck reports -1, which the check below ignores, so only a real selection clears
        // the other group.
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // checkedId is the RadioButton selected
            if (checkedId != -1) {
                // The other group's listener is removed while clearing it, so the clear cannot
                // call back into this group, then it is put back.
                fontGroup2.setOnCheckedChangeListener(null);
                fontGroup2.clearCheck();
                fontGroup2.setOnCheckedChangeListener(fontGroup2Listener);
            }
        }
    };
    /**
     * Mirror of the first listener: a selection in the second group clears the first.
     */
    private RadioGroup.OnCheckedChangeListener fontGroup2Listener = new RadioGroup.OnCheckedChangeListener() {

        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // checkedId is the RadioButton selected
            if (checkedId != -1) {
                fontGroup1.setOnCheckedChangeListener(null);
                fontGroup1.clearCheck();
                fontGroup1.setOnCheckedChangeListener(fontGroup1Listener);
            }
        }
    };
}
