package app.fragments;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * Pull-to-refresh listener for MatchResultFragment; a pull loads the next page of results.
 */
public class MatchRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
    public final MatchResultFragment fragment;

    public MatchRefreshListener(MatchResultFragment matchResultFragment) {
        this.fragment = matchResultFragment;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The next page holds the ten entries after the current one.
        fragment.startIndex = fragment.endIndex + 1;
        fragment.endIndex = fragment.endIndex + 10;
        fragment.loadMatches(fragment.startIndex, fragment.endIndex);
    }
}
