package app.fragments;

import com.google.android.material.tabs.TabLayout;

public class TabSelectionListener implements TabLayout.d_2 {

    public final SeriesTabsFragment tabsFragment;

    public TabSelectionListener(SeriesTabsFragment tabsFragment) {
        this.tabsFragment = tabsFragment;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        // Only selection moves the pager; reselect and unselect are ignored.
        tabsFragment.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {

    }
}
