/*
 * Runnable posted from ActivityPlay.onCreate; when run, it sets up the interstitial ad for that
 * activity and then schedules it.
 */
package net.c7j.wna.presentation.view;

import net.c7j.wna.ui.InterstitialAdManager;

public final class StartupTask implements Runnable {
    public final ActivityPlay activity;

    public StartupTask(ActivityPlay activityPlay) {
        this.activity = activityPlay;
    }

    @Override
    public final void run() {
        ActivityPlay host = this.activity;
        host.getResources();
        InterstitialAdManager.initAd(host);
        InterstitialAdManager.scheduleAd(host);
    }
}
