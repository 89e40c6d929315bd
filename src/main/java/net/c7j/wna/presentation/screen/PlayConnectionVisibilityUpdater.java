/*
 * Applies a requested visibility to the play screen's main layout and picks which of its two
 * connection messages is shown.
 */
package net.c7j.wna.presentation.screen;

import android.view.View;
import android.view.ViewGroup;

public final class PlayConnectionVisibilityUpdater implements Runnable {
    public final ScreenPlay screen;
    public final int mainLayoutVisibility;

    public PlayConnectionVisibilityUpdater(final ScreenPlay screen, final int mainLayoutVisibility) {
        this.screen = screen;
        this.mainLayoutVisibility = mainLayoutVisibility;
    }

    @Override
    public final void run() {
        ScreenPlay me = this.screen;
        ViewGroup mainLayout = me.mainLayout;

        // All three views must exist; if any is null, nothing changes.
        if (null != mainLayout && null != me.tvConnectionMsg && null != me.tvConnectionMsg2) {
            mainLayout.setVisibility(this.mainLayoutVisibility);

            // GONE shows the first message. INVISIBLE hides the first and shows the second. Any
            // other value, such as VISIBLE, hides both.
            if (this.mainLayoutVisibility == View.GONE) {
                me.tvConnectionMsg.setVisibility(View.VISIBLE);
            } else {
                me.tvConnectionMsg.setVisibility(View.GONE);

                if (this.mainLayoutVisibility == View.INVISIBLE) {
                    me.tvConnectionMsg2.setVisibility(View.VISIBLE);
                } else {
                    me.tvConnectionMsg2.setVisibility(View.GONE);
                }
            }
        }
    }
}
