/*
 * Connects an ActivityShowWeather to its inflated layout. The constructor looks up required views
 * by id, stores them in the activity's fields, wires three buttons to activity methods and loads
 * the menu drawable. unbind later detaches all of these. The constructor must run after the layout
 * is in place, because every lookup here is required. unbind may be called only once per binding.
 */
package net.c7j.wna;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.c7j.wna.ui.FontTextView;

public class ActivityShowWeather_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private ActivityShowWeather target;

    /**
     * Kept only so that unbind can remove the click listeners set in the constructor.
     */
    private View viewDisplayMode;
    private View viewPickTheme;
    private View viewRateUs;

    public ActivityShowWeather_ViewBinding(final ActivityShowWeather target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.placeNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_placename, "field 'placeNameTextView'", FontTextView.class);
        target.moonPhaseTextView = Utils.findRequiredViewAsType(source, R.id.tv_moonphase, "field 'moonPhaseTextView'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_displaymode, "method 'btnDisplayModeClicked'");
        viewDisplayMode = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a rapid double tap calls btnDisplayModeClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnDisplayModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_picktheme, "method 'btnPickThemeClicked'");
        viewPickTheme = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPickThemeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rateus, "method 'btnRateUsClicked'");
        viewRateUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRateUsClicked();
            }
        });
        // Resolved through the layout's context, so that context's theme applies to the drawable.
        target.icMenuWhite24dp = ContextCompat.getDrawable(source.getContext(), R.drawable.ic_menu_white_24dp);
    }

    @Override
    public void unbind() {
        ActivityShowWeather target = this.target;
        // A second unbind finds target null and fails here instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.drawerLayout = null;
        target.swipeRefreshLayout = null;
        target.placeNameTextView = null;
        target.moonPhaseTextView = null;

        // Removing the listeners stops the buttons from holding the anonymous listeners, each of
        // which references the activity.
        viewDisplayMode.setOnClickListener(null);
        viewDisplayMode = null;
        viewPickTheme.setOnClickListener(null);
        viewPickTheme = null;
        viewRateUs.setOnClickListener(null);
        viewRateUs = null;
    }
}
