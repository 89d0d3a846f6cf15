/*
 * Main screen for the match list. onCreate wires the info dialog and bottom navigation, shows the
 * matches fragment and loads the banner ad. It then runs either a footer loader or a footer hide
 * task, depending on a stored footer URL. Tabs swap fragments in the main container through
 * showFragment. The banner AdView and footer image are also exposed through static fields, and
 * onDestroy clears them only when they still belong to the instance being destroyed.
 */
package com.quanerel.cricfun.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import com.quanerel.cricfun.utility.BaseActivity;
import com.quanerel.cricfun.utility.CricFun;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import app.ui.listeners.FooterHideRunnable;
import app.ui.listeners.MultiHomeFooterLoader;
import app.fragments.MatchesFragment;
import app.fragments.MoreFragment;
import app.fragments.SeriesListFragment;
import app.fragments.UpcomingFragment;
import app.fragments.MatchResultFragment;

public class MultiHomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public SharedPreferences preferences;
    public BottomNavigationView bottomNavigation;
    /**
     * Static fields hold the views of the most recently created instance. An older instance's
     * views are replaced when a new one is created, and dropped when it is destroyed.
     */
    public static AdView adView;

    public static ImageView footerAdImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The footer step below is skipped when these preferences are null.
        preferences = CricFun.getInstance().getPreferences();
        setContentView(R.layout.activity_main_ly);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The click already runs on the UI thread, so runOnUiThread builds and shows the
                // dialog at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Dialog dialog = new Dialog(MultiHomeActivity.this);
                        // The popup_disclaimer layout must contain a close_btn view, whose click
                        // only dismisses the dialog.
                        dialog.setContentView(R.layout.popup_disclaimer);

                        TextView close_btn = dialog.findViewById(R.id.close_btn);
                        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
                        dialog.show();
                    }
                });


            }
        });

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // The statics are set before the ad loads and before the footer task runs, so by then both
        // point at this instance's views.
        footerAdImage = (ImageView)findViewById(R.id.adCustomeFooter);
        adView = (AdView) findViewById(R.id.adView);

        BaseFragment fragment;
        String tag;
        tag = "MultipleMatchFragment";
        fragment = new MatchesFragment();
        showFragment(fragment, tag);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        try{
            if (preferences != null) {
                Runnable loadTask;
                // Example: a missing key returns the default empty string, and a stored empty
                // string is treated the same way; both select FooterHideRunnable. Any non-empty
                // value selects MultiHomeFooterLoader. Both tasks receive this activity.
                if (!TextUtils.isEmpty(this.preferences.getString("starMainfooterurl", "")) && this.preferences.getString("starMainfooterurl", "").length() > 0) {
                    loadTask = new MultiHomeFooterLoader(this);
                } else {
                    loadTask = new FooterHideRunnable(this);
                }
                // This call comes from onCreate on the UI thread, so the task runs before onCreate
                // returns. Any exception it throws is caught below and ignored.
                runOnUiThread(loadTask);
            }
        } catch (Exception e){

        }

    }

    @Override
    public void onDestroy() {
        // Looks up this instance's own AdView rather than the static one, which may already belong
        // to a newer instance, and destroys it.
        AdView ownAdView = findViewById(R.id.adView);
        ownAdView.destroy();
        // The statics are cleared only if they still refer to this instance's views, so a newer
        // instance's views are left in place.
        if (adView == ownAdView) {
            adView = null;
            footerAdImage = null;
        }
        super.onDestroy();
    }

    public void openUrl(String url){
        try{
            // Null or empty URLs are ignored. If starting the viewer throws, for example when no
            // app can open the URL, the stack trace is printed instead.
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        BaseFragment fragment = null;
        String tag = null;
        // An id not listed here leaves fragment null, so showFragment returns false and the
        // selection is refused.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                tag = "MultipleMatchFragment";
                fragment = new MatchesFragment();
                break;
            case R.id.navigation_series:
                tag = "SeriesFragment";
                fragment = new SeriesListFragment();
                break;
            case R.id.navigation_upcoming:
                tag = "UpcomingMatchFragment";
                fragment = new UpcomingFragment();
                break;
            case R.id.navigation_result:
                tag = "ResultsFragment";
                fragment = new MatchResultFragment();
                break;
            case R.id.navigation_more:
                tag = "UpcomingMatchFragment";
                fragment = new MoreFragment();
                break;
        }
        return showFragment(fragment, tag);
    }

    /**
     * Replaces the content of main_container with the new fragment under the given tag, then
     * commits. Returns false only for a null fragment.
     */
    public final boolean showFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.main_container, fragment, tag);
            fragmentTransaction.commit();
            return true;
        }
        return false;
    }

}
