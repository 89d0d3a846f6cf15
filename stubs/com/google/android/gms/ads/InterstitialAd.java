package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads full-screen ad: it takes its unit id, listener and load
 * requests and never loads or shows an ad, so its listener is never called. Each load request is
 * logged under the tag "Ads", as the SDK logs its requests.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "InterstitialAd " + adUnitId + ": no ad in this build");
    }

    public void show() {
    }
}
