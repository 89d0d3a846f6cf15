/*
 * Keeps an OddsFragment's pager in step with its tabs: selecting a tab moves the fragment's
 * viewPager to the page at the same position. Reselecting and unselecting do nothing.
 */
package app.fragments;

import com.google.android.material.tabs.TabLayout;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final OddsFragment tabsFragment;

    public TabSelectionListener(OddsFragment tabsFragment) {
        this.tabsFragment = tabsFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabsFragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
