/*
 * Shows the two playing elevens of the current match in a two-tab, non-swipeable pager, each tab
 * hosting a TeamAFragment or a TeamBFragment. onCreateView sets up the views and pull-to-refresh,
 * starts loadPlayingXi, then builds the pager; the request reads the match id from
 * HomeActivity.matchId. On a successful reply the players are split by team side, the tab titles
 * are set from the team names, and each team fragment gets a new PlayerScoresAdapter. An empty
 * list swaps the content for the no-data layout. Pull-to-refresh goes to TabRefreshListener and
 * tab selection to PlayingXiTabListener, and both are given this fragment.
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
import com.quanerel.cricfun.utility.CricFun;
import com.quanerel.cricfun.utility.NonSwipeableViewPager;

import app.cricket.model.PlayingXiResponse;
import app.match.ui.PlayerScoresAdapter;
import app.pager.FragmentListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayingXiFragment extends BaseFragment {

    /**
     * Host activity captured in onCreateView; the callbacks use it for toasts after the request
     * returns.
     */
    public Context activityContext;

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public FragmentListAdapter pagerAdapter;
    /**
     * Filled in onCreateView with team A at index 0 and team B at index 1. The reply handler casts
     * pagerAdapter.getItem(0) and getItem(1) to TeamAFragment and TeamBFragment, so this order
     * must stay.
     */
    public List<Fragment> fragments = new Vector<Fragment>();
    public LinearLayout mainLayout, noDataLayout;

    /**
     * Rebuilt on each successful reply. Entries whose team side is "Team A", ignoring case, go to
     * teamAPlayers, and every other entry goes to teamBPlayers.
     */
    public ArrayList<PlayingXiResponse.PlayerEntry> teamAPlayers, teamBPlayers;

    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.playing_xi_fragment, container, false);
        CricFun.getInstance().getPreferences();
        activityContext = getActivity();

        mainLayout = rootView.findViewById(R.id.mainLL);
        noDataLayout = rootView.findViewById(R.id.noDataLy);
        tabLayout = rootView.findViewById(R.id.tabLayout);

        // Initializing the TabLayout
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);

        viewPager = rootView.findViewById(R.id.pager);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new TabRefreshListener(this));

        // Scheme colors for animation
        swipeRefresh.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent
        );

        // Only enqueues the request; the reply handler then uses pagerAdapter, which is created
        // just below.
        loadPlayingXi();

        fragments.clear();
        fragments.add(new TeamAFragment());
        fragments.add(new TeamBFragment());
        // The page count is taken from the tab count at this point; setTabTitles adds the two tabs
        // later if there are none.
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), tabLayout.getTabCount(), fragments);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.addOnTabSelectedListener(new PlayingXiTabListener(this));

        return rootView;

    }

    /**
     * Static helper that reloads the given fragment's players through loadPlayingXi.
     */
    public static void refresh(PlayingXiFragment fragment) {
        fragment.loadPlayingXi();
    }

    /**
     * Does nothing when the fragment has no host from getActivity(); without a network it only shows a toast
     * and does not start the refresh spinner.
     */
    public final void loadPlayingXi() {
        try {
            if(getActivity()!=null) {
                if(isNetworkAvailable()) {
                    // The spinner is stopped on each reply path: players found, empty list,
                    // unsuccessful body, exception and network failure.
                    startRefreshing(swipeRefresh);
                    HashMap<String, String> map = new HashMap<>();
                    // The match id comes from HomeActivity's static field, so that field must be
                    // set before this fragment loads.
                    map.put("MatchId", "" + HomeActivity.matchId);
                    Call<PlayingXiResponse> call = buildApi(baseURL()).getAllPlayers(map);
                    call.enqueue(new Callback<PlayingXiResponse>() {
                        @Override
                        public void onResponse(Call<PlayingXiResponse> call, Response<PlayingXiResponse> res) {
                            try {
                                // A response that is not successful stops the spinner, shows the API
                                // error and leaves the layouts unchanged.
                                if (res.body().getSuccess()) {
                                    swipeRefresh.setVisibility(View.VISIBLE);
                                    mainLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);

                                    teamAPlayers = new ArrayList<PlayingXiResponse.PlayerEntry>();
                                    teamBPlayers = new ArrayList<PlayingXiResponse.PlayerEntry>();

                                    String teamA = null, teamB = null;

                                    //Save response in ArrayList
                                    int itemEntriesCount = res.body().getPlayersList().size();
                                    // Each side's title is rewritten by every entry of that side,
                                    // so the last entry wins. For example, team name Lions with
                                    // short name LIO gives "Lions (LIO) ". A side with no entries
                                    // keeps a null title.
                                    if(itemEntriesCount>0) {
                                        for (int t = 0; t < itemEntriesCount; t++) {
                                            if(res.body().getPlayersList().get(t).getTeamSide().equalsIgnoreCase("Team A")) {
                                                teamA = res.body().getPlayersList().get(t).getTeamName() +" ("+res.body().getPlayersList().get(t).getTeamShortName()+") ";
                                                teamAPlayers.add(res.body().getPlayersList().get(t));
                                            } else {
                                                teamB = res.body().getPlayersList().get(t).getTeamName() +" ("+res.body().getPlayersList().get(t).getTeamShortName()+") ";
                                                teamBPlayers.add(res.body().getPlayersList().get(t));
                                            }
                                        }
                                        // Titles are set before the adapters, so the tabs update
                                        // even when a team fragment's views are not ready and the
                                        // adapter step throws.
                                        setTabTitles(teamA, teamB);

                                        TeamAFragment teamAFragment = (TeamAFragment)pagerAdapter.getItem(0);
                                        TeamBFragment teamBFragment = ( TeamBFragment ) pagerAdapter.getItem(1);

                                        // Needs both team fragments to have created their views
                                        // already; if teamRecyclerView is still null the exception is
                                        // caught and only the spinner stops.
                                        teamAFragment.teamAdapter = new PlayerScoresAdapter(teamAFragment.getActivity(), teamAPlayers, teamAFragment.imageURL());
                                        teamAFragment.teamRecyclerView.setAdapter(teamAFragment.teamAdapter);

                                        teamBFragment.teamAdapter = new PlayerScoresAdapter(teamBFragment.getActivity(), teamBPlayers, teamBFragment.imageURL());
                                        teamBFragment.teamRecyclerView.setAdapter(teamBFragment.teamAdapter);

                                        stopRefreshing(swipeRefresh);
                                    } else {
                                        stopRefreshing(swipeRefresh);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        mainLayout.setVisibility(View.GONE);
                                        swipeRefresh.setVisibility(View.GONE);
                                    }
                                } else {
                                    stopRefreshing(swipeRefresh);
                                    showToast(activityContext, activityContext.getString(R.string.api_error));
                                }
                            } catch (Exception e) {
                                stopRefreshing(swipeRefresh);
                            }
                        }

                        @Override
                        public void onFailure(Call<PlayingXiResponse> call, Throwable t) {
                            stopRefreshing(swipeRefresh);
                            // Network failures keep whatever players were shown before.
                            showToast(activityContext, activityContext.getString(R.string.inter_conn_weak));
                        }
                    });
                } else {
                    showToast(activityContext, getString(R.string.no_internet));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * With no tabs, it adds two: team A first, then team B. Otherwise it renames tabs 0 and 1
     * where they exist. Any exception while editing the tabs is swallowed, but fill gravity is
     * still applied afterwards.
     */
    public void setTabTitles(String teamA, String teamB) {
        try {
            if (tabLayout.getTabCount() == 0) {
                TabLayout.Tab teamATab = tabLayout.newTab();
                teamATab.setText(teamA);
                tabLayout.addTab(teamATab);
                TabLayout.Tab teamBTab = tabLayout.newTab();
                teamBTab.setText(teamB);
                tabLayout.addTab(teamBTab);
            } else if (tabLayout.getTabCount() >= 0) {
                TabLayout.Tab teamATab = tabLayout.getTabAt(0);
                if (teamATab != null) {
                    teamATab.setText(teamA);
                }
                TabLayout.Tab teamBTab = tabLayout.getTabAt(1);
                if (teamBTab != null) {
                    teamBTab.setText(teamB);
                }
            }
        } catch (Exception e) {

        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
