package app.fragments;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the pager in step with the tab strip; only a selection changes the page.
 */
public class TabSelectionListener2 implements TabLayout.d_2 {
    public final PlayingXiFragment fragment;

    public TabSelectionListener2(PlayingXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        // show the page of the chosen tab
        fragment.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {

    }
}
