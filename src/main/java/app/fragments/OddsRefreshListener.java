/*
 * Passes a swipe-to-refresh gesture to the static OddsFragment.reloadData, giving it the owning
 * fragment so the odds data is fetched again.
 */
package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OddsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OddsFragment owner;

    public OddsRefreshListener(OddsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        OddsFragment.reloadData(owner);
        }
    }
