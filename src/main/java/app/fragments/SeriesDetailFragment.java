/*
 * Shows one series as a title above a set of tabs. onCreateView reads the series id and title from
 * the arguments and shows the title only when it is non-empty. It then attaches a
 * TabsPagerAdapter, built on the child fragment manager, to a non-swipeable pager that the tab
 * layout is linked to.
 */
package app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import com.quanerel.cricfun.utility.NonSwipeableViewPager;

import app.match.ui.TabsPagerAdapter;

public class SeriesDetailFragment extends BaseFragment {

    public String seriesTitle;
    /**
     * Static, so it holds the last opened series for the whole process. PointsTableFragment and
     * UpcomingMatchesFragment read it when they build their requests rather than receiving
     * arguments of their own.
     */
    public static String seriesId;
    public TabsPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_series_list, container, false);

        if (null != getArguments()) {
            seriesId = getArguments().getString("SeriesId");
            seriesTitle = getArguments().getString("SeriesTitle");
        }

        titleView = (TextView) rootView.findViewById(R.id.searTitle);

        if (!TextUtils.isEmpty(seriesTitle)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(seriesTitle);
        } else {
            titleView.setVisibility(View.GONE);
        }

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (NonSwipeableViewPager) rootView.findViewById(R.id.pager);


        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        return rootView;
    }

}
