/*
 * Wires a ScreenSettings instance to the views under a layout root. The constructor looks up each
 * view by id, casts it, stores it in a field of the target and, for most of them, attaches a
 * listener that forwards check changes, touches or clicks to a method of the target. Views that
 * got a listener are also kept in this object's private fields, so unbind can later detach each
 * listener and null both sets of references. At the end of construction, two strings are read from
 * the layout's resources into the target. Build the object first, then call unbind exactly once; a
 * second call throws.
 */
package net.c7j.wna.presentation.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.c7j.wna.R;

/**
 * Binds the views, listeners and string resources of {@link ScreenSettings}.
 */
public class ScreenSettings_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs. unbind sets it to null and tests it first,
     * which turns a repeated unbind into an IllegalStateException instead of a silent no-op.
     */
    private ScreenSettings target;

    /**
     * Each view that gets a listener is held here as a plain View, separate from the typed field
     * on the target. This lets unbind remove the listener even though it nulls the target's fields
     * before it detaches anything.
     */
    private View viewRadioFontAlice;
    private View viewRadioFontPtSans;
    private View viewRadioFontRubik;
    private View viewRadioFontOpenSans;
    private View viewRadioFontMarmelad;
    private View viewRadioFontJuraMedium;
    private View viewRadioCelsius;
    private View viewRadioFahrenheit;
    private View viewRadioButtonsVisibilityTrue;
    private View viewRadioButtonsVisibilityFalse;
    private View viewRadioSunsetSunriseVisible;
    private View viewRadioSunsetSunriseInvisible;
    private View viewRadioGeomagneticVisible;
    private View viewRadioGeomagneticInvisible;
    private View viewRadioPressureMmHg;
    private View viewRadioPressureHpa;
    private View viewRadioWindKmh;
    private View viewRadioWindMs;
    private View viewRadioWindKnots;
    private View viewRadioWindBeaufort;
    private View viewRadioWindMph;
    private View viewRadioIcPicture;
    private View viewRadioIcCharacter;
    private View viewRadioBgDefault;
    private View viewRadioBgUpload;

    /**
     * Click-only views: none of these is stored on the target, so this object holds the only
     * reference needed to detach their click listeners.
     */
    private View viewBtnToGooglePlay;
    private View viewTeam1;
    private View viewTeam2;
    private View viewTeam3;
    private View viewTeam4;
    private View viewTeam5;
    private View viewTeam6;
    /**
     * Stays null when the inflated layout has no view with this id; unbind tests for that case
     * before detaching.
     */
    private View viewBtnExtendedSettings;

    /**
     * The lint warning is silenced because radioBgUpload gets a raw touch listener that never
     * calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public ScreenSettings_ViewBinding(final ScreenSettings target, View source) {
        // Saved only so that unbind can reach the target. The listeners below capture the final
        // parameter directly, so they keep working, and keep the target reachable, until they are
        // detached.
        this.target = target;

        // Reused for every lookup; each value is copied into its own field before the variable is
        // overwritten.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source, and
        // puts this description in the message. Every layout used with this screen must therefore
        // contain the view.
        view = Utils.findRequiredView(source, R.id.radio_font_alice, "field 'radioFontAlice' and method 'font1'");
        // castView throws when the found view is not a RadioButton. That check is what makes the
        // CompoundButton cast below, and the matching cast in unbind, succeed.
        target.radioFontAlice = Utils.castView(view, R.id.radio_font_alice, "field 'radioFontAlice'", RadioButton.class);
        viewRadioFontAlice = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // A CompoundButton listener fires on both transitions. Within a radio group, choosing
            // one button also unchecks its sibling, so target methods are called with isChecked
            // false as well and must tell the two apart.
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                // The button is passed through, so one target method could serve several buttons.
                target.font1(buttonView, isChecked);
            }
        });
        // Handler numbers do not follow binding order. radioFontAlice calls font1, radioFontPtSans
        // calls font6, radioFontRubik font5, radioFontOpenSans font4, radioFontMarmelad font3 and
        // radioFontJuraMedium font2. Keep this pairing when adding or moving a button.
        view = Utils.findRequiredView(source, R.id.radio_font_pt_sans, "field 'radioFontPtSans' and method 'font6'");
        target.radioFontPtSans = Utils.castView(view, R.id.radio_font_pt_sans, "field 'radioFontPtSans'", RadioButton.class);
        viewRadioFontPtSans = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.font6(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_font_rubik, "field 'radioFontRubik' and method 'font5'");
        target.radioFontRubik = Utils.castView(view, R.id.radio_font_rubik, "field 'radioFontRubik'", RadioButton.class);
        viewRadioFontRubik = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.font5(buttonView, isChecked);
            }
        });
        // The id uses radio_font_opensans with no underscore inside, unlike the field name; the id
        // is what the layout must define.
        view = Utils.findRequiredView(source, R.id.radio_font_opensans, "field 'radioFontOpenSans' and method 'font4'");
        target.radioFontOpenSans = Utils.castView(view, R.id.radio_font_opensans, "field 'radioFontOpenSans'", RadioButton.class);
        viewRadioFontOpenSans = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.font4(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_font_marmelad, "field 'radioFontMarmelad' and method 'font3'");
        target.radioFontMarmelad = Utils.castView(view, R.id.radio_font_marmelad, "field 'radioFontMarmelad'", RadioButton.class);
        viewRadioFontMarmelad = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.font3(buttonView, isChecked);
            }
        });
        // Last of the six font buttons; after it, font1 through font6 have each been bound exactly
        // once.
        view = Utils.findRequiredView(source, R.id.radio_font_jura_medium, "field 'radioFontJuraMedium' and method 'font2'");
        target.radioFontJuraMedium = Utils.castView(view, R.id.radio_font_jura_medium, "field 'radioFontJuraMedium'", RadioButton.class);
        viewRadioFontJuraMedium = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.font2(buttonView, isChecked);
            }
        });
        // temp1 receives changes from the Celsius button and temp2 from the Fahrenheit button.
        // These two buttons belong to the group bound later as rgTempMode only if the layout
        // places them there.
        view = Utils.findRequiredView(source, R.id.radio_temperature_celsius, "field 'radioCelsius' and method 'temp1'");
        target.radioCelsius = Utils.castView(view, R.id.radio_temperature_celsius, "field 'radioCelsius'", RadioButton.class);
        viewRadioCelsius = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.temp1(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_temperature_fahrenheit, "field 'radioFahrenheit' and method 'temp2'");
        target.radioFahrenheit = Utils.castView(view, R.id.radio_temperature_fahrenheit, "field 'radioFahrenheit'", RadioButton.class);
        viewRadioFahrenheit = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.temp2(buttonView, isChecked);
            }
        });
        // The quoted name in the description appears only in exception text. The assignment on the
        // next line is what actually has to match the target's field, here spelled
        // radiobuttonsVisiblityTrue.
        view = Utils.findRequiredView(source, R.id.radio_buttons_visibility_true, "field 'radiobuttonsVisiblityTrue' and method 'bvTrue'");
        target.radiobuttonsVisiblityTrue = Utils.castView(view, R.id.radio_buttons_visibility_true, "field 'radiobuttonsVisiblityTrue'", RadioButton.class);
        viewRadioButtonsVisibilityTrue = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.bvTrue(buttonView, isChecked);
            }
        });
        // Counterpart of the button above: bvFalse gets its check changes, in the same shape as
        // bvTrue.
        view = Utils.findRequiredView(source, R.id.radio_buttons_visibility_false, "field 'radiobuttonsVisiblityFalse' and method 'bvFalse'");
        target.radiobuttonsVisiblityFalse = Utils.castView(view, R.id.radio_buttons_visibility_false, "field 'radiobuttonsVisiblityFalse'", RadioButton.class);
        viewRadioButtonsVisibilityFalse = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.bvFalse(buttonView, isChecked);
            }
        });
        // sunriseTrue and sunriseFalse are wired to the visible and invisible buttons
        // respectively, each getting its own button's changes.
        view = Utils.findRequiredView(source, R.id.radio_sunset_sunrise_visible, "field 'radioSunsetSunriseVisible' and method 'sunriseTrue'");
        target.radioSunsetSunriseVisible = Utils.castView(view, R.id.radio_sunset_sunrise_visible, "field 'radioSunsetSunriseVisible'", RadioButton.class);
        viewRadioSunsetSunriseVisible = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.sunriseTrue(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_sunset_sunrise_invisible, "field 'radioSunsetSunriseInvisible' and method 'sunriseFalse'");
        target.radioSunsetSunriseInvisible = Utils.castView(view, R.id.radio_sunset_sunrise_invisible, "field 'radioSunsetSunriseInvisible'", RadioButton.class);
        viewRadioSunsetSunriseInvisible = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.sunriseFalse(buttonView, isChecked);
            }
        });
        // Same two-button pattern: geomagneticTrue for the visible button and geomagneticFalse for
        // the invisible one.
        view = Utils.findRequiredView(source, R.id.radio_geomagnetic_visible, "field 'radioGeomagneticVisible' and method 'geomagneticTrue'");
        target.radioGeomagneticVisible = Utils.castView(view, R.id.radio_geomagnetic_visible, "field 'radioGeomagneticVisible'", RadioButton.class);
        viewRadioGeomagneticVisible = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.geomagneticTrue(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_geomagnetic_invisible, "field 'radioGeomagneticInvisible' and method 'geomagneticFalse'");
        target.radioGeomagneticInvisible = Utils.castView(view, R.id.radio_geomagnetic_invisible, "field 'radioGeomagneticInvisible'", RadioButton.class);
        viewRadioGeomagneticInvisible = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.geomagneticFalse(buttonView, isChecked);
            }
        });
        // The numbering is reversed against binding order here: radioPressureMmHg calls pressure2,
        // and radioPressureHpa, bound next, calls pressure1.
        view = Utils.findRequiredView(source, R.id.radio_pressure_mm_hg, "field 'radioPressureMmHg' and method 'pressure2'");
        target.radioPressureMmHg = Utils.castView(view, R.id.radio_pressure_mm_hg, "field 'radioPressureMmHg'", RadioButton.class);
        viewRadioPressureMmHg = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.pressure2(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_pressure_hpa, "field 'radioPressureHpa' and method 'pressure1'");
        target.radioPressureHpa = Utils.castView(view, R.id.radio_pressure_hpa, "field 'radioPressureHpa'", RadioButton.class);
        viewRadioPressureHpa = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.pressure1(buttonView, isChecked);
            }
        });
        // Wind handlers are also out of order. radioWindKmh calls wind2, radioWindMs calls wind1,
        // radioWindKnots wind3, radioWindBeaufort wind4 and radioWindMPH wind5.
        view = Utils.findRequiredView(source, R.id.radio_wind_kmh, "field 'radioWindKmh' and method 'wind2'");
        target.radioWindKmh = Utils.castView(view, R.id.radio_wind_kmh, "field 'radioWindKmh'", RadioButton.class);
        viewRadioWindKmh = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.wind2(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_wind_ms, "field 'radioWindMs' and method 'wind1'");
        target.radioWindMs = Utils.castView(view, R.id.radio_wind_ms, "field 'radioWindMs'", RadioButton.class);
        viewRadioWindMs = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.wind1(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_wind_knots, "field 'radioWindKnots' and method 'wind3'");
        target.radioWindKnots = Utils.castView(view, R.id.radio_wind_knots, "field 'radioWindKnots'", RadioButton.class);
        viewRadioWindKnots = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.wind3(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_wind_beaufort, "field 'radioWindBeaufort' and method 'wind4'");
        target.radioWindBeaufort = Utils.castView(view, R.id.radio_wind_beaufort, "field 'radioWindBeaufort'", RadioButton.class);
        viewRadioWindBeaufort = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.wind4(buttonView, isChecked);
            }
        });
        // The target field is radioWindMPH, while this object's field is viewRadioWindMph; the two
        // are distinct names on distinct classes.
        view = Utils.findRequiredView(source, R.id.radio_wind_mph, "field 'radioWindMPH' and method 'wind5'");
        target.radioWindMPH = Utils.castView(view, R.id.radio_wind_mph, "field 'radioWindMPH'", RadioButton.class);
        viewRadioWindMph = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.wind5(buttonView, isChecked);
            }
        });
        // ic1 and ic2 follow the usual checked-change pattern for the picture and character
        // buttons.
        view = Utils.findRequiredView(source, R.id.radio_icon_mode_picture, "field 'radioIcPicture' and method 'ic1'");
        target.radioIcPicture = Utils.castView(view, R.id.radio_icon_mode_picture, "field 'radioIcPicture'", RadioButton.class);
        viewRadioIcPicture = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.ic1(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_icon_mode_character, "field 'radioIcCharacter' and method 'ic2'");
        target.radioIcCharacter = Utils.castView(view, R.id.radio_icon_mode_character, "field 'radioIcCharacter'", RadioButton.class);
        viewRadioIcCharacter = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.ic2(buttonView, isChecked);
            }
        });
        // radioBgDefault is the last button with a checked-change listener; its partner below is
        // handled differently.
        view = Utils.findRequiredView(source, R.id.radio_bg_default, "field 'radioBgDefault' and method 'bg1'");
        target.radioBgDefault = Utils.castView(view, R.id.radio_bg_default, "field 'radioBgDefault'", RadioButton.class);
        viewRadioBgDefault = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                target.bg1(buttonView, isChecked);
            }
        });
        // radioBgUpload is cast and stored like the other buttons but gets no checked-change
        // listener. Its handler bg2 therefore never receives isChecked.
        view = Utils.findRequiredView(source, R.id.radio_bg_upload, "field 'radioBgUpload' and method 'bg2'");
        target.radioBgUpload = Utils.castView(view, R.id.radio_bg_upload, "field 'radioBgUpload'", RadioButton.class);
        viewRadioBgUpload = view;
        // The touch listener runs for every MotionEvent on this button, including down, move and
        // up. Per the platform contract, when it returns true the button's own touch handling is
        // skipped, so checking by tap happens only on events where bg2 returns false.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(
                    View v,
                    MotionEvent event
            ) {
                // bg2 alone decides whether the event is consumed; its boolean is returned
                // unchanged.
                return target.bg2(v, event);
            }
        });
        // Views from here on get no listener, so they are kept only on the target and need no
        // detaching later. A missing id or wrong type still throws, just as for the buttons.
        target.mainLayout = Utils.castView(Utils.findRequiredView(source, R.id.cont_main_settings, "field 'mainLayout'"), R.id.cont_main_settings, "field 'mainLayout'", ConstraintLayout.class);
        target.imgBackground = Utils.castView(Utils.findRequiredView(source, R.id.img_bg, "field 'imgBackground'"), R.id.img_bg, "field 'imgBackground'", ImageView.class);
        // The target field fontsHeader comes from id tv_header3, while the next six fields match
        // their ids tv_header4 through tv_header9.
        target.fontsHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_header3, "field 'fontsHeader'"), R.id.tv_header3, "field 'fontsHeader'", TextView.class);
        target.tvHeader4 = Utils.castView(Utils.findRequiredView(source, R.id.tv_header4, "field 'tvHeader4'"), R.id.tv_header4, "field 'tvHeader4'", TextView.class);
        target.tvHeader5 = Utils.castView(Utils.findRequiredView(source, R.id.tv_header5, "field 'tvHeader5'"), R.id.tv_header5, "field 'tvHeader5'", TextView.class);
        target.tvHeader6 = Utils.castView(Utils.findRequiredView(source, R.id.tv_header6, "field 'tvHeader6'"), R.id.tv_header6, "field 'tvHeader6'", TextView.class);
        target.tvHeader7 = Utils.castView(Utils.findRequiredView(source, R.id.tv_header7, "field 'tvHeader7'"), R.id.tv_header7, "field 'tvHeader7'", TextView.class);
        target.tvHeader8 = Utils.castView(Utils.findRequiredView(source, R.id.tv_header8, "field 'tvHeader8'"), R.id.tv_header8, "field 'tvHeader8'", TextView.class);
        target.tvHeader9 = Utils.castView(Utils.findRequiredView(source, R.id.tv_header9, "field 'tvHeader9'"), R.id.tv_header9, "field 'tvHeader9'", TextView.class);
        // Radio groups are handed to the target as they are, without group-level listeners.
        // Selection changes reach the target only through the per-button listeners above.
        target.rgTempMode = Utils.castView(Utils.findRequiredView(source, R.id.rg_temperature_mode, "field 'rgTempMode'"), R.id.rg_temperature_mode, "field 'rgTempMode'", RadioGroup.class);
        target.rgPressureMode = Utils.castView(Utils.findRequiredView(source, R.id.rg_pressure_mode, "field 'rgPressureMode'"), R.id.rg_pressure_mode, "field 'rgPressureMode'", RadioGroup.class);
        target.rgWindMode = Utils.castView(Utils.findRequiredView(source, R.id.rg_wind_mode, "field 'rgWindMode'"), R.id.rg_wind_mode, "field 'rgWindMode'", RadioGroup.class);
        target.rgButtonsMode = Utils.castView(Utils.findRequiredView(source, R.id.rg_buttons_mode, "field 'rgButtonsMode'"), R.id.rg_buttons_mode, "field 'rgButtonsMode'", RadioGroup.class);
        target.rgSunsetSunrise = Utils.castView(Utils.findRequiredView(source, R.id.rg_sunset_sunrise, "field 'rgSunsetSunrise'"), R.id.rg_sunset_sunrise, "field 'rgSunsetSunrise'", RadioGroup.class);
        target.rgGeomagnetic = Utils.castView(Utils.findRequiredView(source, R.id.rg_geomagnetic, "field 'rgGeomagnetic'"), R.id.rg_geomagnetic, "field 'rgGeomagnetic'", RadioGroup.class);
        // The description names only a method, because no field of the target receives this view;
        // viewBtnToGooglePlay holds the sole reference.
        view = Utils.findRequiredView(source, R.id.btn_to_google_play, "method 'toGooglePlay'");
        viewBtnToGooglePlay = view;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances.
        // After a click it ignores further clicks on any debounced view until a runnable it posts
        // to the main thread re-enables them. Two quick taps on different views here therefore
        // yield one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toGooglePlay();
            }
        });
        // team1 through team6 each map to the tv_team view with the same number and receive no
        // arguments, so they cannot tell which view was clicked except by which method ran.
        view = Utils.findRequiredView(source, R.id.tv_team_1, "method 'team1'");
        viewTeam1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.team1();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_team_2, "method 'team2'");
        viewTeam2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.team2();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_team_3, "method 'team3'");
        viewTeam3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.team3();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_team_4, "method 'team4'");
        viewTeam4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.team4();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_team_5, "method 'team5'");
        viewTeam5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.team5();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_team_6, "method 'team6'");
        viewTeam6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.team6();
            }
        });
        // Optional view: only present in some layouts
        view = source.findViewById(R.id.btn_extended_settings);
        // findViewById returns null when the id is absent instead of throwing as findRequiredView
        // does. Neither the field nor a listener is then set, and the target's btnExtendedSettings
        // is never called.
        if (view != null) {
            viewBtnExtendedSettings = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Unlike the team handlers, this one gets the clicked view as its argument.
                    target.btnExtendedSettings(v);
                }
            });
        }

        // The strings are resolved once, against the configuration in effect when binding runs. A
        // later language change is not reflected in the target's fields unless a new binding is
        // made.
        Context context = source.getContext();
        Resources res = context.getResources();
        // These two fields hold plain strings, not views, which is why unbind leaves them in
        // place.
        target.strNoFileManagerFound = res.getString(R.string.apb_no_file_manager_found);
        target.strFileManagerHeader = res.getString(R.string.apb_file_manager_header);
    }

    /**
     * Reverses the constructor: target view fields are nulled first, then every listener is
     * removed from its view. Removing the listeners matters because each anonymous listener
     * captured the target, so the views would otherwise keep it reachable.
     */
    @Override
    public void unbind() {
        // A local copy is needed because this.target is cleared before the target's fields are
        // nulled.
        ScreenSettings target = this.target;
        // A second unbind, or an unbind after this object was already cleared, fails here before
        // anything is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work, so the state flips to unbound even if a later step
        // throws.
        this.target = null;

        // Every view field the constructor assigned on the target is nulled, including the radio
        // groups and headers that had no listener. Only strs strNoFileManagerFound and
        // strFileManagerHeader survive.
        target.radioFontAlice = null;
        target.radioFontPtSans = null;
        target.radioFontRubik = null;
        target.radioFontOpenSans = null;
        target.radioFontMarmelad = null;
        target.radioFontJuraMedium = null;
        target.radioCelsius = null;
        target.radioFahrenheit = null;
        target.radiobuttonsVisiblityTrue = null;
        target.radiobuttonsVisiblityFalse = null;
        target.radioSunsetSunriseVisible = null;
        target.radioSunsetSunriseInvisible = null;
        target.radioGeomagneticVisible = null;
        target.radioGeomagneticInvisible = null;
        target.radioPressureMmHg = null;
        target.radioPressureHpa = null;
        target.radioWindKmh = null;
        target.radioWindMs = null;
        target.radioWindKnots = null;
        target.radioWindBeaufort = null;
        target.radioWindMPH = null;
        target.radioIcPicture = null;
        target.radioIcCharacter = null;
        target.radioBgDefault = null;
        target.radioBgUpload = null;
        target.mainLayout = null;
        target.imgBackground = null;
        target.fontsHeader = null;
        target.tvHeader4 = null;
        target.tvHeader5 = null;
        target.tvHeader6 = null;
        target.tvHeader7 = null;
        target.tvHeader8 = null;
        target.tvHeader9 = null;
        target.rgTempMode = null;
        target.rgPressureMode = null;
        target.rgWindMode = null;
        target.rgButtonsMode = null;
        target.rgSunsetSunrise = null;
        target.rgGeomagnetic = null;

        ((CompoundButton) viewRadioFontAlice).setOnCheckedChangeListener(null);
        // Each pair first detaches the checked-change listener, then drops the view. The cast on
        // each detaching line holds because construction already verified every one of these views
        // as a RadioButton.
        viewRadioFontAlice = null;
        ((CompoundButton) viewRadioFontPtSans).setOnCheckedChangeListener(null);
        viewRadioFontPtSans = null;
        ((CompoundButton) viewRadioFontRubik).setOnCheckedChangeListener(null);
        viewRadioFontRubik = null;
        ((CompoundButton) viewRadioFontOpenSans).setOnCheckedChangeListener(null);
        viewRadioFontOpenSans = null;
        ((CompoundButton) viewRadioFontMarmelad).setOnCheckedChangeListener(null);
        viewRadioFontMarmelad = null;
        ((CompoundButton) viewRadioFontJuraMedium).setOnCheckedChangeListener(null);
        viewRadioFontJuraMedium = null;
        ((CompoundButton) viewRadioCelsius).setOnCheckedChangeListener(null);
        viewRadioCelsius = null;
        ((CompoundButton) viewRadioFahrenheit).setOnCheckedChangeListener(null);
        viewRadioFahrenheit = null;
        ((CompoundButton) viewRadioButtonsVisibilityTrue).setOnCheckedChangeListener(null);
        viewRadioButtonsVisibilityTrue = null;
        ((CompoundButton) viewRadioButtonsVisibilityFalse).setOnCheckedChangeListener(null);
        viewRadioButtonsVisibilityFalse = null;
        ((CompoundButton) viewRadioSunsetSunriseVisible).setOnCheckedChangeListener(null);
        viewRadioSunsetSunriseVisible = null;
        ((CompoundButton) viewRadioSunsetSunriseInvisible).setOnCheckedChangeListener(null);
        viewRadioSunsetSunriseInvisible = null;
        ((CompoundButton) viewRadioGeomagneticVisible).setOnCheckedChangeListener(null);
        viewRadioGeomagneticVisible = null;
        ((CompoundButton) viewRadioGeomagneticInvisible).setOnCheckedChangeListener(null);
        viewRadioGeomagneticInvisible = null;
        ((CompoundButton) viewRadioPressureMmHg).setOnCheckedChangeListener(null);
        viewRadioPressureMmHg = null;
        ((CompoundButton) viewRadioPressureHpa).setOnCheckedChangeListener(null);
        viewRadioPressureHpa = null;
        ((CompoundButton) viewRadioWindKmh).setOnCheckedChangeListener(null);
        viewRadioWindKmh = null;
        ((CompoundButton) viewRadioWindMs).setOnCheckedChangeListener(null);
        viewRadioWindMs = null;
        ((CompoundButton) viewRadioWindKnots).setOnCheckedChangeListener(null);
        viewRadioWindKnots = null;
        ((CompoundButton) viewRadioWindBeaufort).setOnCheckedChangeListener(null);
        viewRadioWindBeaufort = null;
        ((CompoundButton) viewRadioWindMph).setOnCheckedChangeListener(null);
        viewRadioWindMph = null;
        ((CompoundButton) viewRadioIcPicture).setOnCheckedChangeListener(null);
        viewRadioIcPicture = null;
        ((CompoundButton) viewRadioIcCharacter).setOnCheckedChangeListener(null);
        viewRadioIcCharacter = null;
        ((CompoundButton) viewRadioBgDefault).setOnCheckedChangeListener(null);
        viewRadioBgDefault = null;
        // This button was given a touch listener, not a checked-change listener, so the touch
        // listener is what gets cleared.
        viewRadioBgUpload.setOnTouchListener(null);
        viewRadioBgUpload = null;
        // Clearing the click listener also drops that listener's captured target. The debouncing
        // listener's shared enabled flag belongs to the library and is not reset here.
        viewBtnToGooglePlay.setOnClickListener(null);
        viewBtnToGooglePlay = null;
        viewTeam1.setOnClickListener(null);
        viewTeam1 = null;
        viewTeam2.setOnClickListener(null);
        viewTeam2 = null;
        viewTeam3.setOnClickListener(null);
        viewTeam3 = null;
        viewTeam4.setOnClickListener(null);
        viewTeam4 = null;
        viewTeam5.setOnClickListener(null);
        viewTeam5 = null;
        viewTeam6.setOnClickListener(null);
        viewTeam6 = null;
        // Guards the case where the constructor found no extended-settings view and left this
        // field null.
        if (viewBtnExtendedSettings != null) {
            viewBtnExtendedSettings.setOnClickListener(null);
            viewBtnExtendedSettings = null;
        }
    }
}
