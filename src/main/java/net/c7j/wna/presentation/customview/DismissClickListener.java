/*
 * Click listener that dismisses the dialog it was built with.
 */
package net.c7j.wna.presentation.customview;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Any exception from dismiss is caught and ignored, so a click never throws.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
