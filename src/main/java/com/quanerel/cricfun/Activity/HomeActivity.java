/*
 * Hosts the screens for one match. onCreate reads the match id, title, type and format from the
 * launching intent, then uses them to pick the first fragment and the available bottom navigation
 * tabs. Selecting a tab builds a new fragment and swaps it into the main container through
 * showFragment. The options menu offers a share chooser and a disclaimer dialog. matchFormat is
 * read again on each playing-eleven tab press, so it must stay set for the life of the activity.
 */
package com.quanerel.cricfun.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;

import app.fragments.LiveLineFragment;
import app.fragments.OddsFragment;
import app.fragments.TestPlayingXiFragment;
import app.fragments.PlayingXiFragment;
import app.fragments.MatchStatsFragment;
import app.ui.listeners.HomeBackClickListener;

public class HomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public BottomNavigationView bottomNavigation;
    /**
     * Because this field is static, every instance in the process shares it, and it holds the id
     * from the most recently created instance.
     */
    public static String matchId;
    public String matchTitle;
    public String matchType;
    public String matchFormat;

    /**
     * The only caller, in onOptionsItemSelected, checks isDestroyed before calling, so the dialog
     * is never attached to a destroyed activity's window.
     */
    public void showDisclaimer(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Sets the dialog fields on the builder. The only button dismisses the dialog.
        builder.setTitle("Disclaimer");
        String infotext = getString(R.string.info_text);
        builder.setMessage(infotext);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton("Ok", onClickListener);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        matchId = getIntent().getStringExtra("MatchId");
        matchTitle = getIntent().getStringExtra("Match");
        matchType = getIntent().getStringExtra("MatchType");
        matchFormat = getIntent().getStringExtra("MatchT");
        TextView titleText = findViewById(R.id.title);
        // The title, type and format extras are dereferenced directly, so the launching intent
        // must supply all three.
        titleText.setText(matchTitle.trim());

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        findViewById(R.id.backBtn).setOnClickListener(new HomeBackClickListener(this));

        String tag;
        BaseFragment fragment;
        // Trace: type Live shows LiveLineFragment and keeps every tab. Type Upcoming with format
        // Test removes the home tab and shows TestPlayingXiFragment. Any other format shows
        // PlayingXiFragment. Both comparisons are case-sensitive.
        if (matchType.equals("Live")) {
            fragment = new LiveLineFragment();
            tag = "LivelineFragment";
        } else {
            // Only live matches keep the home tab, because that tab opens LiveLineFragment.
            bottomNavigation.getMenu().removeItem(R.id.navigation_home);
            if (matchFormat.equals("Test")) {
                fragment = new TestPlayingXiFragment();
                tag = "TestPlayingXiFragment";
            } else {
                fragment = new PlayingXiFragment();
                tag = "PlayingXiFragment";
            }
        }
        showFragment(fragment, tag);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        BaseFragment fragment = null;
        String fragmentTag = null;
        // An id not listed here leaves fragment null, so showFragment returns false and the
        // navigation view does not mark the item as selected.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                fragment = new LiveLineFragment();
                fragmentTag = "LivelineFragment";
                break;
            case R.id.navigation_stats:
                fragment = new MatchStatsFragment();
                fragmentTag = "StatFragment";
                break;
            case R.id.navigation_playing11:
                if (matchFormat.equals("Test")) {
                    fragment = new TestPlayingXiFragment();
                    fragmentTag = "TestPlayingXiFragment";
                } else {
                    fragment = new PlayingXiFragment();
                    fragmentTag = "PlayingXiFragment";
                }
                break;
            case R.id.navigation_odds:
                fragment = new OddsFragment();
                fragmentTag = "OddsFragment";
                break;
        }

        return showFragment(fragment, fragmentTag);
    }

    /**
     * Replaces whatever fragment sits in main_container and registers the new one under tag, so
     * findFragmentByTag can find it later. commit schedules the change rather than running it
     * immediately. Returns true only when a fragment was given.
     */
    public final boolean showFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.main_container, fragment, tag);
            fragmentTransaction.commit();
            return true;
        } else
            return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemClicked = item.getItemId();
        if (menuItemClicked == R.id.action_share) {
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Cricstar Live Line");
                String shareMessage = "\nGet live cricket score faster than tv.\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.quanerel.cricfun \n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // The chooser lets the user pick the app to share with. Any exception from
                // starting it is caught and ignored, so a failure leaves the menu press without
                // effect.
                this.startActivity(Intent.createChooser(sendIntent, "Share via"));
            } catch (Exception e) {

            }

        }
        if (menuItemClicked == R.id.action_info) {
            // isDestroyed exists only from API 17, so on older versions the info item does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!this.isDestroyed()) {
                    // Menu callbacks already run on the UI thread, so runOnUiThread runs the
                    // dialog code immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDisclaimer(HomeActivity.this);
                        }
                    });
                }
            }
        }

        // Both checks above fall through to this line, so the superclass result is returned for
        // every item, the share and info items included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
