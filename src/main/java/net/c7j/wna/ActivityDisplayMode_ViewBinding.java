/*
 * Wires the display-mode activity to its layout: it finds seven views by id, stores them in the
 * activity's fields, and gives each a click listener that calls that control's own handler and
 * then somethingClicked. It keeps a second reference to each view so unbind can detach the
 * listeners after the activity's fields are cleared. The views must already exist in source when
 * this constructor runs, and unbind may run only once.
 */
package net.c7j.wna;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDisplayMode_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind uses this to reject a second call.
   */
  private ActivityDisplayMode target;

  private View viewRadioCelsius;

  private View viewRadioFahrenheit;

  private View viewRadioMm;

  private View viewRadioPa;

  private View viewRadio24h;

  private View viewRadio12h;

  private View viewCheckBoxMoonPhase;

  public ActivityDisplayMode_ViewBinding(final ActivityDisplayMode target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and methods so the error says which binding failed; castView checks the view's
    // type the same way before the field is assigned.
    view = Utils.findRequiredView(source, R.id.radio_celsius, "field 'radioCelsius', method 'radioCelsiusClicked', and method 'somethingClicked'");
    target.radioCelsius = Utils.castView(view, R.id.radio_celsius, "field 'radioCelsius'", RadioButton.class);
    viewRadioCelsius = view;
    // Calling the control's handler first and somethingClicked second means the new setting is
    // already saved when the changed flag is raised. The debouncing base class routes the click to
    // doClick and suppresses repeat clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radioCelsiusClicked();
        target.somethingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_fahrenheit, "field 'radioFahrenheit', method 'radioFahrenheitClicked', and method 'somethingClicked'");
    target.radioFahrenheit = Utils.castView(view, R.id.radio_fahrenheit, "field 'radioFahrenheit'", RadioButton.class);
    viewRadioFahrenheit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radioFahrenheitClicked();
        target.somethingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_mm, "field 'radioMm', method 'radioMmClicked', and method 'somethingClicked'");
    target.radioMm = Utils.castView(view, R.id.radio_mm, "field 'radioMm'", RadioButton.class);
    viewRadioMm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radioMmClicked();
        target.somethingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pa, "field 'radioPa', method 'radioPaClicked', and method 'somethingClicked'");
    target.radioPa = Utils.castView(view, R.id.radio_pa, "field 'radioPa'", RadioButton.class);
    viewRadioPa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radioPaClicked();
        target.somethingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_24h, "field 'radio24h', method 'radio24hClicked', and method 'somethingClicked'");
    target.radio24h = Utils.castView(view, R.id.radio_24h, "field 'radio24h'", RadioButton.class);
    viewRadio24h = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radio24hClicked();
        target.somethingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_12h, "field 'radio12h', method 'radio12hClicked', and method 'somethingClicked'");
    target.radio12h = Utils.castView(view, R.id.radio_12h, "field 'radio12h'", RadioButton.class);
    viewRadio12h = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radio12hClicked();
        target.somethingClicked();
      }
    });
    // Same pattern as the radio buttons, but the cast is to CheckBox, so the layout must declare
    // this id as a CheckBox or subclass.
    view = Utils.findRequiredView(source, R.id.checkbox_moonphase, "field 'checkBoxMoonPhase', method 'checkBoxMoonPhaseClicked', and method 'somethingClicked'");
    target.checkBoxMoonPhase = Utils.castView(view, R.id.checkbox_moonphase, "field 'checkBoxMoonPhase'", CheckBox.class);
    viewCheckBoxMoonPhase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkBoxMoonPhaseClicked();
        target.somethingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDisplayMode target = this.target;
    // A second unbind fails fast instead of calling methods on view references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as unbound from here on.
    this.target = null;

    target.radioCelsius = null;
    target.radioFahrenheit = null;
    target.radioMm = null;
    target.radioPa = null;
    target.radio24h = null;
    target.radio12h = null;
    target.checkBoxMoonPhase = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable; the saved view references are needed because the activity
    // fields were nulled just above.
    viewRadioCelsius.setOnClickListener(null);
    viewRadioCelsius = null;
    viewRadioFahrenheit.setOnClickListener(null);
    viewRadioFahrenheit = null;
    viewRadioMm.setOnClickListener(null);
    viewRadioMm = null;
    viewRadioPa.setOnClickListener(null);
    viewRadioPa = null;
    viewRadio24h.setOnClickListener(null);
    viewRadio24h = null;
    viewRadio12h.setOnClickListener(null);
    viewRadio12h = null;
    viewCheckBoxMoonPhase.setOnClickListener(null);
    viewCheckBoxMoonPhase = null;
  }
}
