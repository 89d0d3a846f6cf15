/*
 * Acts on banner ad events for a LiveLineFragment. Only a finished load does anything: it reads
 * the fragment's prefs and may make its footerAdImage visible. Closed, failed, opened, clicked and
 * left-application events are ignored.
 */
package app.fragments;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class BannerAdListener extends AdListener {
    public final LiveLineFragment owner;

    public BannerAdListener(LiveLineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }


    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    /**
     * Nothing here ever hides the image, so a later failed load leaves an already shown footer
     * visible.
     */
    @Override
    public void onAdLoaded() {
        // Show the footer view only when a footer URL is configured and not disabled with "1".
        if(!TextUtils.isEmpty(owner.prefs.getString("starMainfooterurl", ""))) {

            if(!owner.prefs.getString("starMainfooterurl", "").equals("1")) {
                owner.footerAdImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAdClicked()
    {
    }
}
