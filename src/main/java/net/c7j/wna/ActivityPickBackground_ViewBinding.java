/*
 * Connects ActivityPickBackground to its layout: finds the two radio buttons and the darker
 * checkbox, and wires the vertical and horizontal upload buttons to their handlers through
 * debouncing click listeners. The two button views are kept so unbind can detach those listeners
 * after nulling the activity's fields. No listener for the preview images is attached here.
 */
package net.c7j.wna;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPickBackground_ViewBinding implements Unbinder {
  private ActivityPickBackground target;

  /**
   * Held only so unbind can remove the listener set on each upload button.
   */
  private View btnVerticalView;
  private View btnHorizontalView;

  @UiThread
  public ActivityPickBackground_ViewBinding(final ActivityPickBackground target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.radioPreset = Utils.findRequiredViewAsType(source, R.id.radioPreset, "field 'radioPreset'", RadioButton.class);
    target.radioUpload = Utils.findRequiredViewAsType(source, R.id.radioUpload, "field 'radioUpload'", RadioButton.class);
    target.checkBoxDarker = Utils.findRequiredViewAsType(source, R.id.checkbox_darker, "field 'checkBoxDarker'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_pickbg_vertical, "method 'onUploadButtonVerticalClicked'");
    btnVerticalView = view;
    // Repeat clicks that arrive before the previous one is handled are dropped, so one quick
    // double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadButtonVerticalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pickbg_horizontal, "method 'onUploadButtonHorizontalClicked'");
    btnHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadButtonHorizontalClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPickBackground target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioPreset = null;
    target.radioUpload = null;
    target.checkBoxDarker = null;

    // Removing the listeners keeps later button clicks from reaching the released activity.
    btnVerticalView.setOnClickListener(null);
    btnVerticalView = null;
    btnHorizontalView.setOnClickListener(null);
    btnHorizontalView = null;
  }
}
