/*
 * Loads the two tile background drawables of DaysPane from a context when ButterKnife binds the
 * pane. The binding keeps nothing, so unbind does nothing.
 */
package net.c7j.wna.ui;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import net.c7j.wna.R;

public class DaysPane_ViewBinding implements Unbinder {

    @Deprecated
    public DaysPane_ViewBinding(DaysPane target, View source) {
        this(target, source.getContext());
    }

    private DaysPane_ViewBinding(DaysPane target, Context context) {

        // Each drawable is resolved against the context's theme.
        target.bgNormal = ContextCompat.getDrawable(context, R.drawable.dayspane_component_img_normal);
        target.bgPressed = ContextCompat.getDrawable(context, R.drawable.dayspane_component_img_pressed);
    }

    @Override
    public void unbind() {
    }
}
