package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh handler. Each pull reruns the full player request through
 * TestPlayingXiFragment.reload.
 */
public class TestPlayingXiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TestPlayingXiFragment fragment;

    public TestPlayingXiRefreshListener(TestPlayingXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TestPlayingXiFragment.reload(fragment);
    }
}
