/*
 * Supplies a fixed two-page pager. Page 0 creates a new upcoming-matches fragment and page 1 a new
 * points-table fragment, with the tabs titled Fixture and Points Table. The count of 2 keeps the
 * pager from asking for other positions.
 */
package app.match.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.PointsTableFragment;
import app.fragments.UpcomingMatchesFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new UpcomingMatchesFragment();
        }
        if (position == 1) {
            return new PointsTableFragment();
        }
        // Any other position yields null.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // The padding spaces are kept as part of the title text that the tab shows.
            return "    Fixture   ";
        }
        if (position == 1) {
            return "  Points Table  ";
        }
        return null;
    }
}
