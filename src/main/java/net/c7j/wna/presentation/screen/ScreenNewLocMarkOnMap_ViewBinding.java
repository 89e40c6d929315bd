/*
 * Fills a ScreenNewLocMarkOnMap's view fields, click handlers and one string from a source view
 * hierarchy, and undoes that wiring on unbind. The constructor looks up each required view by id,
 * casts it into the target's field, and attaches debouncing click listeners that forward to target
 * methods. The clicked views are also kept in this binding's own fields so unbind can detach their
 * listeners. unbind works once: it clears the target reference first, so a second call throws.
 */
package net.c7j.wna.presentation.screen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.c7j.wna.R;

public class ScreenNewLocMarkOnMap_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings are already cleared.
   */
  private ScreenNewLocMarkOnMap target;

  private View viewNoPlayServices;

  private View viewZoomPlus;

  private View viewZoomMinus;

  public ScreenNewLocMarkOnMap_ViewBinding(final ScreenNewLocMarkOnMap target, View source) {
    this.target = target;

    View view;
    target.tvCaption = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_loc_mark_on_map_caption, "field 'tvCaption'"), R.id.tv_new_loc_mark_on_map_caption, "field 'tvCaption'", TextView.class);
    target.contZoomBtns = Utils.castView(Utils.findRequiredView(source, R.id.cont_zoom_btns, "field 'contZoomBtns'"), R.id.cont_zoom_btns, "field 'contZoomBtns'", LinearLayout.class);
    target.imgBackground = Utils.castView(Utils.findRequiredView(source, R.id.img_bg, "field 'imgBackground'"), R.id.img_bg, "field 'imgBackground'", ImageView.class);
    // One lookup serves both the tvNoPlayServices field and its click handler, so the description
    // names both for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_no_play_services, "field 'tvNoPlayServices' and method 'onNoPlayServicesClicked'");
    target.tvNoPlayServices = Utils.castView(view, R.id.tv_no_play_services, "field 'tvNoPlayServices'", TextView.class);
    viewNoPlayServices = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoPlayServicesClicked();
      }
    });
    // The zoom buttons have no target field; only this binding holds them, for clearing their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.btn_map_zoom_plus, "method 'onZoomPlus'");
    viewZoomPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZoomPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_zoom_minus, "method 'onZoomMinus'");
    viewZoomMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZoomMinus();
      }
    });

    // The string is read once at bind time and unbind leaves it in place.
    Context context = source.getContext();
    target.stringDiaCoordinates = context.getResources().getString(R.string.dia_coordinates);
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable for clearing after the field is nulled.
    ScreenNewLocMarkOnMap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaption = null;
    target.contZoomBtns = null;
    target.imgBackground = null;
    target.tvNoPlayServices = null;

    viewNoPlayServices.setOnClickListener(null);
    viewNoPlayServices = null;
    viewZoomPlus.setOnClickListener(null);
    viewZoomPlus = null;
    viewZoomMinus.setOnClickListener(null);
    viewZoomMinus = null;
  }
}
