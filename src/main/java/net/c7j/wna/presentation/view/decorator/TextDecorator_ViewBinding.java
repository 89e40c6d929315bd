/*
 * Reads localized string arrays and strings from the view context's resources and copies them into
 * a TextDecorator's fields. ButterKnife creates it with the decorator and decor view during
 * TextDecorator's constructor. Each step is a plain field assignment, so the field names must
 * match TextDecorator's package-private fields. Every resource id used must exist in R.
 */
package net.c7j.wna.presentation.view.decorator;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import net.c7j.wna.R;

public class TextDecorator_ViewBinding implements Unbinder {

    @Deprecated
    public TextDecorator_ViewBinding(TextDecorator target, View view) {
        Context context = view.getContext();
        Resources res = context.getResources();
        // Later formatting indexes these arrays by weekday, month, moon phase, icon index and wind
        // direction, so their lengths set the valid index ranges.
        target.monthNames = res.getStringArray(R.array.month_names);
        target.weekDayNames = res.getStringArray(R.array.week);
        target.moonPhaseNames = res.getStringArray(R.array.moon_phases);
        target.weatherIcDescriptions = res.getStringArray(R.array.weather_ic_descriptions);
        target.weatherIcDescriptionsUnderIcons = res.getStringArray(R.array.weather_ic_descriptions_under_icons);
        target.windDirectionsShort = res.getStringArray(R.array.wind_directions_short);
        target.windDirectionsLong = res.getStringArray(R.array.wind_directions_long);
        target.strValueNa = res.getString(R.string.value_na);
        target.strNbsp = res.getString(R.string.non_break_space);
        target.strPressureMeasureMM = res.getString(R.string.asw_pressure_measure_mm);
        target.strPressureMeasureHPa = res.getString(R.string.asw_pressure_measure_hpa);
        target.strClockMeasureAM = res.getString(R.string.asw_clock_measure_am);
        target.strClockMeasurePM = res.getString(R.string.asw_clock_measure_pm);
        target.strWindMeasureMs = res.getString(R.string.adm_wind_measure_ms);
        target.strWindMeasureKmh = res.getString(R.string.adm_wind_measure_kmh);
        target.strWindMeasureMph = res.getString(R.string.adm_wind_measure_mph);
        target.strWindMeasureKn = res.getString(R.string.adm_wind_measure_kn);
        target.strWindMeasureB = res.getString(R.string.adm_wind_measure_b);
        target.strPressure = res.getString(R.string.asw_pressure);
        target.strHumidity = res.getString(R.string.asw_humidity);
        target.strReceivedAt = res.getString(R.string.asw_received_at);
        target.strToday = res.getString(R.string.dayspane_today);
        target.strCoordinates = res.getString(R.string.ap_coordinates);
        target.strDawn = res.getString(R.string.adm_dawn);
        target.strDusk = res.getString(R.string.adm_dusk);
    }
    /**
     * Only resource values were copied and no view is held, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
