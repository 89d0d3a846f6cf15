package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {
    public final SeriesTabsFragment owner;

    public SwipeRefreshForwarder(SeriesTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Delegates to a static helper on the owner so the refresh logic lives in one place.
        SeriesTabsFragment.reloadData(owner);
        }
    }
