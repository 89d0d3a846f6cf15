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

import app.cricket.playingxi.PlayingXiResponse;
import app.match.ui.PlayerScoresAdapter;
import app.pager.FragmentListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Shows the playing eleven of the match in HomeActivity.matchId as two tabs, one per team, each
 * filled from a single playing-XI response split by team type.
 */
public class PlayingXiFragment extends BaseFragment {

    public Context context3;

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public FragmentListAdapter pagerAdapter;
    public List<Fragment> fragments = new Vector<Fragment>();
    public LinearLayout mainLayout, noDataLayout;

    public ArrayList<PlayingXiResponse.PlayerEntry> teamAPlayers, teamBPlayers;

    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.playing_xi_fragment, container, false);
        CricFun.getInstance().getPreferences();
        context3 = g();

        mainLayout = rootView.findViewById(R.id.mainLL);
        noDataLayout = rootView.findViewById(R.id.noDataLy);
        tabLayout = rootView.findViewById(R.id.tabLayout);

        // Initializing the TabLayout
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);

        viewPager = rootView.findViewById(R.id.pager);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh goes through TabRefreshListener, which holds this fragment;
        // refresh(PlayingXiFragment) reruns the same load.
        swipeRefresh.setOnRefreshListener(new TabRefreshListener(this));

        // Scheme colors for animation
        swipeRefresh.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent
        );

        // The request is started before the pager is built, so the adapter is created here on the
        // main thread before the response can be handled there.
        loadPlayingXi();

        // Clearing keeps the list at exactly two entries when the view is recreated; the response
        // handler casts pager item 0 to TeamAFragment and item 1 to TeamBFragment, so this order
        // must not change.
        fragments.clear();
        fragments.add(new TeamAFragment());
        fragments.add(new TeamBFragment());
        // The tab count is read before any tabs are added, so on a first build with an empty
        // TabLayout it is 0 here.
        pagerAdapter = new FragmentListAdapter(g().g(), tabLayout.getTabCount(), fragments);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.a(new TabSelectionListener2(this));

        return rootView;

    }

    public static void refresh(PlayingXiFragment fragment) {
        fragment.loadPlayingXi();
    }

    /**
     * Does nothing when the fragment has no host from g(); without a network it only shows a toast
     * and does not start the refresh spinner.
     */
    public final void loadPlayingXi() {
        try {
            if(g()!=null) {
                if(isNetworkAvailable()) {
                    startRefreshing(swipeRefresh);
                    HashMap<String, String> map = new HashMap<>();
                    // The match id comes from the static field on HomeActivity, so it reflects
                    // whichever match that activity last set.
                    map.put("MatchId", "" + HomeActivity.matchId);
                    l.d_2<PlayingXiResponse> call = buildApi(baseURL()).getPlayingXi(map);
                    call.a(new l.f_2<PlayingXiResponse>() {
                        @Override
                        public void a(l.d_2<PlayingXiResponse> call, l.c0<PlayingXiResponse> res) {
                            try {
                                // A response that is not successful leaves the spinner running and
                                // the layouts unchanged.
                                if (res.b.isSuccess()) {
                                    swipeRefresh.setVisibility(View.VISIBLE);
                                    mainLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);

                                    // New lists on each load, so a refresh replaces the players
                                    // instead of appending to the old ones.
                                    teamAPlayers = new ArrayList<PlayingXiResponse.PlayerEntry>();
                                    teamBPlayers = new ArrayList<PlayingXiResponse.PlayerEntry>();

                                    // Stays null if no entry falls on that side, and then reaches
                                    // setTabTitles as null.
                                    String teamA = null, teamB = null;

                                    //Save response in ArrayList
                                    int itemEntriesCount = res.b.getData().size();
                                    if(itemEntriesCount>0) {
                                        for (int t = 0; t < itemEntriesCount; t++) {
                                            // Only the exact type "Team A", ignoring case, goes to
                                            // the first tab; any other value, even a blank or
                                            // misspelled one, is put in team B. A null team type
                                            // throws and ends up in the catch below.
                                            if(res.b.getData().get(t).getTeamType().equalsIgnoreCase("Team A")) {
                                                // Every entry repeats its team's name, so the last
                                                // one seen sets the title, e.g. "India (IND) " with
                                                // a trailing space.
                                                teamA = res.b.getData().get(t).getTeamName() +" ("+res.b.getData().get(t).getTeamShortName()+") ";
                                                teamAPlayers.add(res.b.getData().get(t));
                                            } else {
                                                teamB = res.b.getData().get(t).getTeamName() +" ("+res.b.getData().get(t).getTeamShortName()+") ";
                                                teamBPlayers.add(res.b.getData().get(t));
                                            }
                                        }
                                        setTabTitles(teamA, teamB);

                                        TeamAFragment teamAFragment = (TeamAFragment)pagerAdapter.getItem(0);
                                        TeamBFragment teamBFragment = ( TeamBFragment ) pagerAdapter.getItem(1);

                                        // Needs both team fragments to have created their views
                                        // already; if recyclerView is still null the exception is
                                        // caught and only the spinner stops.
                                        teamAFragment.adapter = new PlayerScoresAdapter(teamAFragment.g(), teamAPlayers, teamAFragment.imageURL());
                                        teamAFragment.recyclerView.setAdapter(teamAFragment.adapter);

                                        teamBFragment.adapter = new PlayerScoresAdapter(teamBFragment.g(), teamBPlayers, teamBFragment.imageURL());
                                        teamBFragment.recyclerView.setAdapter(teamBFragment.adapter);

                                        stopRefreshing(swipeRefresh);
                                    } else {
                                        stopRefreshing(swipeRefresh);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        mainLayout.setVisibility(View.GONE);
                                        swipeRefresh.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                stopRefreshing(swipeRefresh);
                            }
                        }

                        @Override
                        public void a(l.d_2<PlayingXiResponse> call, Throwable t) {
                            stopRefreshing(swipeRefresh);
                            showToast(context3, PlayingXiFragment.this.a(R.string.inter_conn_weak));
                        }
                    });
                } else {
                    showToast(context3, a(R.string.no_internet));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the two tabs on the first call and renames them later, so the tab count stays at two
     * over refreshes.
     */
    public void setTabTitles(String teamA, String teamB) {
        try {
            if (tabLayout.getTabCount() == 0) {
                TabLayout.g_2 teamATab = tabLayout.d();
                teamATab.a(teamA);
                tabLayout.a(teamATab);
                TabLayout.g_2 teamBTab = tabLayout.d();
                teamBTab.a(teamB);
                tabLayout.a(teamBTab);
            } else if (tabLayout.getTabCount() >= 0) {
                TabLayout.g_2 teamATab = tabLayout.b(0);
                if (teamATab != null) {
                    teamATab.a(teamA);
                }
                TabLayout.g_2 teamBTab = tabLayout.b(1);
                if (teamBTab != null) {
                    teamBTab.a(teamB);
                }
            }
        } catch (Exception e) {

        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
