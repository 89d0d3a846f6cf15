package app.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanerel.cricfun.Activity.MultiHomeActivity;
import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import com.quanerel.cricfun.utility.CricFun;

import app.cricket.MatchDetail;
import app.cricket.SeriesInfo;
import app.cricket.model.LiveMatch;
import app.helpers.RecyclerTouchListener;
import app.match.ui.LiveMatchPagerAdapter;
import app.match.ui.SeriesListAdapter;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Fragment showing live matches in a pager and series in a list; live scores arrive over a socket,
 * and when the socket fails or answers with a string the match list is reloaded from the API every
 * second instead.
 */
public class MatchesFragment extends BaseFragment {

    public View rootView;
    public ArrayList<LiveMatch> matchList;
    public ArrayList<SeriesInfo> seriesList;
    public RecyclerView upcomingRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public SeriesListAdapter seriesAdapter;
    public ViewPager viewPager;
    public LiveMatchPagerAdapter pagerAdapter;
    public e.d.b.d.a.f_2 socket;
    public SharedPreferences prefs;
    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static int tabIndex = 0;

    @Override
    public void C() {
        super.C();
        // detach the live score listener while connected
        if (socket != null && socket.c) {
            socket.a("broadcastScore", scoreListener);
        }
    }

    @Override
    public void D() {
        // attach the live score listener while connected
        if (socket != null && socket.c) {
            // Runs before the superclass call, so scores can arrive as soon as the fragment
            // resumes.
            socket.b("broadcastScore", scoreListener);
        }
        super.D();
    }

    @Override
    public void F() {
        super.F();
        // pollingTask is set in the same step as scheduler, so a non-null scheduler implies a task
        // to cancel.
        if (scheduler != null) {
            pollingTask.cancel(true);
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Override
    public void y() {
        super.y();
        // On teardown every listener this fragment registered is removed, so the shared socket
        // from CricFun no longer calls back into a dead fragment.
        if (socket != null && socket.c) {
            socket.a();
            socket.a("connect", connectListener);
            socket.a("disconnect", disconnectListener);
            socket.a("connect_error", connectErrorListener);
            socket.a("connect_timeout", connectErrorListener);
            socket.a("CONNECTION_ESTABLISHED", establishedListener);
            socket.a("broadcastScore", scoreListener);
        }
        // Polling is stopped whether or not the socket was connected, since a failed socket is
        // what starts it.
        stopPolling();
    }

    public ScheduledExecutorService scheduler;
    public ScheduledFuture<?> pollingTask;
    /**
     * Counts every poll tick; it is only ever incremented.
     */
    public int pollCount = 0;
    /**
     * Nothing here sets this to true, so the connect listener's branch runs only if another class
     * sets it.
     */
    public boolean connectPending = false;

    @Override
    public View a(LayoutInflater inflater, final ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_multiple_match, container, false);
        prefs = CricFun.getInstance().getPreferences();
        seriesList = new ArrayList<>();
        upcomingRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerUpcommingMatches);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(g());
        upcomingRecycler.setLayoutManager(mLayoutManager);
        upcomingRecycler.setItemAnimator(new d.r.d.g_2());
        matchList = new ArrayList<>();
        // Tapping a series row opens its detail screen through SeriesClickListener.
        upcomingRecycler.a(new RecyclerTouchListener(g(), upcomingRecycler, new SeriesClickListener(this)));
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull to refresh is turned off here; the spinner is driven only by startRefreshing and
        // stopRefreshing.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        startRefreshing(swipeRefresh);
        // The live matches load before the series request and before the pager adapter exists; the
        // callback uses pagerAdapter, which is normally set by the time the response arrives.
        loadMatches();
        try {
            if (g() != null) {
                if (isNetworkAvailable()) {
                    startRefreshing(swipeRefresh);
                    buildApi(baseURL()).getSeries().a(new SeriesCallback2(this));
                }
            }
        } catch (Exception e) {
        }
        dismissProgress();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // The adapter shares the same matchList instance that loadMatches and the score listener
        // change.
        pagerAdapter = new LiveMatchPagerAdapter(g(), matchList, teamURL());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager, true);

