/*
 * Fetches the odds rows for the current match and splits them into two lists by their first-inning
 * flag. Each list goes to a fresh adapter on one of the two pages of a pager that the user cannot
 * swipe. onCreateView builds the pager with TeamFragment at position 0 and TeamListFragment at
 * position 1, then starts the first load. OddsRefreshListener reruns loadOdds through reloadData
 * on each pull. The tabs are created only by the first successful, non-empty response, and later
 * responses rename them.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.quanerel.cricfun.Activity.HomeActivity;
import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import com.quanerel.cricfun.utility.NonSwipeableViewPager;

import app.cricket.MatchListResponse;
import app.match.ui.MatchOddsAdapter;
import app.pager.FragmentListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the odds rows of the match in HomeActivity.matchId as two tabs: rows whose
 * "isfirstinning" is "1" on the first tab (TeamFragment), all others on the second
 * (TeamListFragment); each tab is titled by the batting team of its rows.
 */
public class OddsFragment extends BaseFragment {

    /**
     * Captured in onCreateView and used by the response callbacks for toasts and adapters, so
     * those still have a context after the call returns.
     */
    public Context activityContext;

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public FragmentListAdapter pagerAdapter;
    /**
     * onResponse casts positions 0 and 1 to TeamFragment and TeamListFragment, so the order of
     * adds in onCreateView must stay as it is.
     */
    public List<Fragment> fragments = new Vector<Fragment>();
    public LinearLayout mainLayout, noDataLayout;

    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.playing_xi_fragment, container, false);
        activityContext = getActivity();

        mainLayout = rootView.findViewById(R.id.mainLL);
        noDataLayout = rootView.findViewById(R.id.noDataLy);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.pager);

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new OddsRefreshListener(this));

        // The list is a field that outlives the view, so without the clear a recreated view would
        // append a second pair of pages.
        fragments.clear();
        fragments.add(new TeamFragment());
        fragments.add(new TeamListFragment());
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), 0, fragments);
        viewPager.setAdapter(pagerAdapter);

        // The listener is attached before any tab exists. Tabs appear only when setTabTitles runs
        // after a successful load.
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        // Only the first load starts here. Later loads come from swipe refresh.
        loadOdds();

        return rootView;
    }

    /**
     * Entry point for OddsRefreshListener, so a pull runs exactly the same path as the first load.
     */
    public static void reloadData(OddsFragment fragment) {
        fragment.loadOdds();
    }

    public final void loadOdds() {
        // Does nothing while detached. Without a network, only a toast is shown and the spinner is
        // never started.
        if (getActivity() != null) {
            if (isNetworkAvailable()) {
                startRefreshing(swipeRefresh);
                HashMap<String, String> map = new HashMap<>();
                map.put("MatchId", "" + HomeActivity.matchId);
                Call<MatchListResponse> call = buildApi(baseURL()).getMatchOdds(map);
                call.enqueue(new Callback<MatchListResponse>() {
                    @Override
                    public void onResponse(Call<MatchListResponse> call, Response<MatchListResponse> res) {
                        // The spinner stops before the body is read, so it also stops on a false
                        // success flag or an exception.
                        stopRefreshing(swipeRefresh);
                        try {
                            if (res.body().getSuccess()) {
                                ArrayList<MatchListResponse.MatchInfo> firstInnings = new ArrayList<>();
                                ArrayList<MatchListResponse.MatchInfo> secondInnings = new ArrayList<>();
                                String firstTitle = null, secondTitle = null;
                                // Each title ends up as the batting team of the last row in its
                                // group. Example: rows (1, IND), (0, AUS), (1, IND) give first
                                // title IND and second AUS.
                                for (MatchListResponse.MatchInfo row : res.body().getMatches()) {
                                    // Comparing from the literal keeps a null flag from throwing.
                                    // A null or any value other than "1" sends the row to the
                                    // second list.
                                    if ("1".equals(row.getIsFirstInning())) {
                                        firstTitle = row.getBattingTeam();
                                        firstInnings.add(row);
                                    } else {
                                        secondTitle = row.getBattingTeam();
                                        secondInnings.add(row);
                                    }
                                }
                                // With no rows at all, the tabs and adapters stay as they were,
                                // hidden behind the no-data layout.
                                if (firstInnings.isEmpty() && secondInnings.isEmpty()) {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    mainLayout.setVisibility(View.GONE);
                                    return;
                                }
                                noDataLayout.setVisibility(View.GONE);
                                mainLayout.setVisibility(View.VISIBLE);
                                // A group with no rows leaves its title null, so that tab gets a
                                // null title.
                                setTabTitles(firstTitle, secondTitle);

                                // getItem returns the page instance from the fragments list. If
                                // its view has not been created, teamRecycler is null, the
                                // exception goes to the empty catch below, and the second page is
                                // not updated.
                                TeamFragment firstFragment = (TeamFragment) pagerAdapter.getItem(0);
                                firstFragment.teamAdapter = new MatchOddsAdapter(activityContext, firstInnings);
                                firstFragment.teamRecycler.setAdapter(firstFragment.teamAdapter);

                                TeamListFragment secondFragment = (TeamListFragment) pagerAdapter.getItem(1);
                                secondFragment.teamAdapter = new MatchOddsAdapter(activityContext, secondInnings);
                                secondFragment.teamRecycler.setAdapter(secondFragment.teamAdapter);
                            } else {
                                // A false success flag leaves the layouts and adapters as they
                                // were.
                                showToast(activityContext, getString(R.string.api_error));
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<MatchListResponse> call, Throwable t) {
                        // A failed call stops the spinner and shows a toast; the current rows
                        // stay.
                        stopRefreshing(swipeRefresh);
                        showToast(activityContext, getString(R.string.inter_conn_weak));
                    }
                });
            } else {
                showToast(activityContext, getString(R.string.no_internet));
            }
        }
    }

    /**
     * Creates the two tabs on the first call and renames them on later ones.
     */
    public void setTabTitles(String first, String second) {
        // The tab count is what marks the first call, so creation depends on the strip being
        // empty.
        if (tabLayout.getTabCount() == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(first));
            tabLayout.addTab(tabLayout.newTab().setText(second));
        } else {
            // Tab positions 0 and 1 match pager positions 0 and 1, so each title sits over the
            // page showing its rows.
            tabLayout.getTabAt(0).setText(first);
            tabLayout.getTabAt(1).setText(second);
        }
    }
}
