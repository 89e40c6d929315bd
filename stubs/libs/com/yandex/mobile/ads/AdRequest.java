package com.yandex.mobile.ads;

/**
 * Stand-in for the Yandex ad request (see InterstitialAd): it carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
