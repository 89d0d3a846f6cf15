/*
 * Forwards a swipe-to-refresh gesture to PlayingXiFragment.refresh for the fragment given at
 * construction.
 */
package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PlayingXiFragment fragment;

    public TabRefreshListener(PlayingXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PlayingXiFragment.refresh(fragment);
    }
}
