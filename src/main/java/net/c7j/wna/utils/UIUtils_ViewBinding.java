/*
 * Implements ButterKnife's Unbinder to fill UIUtils' view fields and resource fields from a source
 * view, and later to release the views. The constructor looks up each required view by id and
 * expected type, then resolves the drawables and strings through the source view's context. unbind
 * clears only the view fields; the drawables and strings stay assigned. A second unbind call
 * throws.
 */
package net.c7j.wna.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.c7j.wna.R;
import net.c7j.wna.ui.FontTextView;

public class UIUtils_ViewBinding implements Unbinder {
  private UIUtils target;

  public UIUtils_ViewBinding(UIUtils target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different type, and the quoted field name appears in that error.
    target.tvReceivedAt = Utils.findRequiredViewAsType(source, R.id.tv_forecasttimevalue, "field 'tvReceivedAt'", FontTextView.class);
    target.tvMoonPhase = Utils.findRequiredViewAsType(source, R.id.tv_moonphase, "field 'tvMoonPhase'", FontTextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_now_wind, "field 'tvWind'", FontTextView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_now_pressure, "field 'tvPressure'", FontTextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_now_humidity, "field 'tvHumidity'", FontTextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_now_temp, "field 'tvTemp'", FontTextView.class);
    target.scrollPage = Utils.findRequiredViewAsType(source, R.id.sw_scroll_page, "field 'scrollPage'", ScrollView.class);
    target.recyclerViewHours = Utils.findRequiredViewAsType(source, R.id.recycler_view_hours, "field 'recyclerViewHours'", RecyclerView.class);

    // Resources come from the source view's context, so they match that view's configuration, such
    // as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgDrawableNoShadow = ContextCompat.getDrawable(context, R.drawable.bg_mode_no_shadow);
    target.bgDrawableHalfShadow = ContextCompat.getDrawable(context, R.drawable.bg_mode_half_shadow);
    target.bgDrawableFullShadow = ContextCompat.getDrawable(context, R.drawable.bg_mode_full_shadow);
    target.windMesure = res.getString(R.string.asw_wind_measure);
    target.pressureMeasureMM = res.getString(R.string.asw_pressure_measure_mm);
    target.pressureMeasureHPa = res.getString(R.string.asw_pressure_measure_hpa);
    target.valueNa = res.getString(R.string.value_na);
  }

  @Override
  public void unbind() {
    UIUtils target = this.target;
    // The target reference is the only record that binding is still active; clearing it before the
    // views makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceivedAt = null;
    target.tvMoonPhase = null;
    target.tvWind = null;
    target.tvPressure = null;
    target.tvHumidity = null;
    target.tvTemp = null;
    target.scrollPage = null;
    target.recyclerViewHours = null;
  }
}
