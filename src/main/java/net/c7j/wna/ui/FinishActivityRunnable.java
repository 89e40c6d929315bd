/*
 * Finishes the given Activity when run, and does nothing if it is null.
 */
package net.c7j.wna.ui;

import android.app.Activity;

public final class FinishActivityRunnable implements Runnable {
    public final Activity activity;
    @Override
    public final void run() {
        if (activity != null)
            activity.finish();
    }

    public FinishActivityRunnable(Activity activity) {
        this.activity = activity;
    }
}
