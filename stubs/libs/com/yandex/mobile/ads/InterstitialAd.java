package com.yandex.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Yandex Mobile Ads interstitial, which is not served here. It shows no ad: a load
 * succeeds a moment later when a block id is set and fails otherwise, and show() reports the ad as
 * opened and then closed, each through the listener as the ad network would.
 */
public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String blockId;
    private boolean loaded;
    private InterstitialEventListener listener;

    /**
     * The context is not used.
     */
    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            loaded = blockId != null && !blockId.isEmpty();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onInterstitialLoaded();
            } else {
                listener.onInterstitialFailedToLoad(new AdRequestError("no block id"));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            // Closes on the next main-looper turn, with no user dismissal of the kind a real
            // interstitial needs.
            handler.post(listener::onAdClosed);
        }
    }
}
