/*
 * When run, shows the activity's static banner ad view and hides its static footer image. The
 * activity argument is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.quanerel.cricfun.Activity.MultiHomeActivity;

public class FooterHideRunnable implements Runnable {

    public FooterHideRunnable(MultiHomeActivity activity){
    }

    @Override
    public void run(){
        MultiHomeActivity.adView.setVisibility(View.VISIBLE);
        MultiHomeActivity.footerAdImage.setVisibility(View.GONE);
    }
}
