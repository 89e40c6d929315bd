/*
 * CoordinatorLayout behavior for a floating action button that reacts only to vertical nested
 * scrolls. The constructor has the app component inject the preferences, then reads the
 * buttons-behavior mode from them once. On each scroll step, the button slides off the bottom when
 * content moves down in mode "0", and slides back when content moves up. Because the mode is
 * cached, a later preference change takes effect only for a behavior built afterward.
 */
package net.c7j.wna.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

import net.c7j.wna.WnaApp;
import net.c7j.wna.di.AppComponent;
import net.c7j.wna.ui.AppPreferences;

public class FabFloatOnScroll extends FloatingActionButton.Behavior {

    @Inject AppPreferences settings;

    /**
     * Read once in the constructor; must be non-null, since onNestedScroll calls equals on it.
     */
    String mode;

    public FabFloatOnScroll(Context context, AttributeSet attributeSet) {
        super();
        ((AppComponent)((WnaApp)context.getApplicationContext()).appComponent).injectFab(this);
        mode = settings.getButtonsBehavior();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // the button hides on downward scroll only in mode "0"
        if (dyConsumed > 0 && mode.equals("0")) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int fabBottomMargin = layoutParams.bottomMargin;
            // The button moves by its height plus its bottom margin, so it clears the edge fully;
            // a 56-pixel button with a 16-pixel margin shifts by 72.
            child.animate().translationY(child.getHeight() + fabBottomMargin).setInterpolator(new LinearInterpolator()).start();
        } else
        if (dyConsumed < 0) {
            child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes) {
        return isVerticalAxis(axes);
    }

    public boolean isVerticalAxis(int axes) {
        // Exact equality, so an axes value that also carries the horizontal flag is not accepted.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
