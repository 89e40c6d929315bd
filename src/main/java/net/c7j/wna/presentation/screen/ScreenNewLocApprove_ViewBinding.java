/*
 * Connects ScreenNewLocApprove's view fields and click handlers to the inflated layout. The
 * constructor looks up each id under source, casts it into the matching field, and attaches a
 * DebouncingOnClickListener that calls a target method. Yes goes to onSearchClicked, No to
 * onMapClicked, the notice to onNoPlayServicesClicked, and the two zoom buttons to onZoomPlus and
 * onZoomMinus. Clickable views are kept in fields so unbind can detach their listeners and clear
 * the target's fields. A missing id makes findRequiredView throw, and a view of the wrong type
 * makes castView throw, with the description string in the message.
 */
package net.c7j.wna.presentation.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.c7j.wna.R;

public class ScreenNewLocApprove_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ScreenNewLocApprove target;

    /**
     * Views kept only so unbind can remove their listeners; the zoom buttons have no field on the
     * target.
     */
    private View viewBtnYes;
    private View viewBtnNo;
    private View viewNoPlayServices;
    private View viewZoomPlus;
    private View viewZoomMinus;

    public ScreenNewLocApprove_ViewBinding(final ScreenNewLocApprove target,
                                           View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_new_loc_approve_caption, "field 'tvCaption'");
        target.tvCaption = Utils.castView(view, R.id.tv_new_loc_approve_caption, "field 'tvCaption'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onSearchClicked'");
        target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", FloatingActionButton.class);
        this.viewBtnYes = view;
        // The anonymous listeners capture target, so they keep the fragment reachable until unbind
        // removes them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSearchClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onMapClicked'");
        target.btnNo = Utils.castView(view, R.id.btn_no, "field 'btnNo'", FloatingActionButton.class);
        this.viewBtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMapClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cont_zoom_btns, "field 'contZoomBtns'");
        target.contZoomBtns = Utils.castView(view, R.id.cont_zoom_btns, "field 'contZoomBtns'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_bg, "field 'imgBackground'");
        target.imgBackground = Utils.castView(view, R.id.img_bg, "field 'imgBackground'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_no_play_services, "field 'tvNoPlayServices' and method 'onNoPlayServicesClicked'");
        target.tvNoPlayServices = Utils.castView(view, R.id.tv_no_play_services, "field 'tvNoPlayServices'", TextView.class);
        this.viewNoPlayServices = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNoPlayServicesClicked();
            }
        });
        // Zoom buttons get only a click listener; nothing is stored on the target.
        view = Utils.findRequiredView(source, R.id.btn_map_zoom_plus, "method 'onZoomPlus'");
        this.viewZoomPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onZoomPlus();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_map_zoom_minus, "method 'onZoomMinus'");
        this.viewZoomMinus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onZoomMinus();
            }
        });
    }

    @Override
    public void unbind() {
        ScreenNewLocApprove target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the target's view fields, so later code in the fragment must null-check them.
        target.tvCaption = null;
        target.btnYes = null;
        target.btnNo = null;
        target.contZoomBtns = null;
        target.imgBackground = null;
        target.tvNoPlayServices = null;

        // Listeners are detached before the references are dropped, so the views stop calling into
        // the fragment.
        viewBtnYes.setOnClickListener(null);
        viewBtnYes = null;
        viewBtnNo.setOnClickListener(null);
        viewBtnNo = null;
        viewNoPlayServices.setOnClickListener(null);
        viewNoPlayServices = null;
        viewZoomPlus.setOnClickListener(null);
        viewZoomPlus = null;
        viewZoomMinus.setOnClickListener(null);
        viewZoomMinus = null;
    }
}
