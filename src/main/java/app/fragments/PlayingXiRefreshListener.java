package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh handler. Each pull reruns the full player request through
 * PlayingXiFragment2.reload.
 */
public class PlayingXiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PlayingXiFragment2 fragment;

    public PlayingXiRefreshListener(PlayingXiFragment2 f) {
        fragment = f;
    }

    @Override
    public void onRefresh() {
        PlayingXiFragment2.reload(fragment);
    }
}
