/*
 * When run, swaps the banner ad for the footer image and loads that image from the URL stored
 * under "starMainfooterurl" in the activity's preferences. It also makes a tap on the image open
 * the stored redirect URL. Both views are reached through static fields of the activity.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.quanerel.cricfun.Activity.MultiHomeActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MultiHomeFooterLoader implements Runnable {
    public final MultiHomeActivity activity;

    public MultiHomeFooterLoader(MultiHomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        // Any exception is caught and ignored, which keeps whatever visibility changes were
        // already applied.
        try {
            MultiHomeActivity.footerAdImage.setVisibility(View.VISIBLE);
            MultiHomeActivity.adView.setVisibility(View.GONE);
            // Skips the memory cache but keeps full disk caching, so each load reads from disk or
            // the network. A missing key loads the empty default.
            Glide.with(activity).load(activity.preferences.getString("starMainfooterurl", "")).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(MultiHomeActivity.footerAdImage);
            MultiHomeActivity.footerAdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The redirect is read at tap time, so later changes to the preference apply.
                    // An empty or missing redirect makes the tap do nothing.
                    if (!TextUtils.isEmpty(activity.preferences.getString("starMainfooterredirect", ""))) {
                        activity.openUrl(activity.preferences.getString("starMainfooterredirect", ""));
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
