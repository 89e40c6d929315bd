package com.yandex.mobile.ads;

/**
 * Stand-in for the Yandex ad request error (see InterstitialAd).
 */
public class AdRequestError {

    /**
     * Only a description is kept; there is no error code.
     */
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "AdRequestError{" + description + "}";
    }
}