        if (isNetworkAvailable()) {
            // isNetworkAvailable is checked before reading socket.c, because socket stays null
            // until this assignment.
            socket = CricFun.getInstance().getSocket();
            if (socket.c) {
                // Already connected: only the score listener is needed, since the connection
                // listeners are still registered from before.
                socket.b("broadcastScore", scoreListener);
            } else {
                try {
                    if (socket != null && !socket.c) {
                        // connect, identify the device and register the socket listeners
                        socket.b();
                        JSONObject request = new JSONObject();
                        // The device's ANDROID_ID is sent as the user id in the connection
                        // request.
                        request.put("userid", Settings.Secure.getString(g().getContentResolver(), "android_id"));
                        socket.a("CONNECTION_REQUEST", request);
                        // The CONNECTION_ESTABLISHED reply decides between streaming scores and
                        // polling.
                        socket.b("CONNECTION_ESTABLISHED", establishedListener);
                        socket.b("disconnect", disconnectListener);
                        socket.b("connect", connectListener);
                        socket.b("connect_error", connectErrorListener);
                        socket.b("reconnect", reconnectListener);
                    }
                } catch (Exception e) {
                    Log.e(" Exception ", "" + e.getMessage());
                }
            }
        }
        updateFooter();
        return rootView;
    }

    public e.d.b.b.a.a_2 disconnectListener = new e.d.b.b.a.a_2() {
        @Override
        public void a(final Object... args) {
            Log.e(" onDisconnect ", " onDisconnect ");
            // Any disconnect moves to API polling; startPolling ignores repeat calls while a
            // scheduler exists.
            startPollingFromCallback(MatchesFragment.this);
        }
    };
    public e.d.b.b.a.a_2 connectListener = new e.d.b.b.a.a_2() {
        @Override
        public void a(final Object... args) {
            Log.e(" onConnect ", "" + args.toString());
            if (connectPending) {
                Log.e(" onConnect ", "" + socket.c);
                connectPending = false;
            }
        }
    };
    public e.d.b.b.a.a_2 connectErrorListener = new e.d.b.b.a.a_2() {
        @Override
        public void a(final Object... args) {
            Log.e(" onConnectError ", " onConnectError ");
            startPollingFromCallback(MatchesFragment.this);
        }
    };

    public e.d.b.b.a.a_2 reconnectListener = new e.d.b.b.a.a_2() {
        @Override
        public void a(final Object... args) {
            Log.e(" onReconnection ", "" + args.toString());
        }
    };

    public e.d.b.b.a.a_2 establishedListener = new e.d.b.b.a.a_2() {
        @Override
        public void a(final Object... args) {
            try {
                Log.e(" onConnectionEstb ", "" + socket.c);

                // a string reply means no live feed: fall back to polling
                if (args[0] instanceof String) {
                    startPolling();
                    Log.e(" Response [0]", "" + args[0]);
                } else {
                    try {
                        // Registering the score listener can throw; polling then takes over so
                        // scores still update.
                        socket.b("broadcastScore", scoreListener);
                    } catch (Exception ex) {
                        Log.e(" Exception ", " mCallApi");
                        startPolling();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public e.d.b.b.a.a_2 scoreListener = new e.d.b.b.a.a_2() {
        @Override
        public void a(final Object... args) {
            // Socket events arrive off the UI thread, and the adapter has to be updated on the
            // main thread.
            g().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MatchDetail match = new e.e.d.j_2().a(args[0].toString(), MatchDetail.class);
                        // If the payload does not parse into a match, the full list is fetched
                        // again.
                        if (match == null) {
                            reloadMatches(MatchesFragment.this);
                            return;
                        }

                        for (int i = 0; i < matchList.size(); i++) {
                            // Only matches already in the list are updated; a score for an unknown
                            // match id is dropped.
                            if (match.getMatchId() == matchList.get(i).getMatchId()) {
                                Log.e(" stream Main", "" + args[0].toString());

                                try {
                                    matchList.get(i).setMatchId(match.getMatchId());
                                    matchList.get(i).setTeamA(match.getTeamA());
                                    matchList.get(i).setTeamB(match.getTeamB());
                                    matchList.get(i).setTeamABanner(match.getTeamABanner());
                                    matchList.get(i).setTeamBBanner(match.getTeamBBanner());
                                    // A streamed score marks the match as live and clears its
                                    // message.
                                    matchList.get(i).setLiveStatus(1);
                                    matchList.get(i).setMessage("");
                                    matchList.get(i).setMatchDetail(match);
                                    pagerAdapter.c();
                                } catch (Exception e) {

                                }
                            }
                        }
                    } catch (Exception e1) {
                        reloadMatches(MatchesFragment.this);
                    }
                }
            });
        }
    };

    public static void reloadMatches(MatchesFragment ft) {
        ft.loadMatches();
    }

    public final void loadMatches() {
        try {
            if (isNetworkAvailable()) {
                buildApi(baseURL()).getLiveMatches().a(new l.f_2<ArrayList<LiveMatch>>() {
                    @Override
                    public void a(l.d_2<ArrayList<LiveMatch>> call, l.c0<ArrayList<LiveMatch>> response) {
                        try {
                            // Only an HTTP 200 replaces the list; other codes keep the current
                            // matches and the spinner.
                            if (response.a.e_3 == 200) {
                                matchList.clear();
                                for (int i = 0; i < response.b.size(); i++) {
                                    // the first entry with footer data sets the footer banner once
                                    if(response.b.get(i).getFooterStatus().length() > 0
                                       && response.b.get(i).getFooterUrl() != null
                                       && !footerSaved) {
                                        savePreference(MatchesFragment.this, "starMainfooterurl", response.b.get(i).getFooterUrl());
                                        savePreference(MatchesFragment.this, "starMainfooterredirect", response.b.get(i).getFooterRedirect());
                                        updateFooter();
                                        footerSaved = true;
                                    }
                                    matchList.add(response.b.get(i));
                                }
                                pagerAdapter.setMatchList(matchList);
                                pagerAdapter.c();
                                stopRefreshing(swipeRefresh);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void a(l.d_2<ArrayList<LiveMatch>> call, Throwable t) {
                        Log.e("onFailure ", "" + t.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs loadMatches right away and then every second on a single background thread; only one
     * scheduler exists at a time.
     */
    public final void startPolling() {
        try {
            if (scheduler == null) {
                // reload the matches every second
                scheduler = Executors.newSingleThreadScheduledExecutor();
                pollingTask = scheduler.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        pollCount += 1;
                        loadMatches();
                    }
                }, 0, 1, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startPollingFromCallback(MatchesFragment self) {
        self.startPolling();
    }


    public boolean footerSaved = false;

    /**
     * Shows the saved footer banner if a URL is stored, otherwise the default footer; the views
     * are static fields of MultiHomeActivity.
     */
    public final void updateFooter() {
        try {
            if (prefs==null) return;
            Runnable footerRunnable;
            if (!TextUtils.isEmpty(prefs.getString("starMainfooterurl", ""))) {
                footerRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MultiHomeActivity.footerBanner.setVisibility(View.VISIBLE);
                            MultiHomeActivity.defaultFooter.setVisibility(View.GONE);
                            e.b.a.b.a(g())
                                    .a(prefs.getString("starMainfooterurl", ""))
                                    .a(true)
                                    .a(e.b.a.o.n.k_2.a_4)
                                    .a(MultiHomeActivity.footerBanner);
                            MultiHomeActivity.footerBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!TextUtils.isEmpty(prefs.getString("starMainfooterredirect", ""))) {
                                        openUrl(prefs.getString("starMainfooterredirect", ""));
                                    }
                                }
                            });
                        } catch (Exception ex) {
                        }
                    }
                };
            } else {
                footerRunnable = new Runnable() {
                    @Override
                    public void run() {
                        MultiHomeActivity.defaultFooter.setVisibility(View.VISIBLE);
                        MultiHomeActivity.footerBanner.setVisibility(View.GONE);
                    }
                };
            }
            // Throws if the fragment has no activity; the catch below swallows it.
            g().runOnUiThread(footerRunnable);
        } catch (Exception e) {
        }
    }

    public static void savePreference(MatchesFragment self, String key, String value) {
        if (self.prefs == null) return;
        // Writes only when the stored value is empty or different, to avoid needless apply calls.
        if (TextUtils.isEmpty(self.prefs.getString(key, ""))  ||
                !self.prefs.getString(key, "").equals(value)) {
            SharedPreferences.Editor editor = self.prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Same steps as the teardown in F; after this, startPolling can create a new scheduler.
     */
    public final void stopPolling() {
        if (scheduler != null) {
            pollingTask.cancel(true);
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

}
