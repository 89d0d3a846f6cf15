/*
 * Forwards the swipe-to-refresh gesture to NewsFragment.refreshNews, which reloads the news list.
 */
package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsFragment fragment;

    public NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        NewsFragment.refreshNews(fragment);
    }
}
