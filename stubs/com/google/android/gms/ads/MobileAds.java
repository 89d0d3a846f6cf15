package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK entry point (no registry serves the SDK here).
 * It starts nothing: this build shows no ads.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
