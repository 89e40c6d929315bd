/*
 * ButterKnife-style binder for GeoMagneticView. The constructor finds each required child by id in
 * the source view, casts it to its field's type and assigns it to the target. It then loads the
 * geomagnetic values array and label string from resources. unbind nulls the view fields and may
 * succeed only once.
 */
package net.c7j.wna.presentation.customview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.c7j.wna.R;

public class GeoMagneticView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private GeoMagneticView target;

  public GeoMagneticView_ViewBinding(GeoMagneticView target, View source) {
    this.target = target;

    // Lookups fail when an id is missing from the source or when a view has a different type; the
    // name string is used in that error.
    target.tvGeomagnetic = Utils.castView(Utils.findRequiredView(source, R.id.tv_geomagnetic_title, "field 'tvGeomagnetic'"), R.id.tv_geomagnetic_title, "field 'tvGeomagnetic'", TextView.class);
    target.ivIconGeomagmetic = Utils.castView(Utils.findRequiredView(source, R.id.iv_icon_geomagnetic, "field 'ivIconGeomagmetic'"), R.id.iv_icon_geomagnetic, "field 'ivIconGeomagmetic'", AppCompatImageView.class);
    target.tvGeomagneticConnecting = Utils.castView(Utils.findRequiredView(source, R.id.tv_geomagnetic_connecting, "field 'tvGeomagneticConnecting'"), R.id.tv_geomagnetic_connecting, "field 'tvGeomagneticConnecting'", TextView.class);
    target.ivGeo1 = Utils.castView(Utils.findRequiredView(source, R.id.iv_geo1, "field 'ivGeo1'"), R.id.iv_geo1, "field 'ivGeo1'", ImageView.class);
    target.ivGeo2 = Utils.castView(Utils.findRequiredView(source, R.id.iv_geo2, "field 'ivGeo2'"), R.id.iv_geo2, "field 'ivGeo2'", ImageView.class);
    target.ivGeo3 = Utils.castView(Utils.findRequiredView(source, R.id.iv_geo3, "field 'ivGeo3'"), R.id.iv_geo3, "field 'ivGeo3'", ImageView.class);
    target.ivGeo4 = Utils.castView(Utils.findRequiredView(source, R.id.iv_geo4, "field 'ivGeo4'"), R.id.iv_geo4, "field 'ivGeo4'", ImageView.class);
    target.ivGeo5 = Utils.castView(Utils.findRequiredView(source, R.id.iv_geo5, "field 'ivGeo5'"), R.id.iv_geo5, "field 'ivGeo5'", ImageView.class);
    target.ivGeo6 = Utils.castView(Utils.findRequiredView(source, R.id.iv_geo6, "field 'ivGeo6'"), R.id.iv_geo6, "field 'ivGeo6'", ImageView.class);
    target.btnInfoGeo = Utils.castView(Utils.findRequiredView(source, R.id.btn_info_geo, "field 'btnInfoGeo'"), R.id.btn_info_geo, "field 'btnInfoGeo'", ImageView.class);

    // Resources come from the source view's context, which for GeoMagneticView is the view itself.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.arrayGeomagneticValues = res.getStringArray(R.array.geomagnetic_values);
    target.strGeomagnetic = res.getString(R.string.adm_geomagnetic);
  }

  @Override
  public void unbind() {
    GeoMagneticView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the array and label string stay set on the view.
    target.tvGeomagnetic = null;
    target.ivIconGeomagmetic = null;
    target.tvGeomagneticConnecting = null;
    target.ivGeo1 = null;
    target.ivGeo2 = null;
    target.ivGeo3 = null;
    target.ivGeo4 = null;
    target.ivGeo5 = null;
    target.ivGeo6 = null;
    target.btnInfoGeo = null;
  }
}
