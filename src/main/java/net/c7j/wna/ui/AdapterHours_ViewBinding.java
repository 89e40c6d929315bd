/*
 * Fills the annotated dimension and string fields of AdapterHours from a context's resources when
 * ButterKnife binds the adapter. The binding holds nothing, so unbind has nothing to release.
 */
package net.c7j.wna.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import net.c7j.wna.R;

public class AdapterHours_ViewBinding implements Unbinder {

    @Deprecated
    public AdapterHours_ViewBinding(AdapterHours target, View source) {
        // Only the view's context is used; the view itself is not kept.
        this(target, source.getContext());
    }

    private AdapterHours_ViewBinding(AdapterHours target, Context context) {
        Resources res = context.getResources();
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        target.hoursleftMargin = res.getDimensionPixelSize(R.dimen.asw_hlist_left_m0);
        target.hoursTopMargin = res.getDimensionPixelSize(R.dimen.asw_hlist_txt_margin_top);
        target.hoursTopMarginDualLine = res.getDimensionPixelSize(R.dimen.asw_hlist_txt_margin_top_dualline);
        target.windMesure = res.getString(R.string.asw_wind_measure);
        target.pressureMeasureMM = res.getString(R.string.asw_pressure_measure_mm);
        target.pressureMeasureHPa = res.getString(R.string.asw_pressure_measure_hpa);
        target.clockMeasureAM = res.getString(R.string.asw_clock_measure_am);
        target.clockMeasurePM = res.getString(R.string.asw_clock_measure_pm);
    }

    @Override
    public void unbind() {
    }
}
