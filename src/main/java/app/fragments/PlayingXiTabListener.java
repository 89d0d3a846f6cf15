/*
 * Keeps the PlayingXiFragment's view pager in step with its tabs. Selecting a tab moves the pager
 * to that tab's position, and reselecting or leaving a tab does nothing.
 */
package app.fragments;

import com.google.android.material.tabs.TabLayout;

public class PlayingXiTabListener implements TabLayout.OnTabSelectedListener {
    public final PlayingXiFragment fragment;

    public PlayingXiTabListener(PlayingXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // show the page of the chosen tab
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
