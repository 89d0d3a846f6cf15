/*
 * Shows one series in tabs. The series id from the intent goes into a static field of
 * SeriesDetailFragment, and the series title fills the title text. A TabsPagerAdapter drives a
 * NonSwipeableViewPager that is linked to the tab layout.
 */
package com.quanerel.cricfun.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.quanerel.cricfun.R;
import com.quanerel.cricfun.utility.BaseActivity;
import com.quanerel.cricfun.utility.NonSwipeableViewPager;

import app.fragments.SeriesDetailFragment;
import app.ui.listeners.SeriesDetailBackListener;
import app.match.ui.TabsPagerAdapter;

public class SeriesDetailActivity extends BaseActivity {

    public String seriesTitle;
    public NonSwipeableViewPager viewPager;
    public TabLayout tabLayout;
    public TabsPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_list);

        // The id field is static on SeriesDetailFragment, so one series id is shared across the
        // process. It is written here before the pager adapter is created.
        SeriesDetailFragment.seriesId = getIntent().getStringExtra("SeriesId");
        seriesTitle = getIntent().getStringExtra("SeriesTitle");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        // Clicks on the back arrow go to a SeriesDetailBackListener that is given this activity.
        toolbar.setNavigationOnClickListener(new SeriesDetailBackListener(this));
        TextView titleText = findViewById(R.id.title);
        titleText.setText(seriesTitle);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and the current page in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
