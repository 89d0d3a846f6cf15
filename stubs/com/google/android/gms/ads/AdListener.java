package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: the callbacks the app overrides, all empty.
 * The ad stand-ins never call them, since they never load an ad.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
