package com.yandex.mobile.ads;

/**
 * Stand-in for the Yandex interstitial listener (see InterstitialAd).
 */
public interface InterstitialEventListener {

    void onInterstitialLoaded();

    void onInterstitialFailedToLoad(AdRequestError error);

    void onAdOpened();

    void onAdClosed();

    /** Does nothing on each event; the app overrides the ones it needs. */
    class SimpleInterstitialEventListener implements InterstitialEventListener {
        @Override public void onInterstitialLoaded() { }
        @Override public void onInterstitialFailedToLoad(AdRequestError error) { }
        @Override public void onAdOpened() { }
        @Override public void onAdClosed() { }
    }
}
