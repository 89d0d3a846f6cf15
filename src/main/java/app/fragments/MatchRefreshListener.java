package app.fragments;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Pull-to-refresh listener for MatchResultFragment; it only keeps a reference to the fragment it
 * serves.
 */
public class MatchRefreshListener implements SwipyRefreshLayout.g_2 {
    public final MatchResultFragment fragment;

    public MatchRefreshListener(MatchResultFragment matchResultFragment) {
        this.fragment = matchResultFragment;
    }
}
