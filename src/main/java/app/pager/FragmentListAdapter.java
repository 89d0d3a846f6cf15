/*
 * Feeds a ViewPager from a fixed list of fragments: getItem returns the list entry at the
 * position, and getCount returns the list size.
 */
package app.pager;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;


    // behavior is accepted but not passed on to the superclass
    public FragmentListAdapter(FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm);
        // Stores the caller's list reference itself; a null list makes getCount throw.
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
