/*
 * Connects ActivityMapPick to its layout: the constructor looks up the question and no-services
 * text views, and loads the coordinates label string from resources. unbind then drops the view
 * references and may be called only once.
 */
package net.c7j.wna;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityMapPick_ViewBinding implements Unbinder {
  private ActivityMapPick target;

  @UiThread
  public ActivityMapPick_ViewBinding(ActivityMapPick target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.map_tv_question, "field 'tvQuestion'", TextView.class);
    target.tvNoPlayServices = Utils.findRequiredViewAsType(source, R.id.map_tv_noplayservices, "field 'tvNoPlayServices'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Only a plain string, so unbind leaves it in place.
    target.stringDiaCoordinates = res.getString(R.string.dia_coordinates);
  }

  @Override
  public void unbind() {
    ActivityMapPick target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvNoPlayServices = null;
  }
}
