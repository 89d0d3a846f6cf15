/*
 * Forwards a swipe-to-refresh gesture to UpcomingFragment.refreshUpcoming, which reloads the
 * upcoming list.
 */
package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class UpcomingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UpcomingFragment fragment;

    public UpcomingRefreshListener(UpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        UpcomingFragment.refreshUpcoming(fragment);
    }
}
