package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the news screen reloads the news.
 */
public class NewsRefreshListener implements SwipeRefreshLayout.h_2 {
    public final NewsFragment fragment;

    public NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        NewsFragment.refreshNews(fragment);
    }
}
