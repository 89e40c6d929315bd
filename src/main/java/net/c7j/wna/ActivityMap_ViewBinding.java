/*
 * Connects ActivityMap to its layout: finds the accept button and three text views, and routes
 * accept clicks to btnAcceptClicked through a debouncing listener. The button's view is kept so
 * unbind can detach that listener after clearing the activity's fields.
 */
package net.c7j.wna;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityMap_ViewBinding implements Unbinder {
  private ActivityMap target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnAcceptView;

  @UiThread
  public ActivityMap_ViewBinding(final ActivityMap target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast, because the same view serves both a field and a
    // click method.
    view = Utils.findRequiredView(source, R.id.map_btn_accept, "field 'btnAccept' and method 'btnAcceptClicked'");
    target.btnAccept = Utils.castView(view, R.id.map_btn_accept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so btnAcceptClicked does not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAcceptClicked();
      }
    });
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.map_tv_question, "field 'tvQuestion'", TextView.class);
    target.tvIfPlaceIsWrong = Utils.findRequiredViewAsType(source, R.id.map_tv_ifplaceiswrong, "field 'tvIfPlaceIsWrong'", TextView.class);
    target.tvNoPlayServices = Utils.findRequiredViewAsType(source, R.id.map_tv_noplayservices, "field 'tvNoPlayServices'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMap target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccept = null;
    target.tvQuestion = null;
    target.tvIfPlaceIsWrong = null;
    target.tvNoPlayServices = null;

    // Detaching the listener stops later clicks from reaching an activity whose fields are already
    // null.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
