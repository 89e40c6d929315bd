/*
 * Fills a ScreenNewLoc's view fields from a source view hierarchy and routes its events to target
 * methods: clicks on two buttons, the editor action and text changes of the location input. Each
 * view that gets a listener is stored in this binding so unbind can detach exactly what was
 * attached. The text watcher is stored too, because removing a watcher needs the same instance
 * that was added. After unbind the target's view fields are null and a second unbind throws.
 */
package net.c7j.wna.presentation.screen;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.c7j.wna.R;
import net.c7j.wna.presentation.customview.CancelDialogEditText;

public class ScreenNewLoc_ViewBinding implements Unbinder {
  private ScreenNewLoc target;

  private View viewBtnNewLoc;

  private View viewInputNewLoc;

  /**
   * Held so unbind can pass this exact instance to removeTextChangedListener; a view can carry
   * several watchers, so another instance would not match.
   */
  private TextWatcher inputNewLocTextWatcher;

  private View viewBtnOnMap;

  public ScreenNewLoc_ViewBinding(final ScreenNewLoc target, View source) {
    this.target = target;

    View view;
    target.tvNewLoc = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_loc_caption, "field 'tvNewLoc'"), R.id.tv_new_loc_caption, "field 'tvNewLoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_new_loc, "field 'btnNewLoc' and method 'onSearchClicked'");
    target.btnNewLoc = Utils.castView(view, R.id.btn_new_loc, "field 'btnNewLoc'", FloatingActionButton.class);
    viewBtnNewLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked();
      }
    });
    // The input view gets three things from this one lookup: the field, an editor-action listener
    // and a text watcher, which is why the description lists all three.
    view = Utils.findRequiredView(source, R.id.input_new_loc, "field 'inputNewLoc', method 'onDoneInput', and method 'onInputTextChanged'");
    target.inputNewLoc = Utils.castView(view, R.id.input_new_loc, "field 'inputNewLoc'", CancelDialogEditText.class);
    viewInputNewLoc = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The boolean from onDoneInput goes back to the TextView; true tells it the action was
        // handled.
        return target.onDoneInput(textView, actionId, event);
      }
    });
    // Only onTextChanged forwards, and without the text or positions, so the target must read
    // inputNewLoc itself.
    inputNewLocTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputNewLocTextWatcher);
    // A plain field binding with no listener, so unbind only nulls it.
    target.tvWarning = Utils.castView(Utils.findRequiredView(source, R.id.tv_warning, "field 'tvWarning'"), R.id.tv_warning, "field 'tvWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_on_map, "field 'btnOnMap' and method 'onMapClicked'");
    target.btnOnMap = Utils.castView(view, R.id.btn_on_map, "field 'btnOnMap'", FloatingActionButton.class);
    viewBtnOnMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapClicked();
      }
    });
    target.mainLayout = Utils.castView(Utils.findRequiredView(source, R.id.cont_main_new_loc, "field 'mainLayout'"), R.id.cont_main_new_loc, "field 'mainLayout'", ConstraintLayout.class);
    target.imgBackground = Utils.castView(Utils.findRequiredView(source, R.id.img_bg, "field 'imgBackground'"), R.id.img_bg, "field 'imgBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScreenNewLoc target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewLoc = null;
    target.btnNewLoc = null;
    target.inputNewLoc = null;
    target.tvWarning = null;
    target.btnOnMap = null;
    target.mainLayout = null;
    target.imgBackground = null;

    viewBtnNewLoc.setOnClickListener(null);
    viewBtnNewLoc = null;
    ((TextView) viewInputNewLoc).setOnEditorActionListener(null);
    ((TextView) viewInputNewLoc).removeTextChangedListener(inputNewLocTextWatcher);
    // The listener and watcher are removed before viewInputNewLoc is nulled, since both removals
    // need that reference.
    inputNewLocTextWatcher = null;
    viewInputNewLoc = null;
    viewBtnOnMap.setOnClickListener(null);
    viewBtnOnMap = null;
  }
}
