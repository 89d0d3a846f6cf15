/*
 * Click listener that finishes the activity it was given, closing that screen when the bound view
 * is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.quanerel.cricfun.Activity.HomeActivity;

public class HomeBackClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeBackClickListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
