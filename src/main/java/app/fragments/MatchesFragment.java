/*
 * Shows live matches in a tabbed pager and a list of series below it, and keeps the pager's scores
 * current either from socket pushes or by re-fetching the live-line list once a second.
 * onCreateView builds the views and requests both lists. It then attaches listeners to a socket
 * that is already connected, or connects and sends a CONNECTION_REQUEST carrying the device id.
 * The CONNECTION_ESTABLISHED reply picks the mode: a String reply starts polling, and anything
 * else attaches scoreListener, which patches matching entries of matchList in place. Disconnects
 * and connect errors also start polling, and onStop and onDestroy end it. The first live match
 * carrying footer data stores a banner URL and redirect in preferences, and updateFooter uses them
 * to switch the host activity between its footer image and its ad view.
 */
package app.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quanerel.cricfun.Activity.MultiHomeActivity;
import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import com.quanerel.cricfun.utility.CricFun;

import app.cricket.MatchDetail;
import app.cricket.SeriesInfo;
import app.cricket.model.LiveLineMatch;
import app.cricket.ui.RecyclerTouchListener;
import app.match.ui.LiveMatchPagerAdapter;
import app.match.ui.SeriesListAdapter;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchesFragment extends BaseFragment {

    public View rootView;
    /**
     * The same list object is handed to pagerAdapter at creation and again through setMatchList.
     * loadMatches clears and refills it in place, and scoreListener edits its entries, so the
     * adapter always sees the current contents after notifyDataSetChanged.
     */
    public ArrayList<LiveLineMatch> matchList;
    /**
     * MatchesSeriesCallback appends to this list and SeriesClickListener reads it by row position,
     * so its order has to match the recycler rows.
     */
    public ArrayList<SeriesInfo> seriesList;
    public RecyclerView upcomingRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public SeriesListAdapter seriesAdapter;
    public ViewPager viewPager;
    public LiveMatchPagerAdapter pagerAdapter;
    /**
     * Assigned only in onCreateView, and only when the network is available; onPause, onResume and
     * onDestroy check it for null before use.
     */
    public Socket socket;
    /**
     * Read by updateFooter and savePreference, both of which return early while it is still null.
     */
    public SharedPreferences prefs;
    public static int tabIndex = 0;

    /**
     * Detaching here means pushes that arrive while the fragment is paused no longer edit
     * matchList or the adapter.
     */
    @Override
    public void onPause() {
        super.onPause();
        // detach the live score listener while connected
        if (socket != null && socket.connected()) {
            socket.off("broadcastScore", scoreListener);
        }
    }

    /**
     * Counterpart of onPause. The listener is re-added only if the socket reports connected at
     * this moment.
     */
    @Override
    public void onResume() {
        // attach the live score listener while connected
        if (socket != null && socket.connected()) {
            socket.on("broadcastScore", scoreListener);
        }
        super.onResume();
    }

    /**
     * Synchronized on the fragment, like startPolling and stopPolling, so a new poller cannot be
     * created halfway through this teardown. cancel(true) interrupts a tick that is running,
     * shutdownNow ends the executor thread, and setting scheduler to null lets startPolling build
     * a fresh one later.
     */
    @Override
    public synchronized void onStop() {
        super.onStop();
        if (scheduler != null) {
            pollingTask.cancel(true);
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * With no arguments, socket.off() removes all listeners registered on that socket; the named
     * removals after it then find nothing left to remove. stopPolling does nothing if onStop
     * already cleared the scheduler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socket != null) {
            socket.off();
            socket.off("connect", connectListener);
            socket.off("disconnect", disconnectListener);
            socket.off("connect_error", connectErrorListener);
            socket.off("reconnect", reconnectListener);
            socket.off("CONNECTION_ESTABLISHED", establishedListener);
            socket.off("broadcastScore", scoreListener);
        }
        stopPolling();
    }

    /**
     * Non-null only while polling runs. startPolling treats null as "not running", so at most one
     * poller exists at a time.
     */
    public ScheduledExecutorService scheduler;
    public ScheduledFuture<?> pollingTask;
    /**
     * Counts poll ticks since the fragment was created; stopPolling does not reset it.
     */
    public int pollCount = 0;
    public boolean connectPending = false;

    /**
     * The order of steps matters here: prefs and matchList are assigned before loadMatches is
     * called, and so before any callback can reach updateFooter or matchList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_multiple_match, container, false);
        prefs = CricFun.getInstance().getPreferences();
        seriesList = new ArrayList<>();
        upcomingRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerUpcommingMatches);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        upcomingRecycler.setLayoutManager(mLayoutManager);
        upcomingRecycler.setItemAnimator(new DefaultItemAnimator());
        matchList = new ArrayList<>();
        // Taps on series rows go to SeriesClickListener, which looks the series up in seriesList
        // by position.
        upcomingRecycler.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), upcomingRecycler, new SeriesClickListener(this)));
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setRefreshing(false);
        // The swipe gesture is disabled, so the spinner is driven only by the startRefreshing and
        // stopRefreshing calls.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        startRefreshing(swipeRefresh);
        // This only enqueues the request; the response callback is what fills matchList and calls
        // pagerAdapter, which is created further down.
        loadMatches();
        // An exception while requesting series is swallowed, so the pager and socket setup below
        // still run.
        try {
            if (getActivity() != null) {
                if (isNetworkAvailable()) {
                    startRefreshing(swipeRefresh);
                    buildApi(baseURL()).getLiveSeries().enqueue(new MatchesSeriesCallback(this));
                }
            }
        } catch (Exception e) {
        }
        dismissProgress();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // The adapter holds matchList itself rather than a copy, so later in-place changes appear
        // after notifyDataSetChanged.
        pagerAdapter = new LiveMatchPagerAdapter(getActivity(), matchList, teamURL());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        // The true flag makes the tabs rebuild whenever the adapter's data set changes, so the
        // number of tabs follows matchList.
        tabLayout.setupWithViewPager(viewPager, true);

        if (isNetworkAvailable()) {
            // isNetworkAvailable is checked before reading socket.connected(), because socket stays
            // null until this assignment.
            socket = CricFun.getInstance().getSocket();
            if (socket.connected()) {
                // Already connected: the score listener and the polling fallbacks are needed.
                socket.on("broadcastScore", scoreListener);
                // Both disconnect and connect_error fall back to polling through
                // startPollingFromCallback.
                socket.on("disconnect", disconnectListener);
                socket.on("connect_error", connectErrorListener);
            } else {
                try {
                    if (socket != null && !socket.connected()) {
                        // connect, identify the device and register the socket listeners
                        socket.connect();
                        // The request carries the device's ANDROID_ID under "userid", and
                        // establishedListener handles the server's reply.
                        JSONObject request = new JSONObject();
                        request.put("userid", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
                        socket.emit("CONNECTION_REQUEST", request);
                        socket.on("CONNECTION_ESTABLISHED", establishedListener);
                        socket.on("disconnect", disconnectListener);
                        socket.on("connect", connectListener);
                        socket.on("connect_error", connectErrorListener);
                        socket.on("reconnect", reconnectListener);
                    }
                } catch (Exception e) {
                    Log.e(" Exception ", "" + e.getMessage());
                }
            }
        }
        // Applies whatever footer URL preferences already hold, before any new live-line response
        // arrives.
        updateFooter();
        return rootView;
    }

    /**
     * Each disconnect asks for polling; startPolling leaves a running scheduler alone, so repeated
     * disconnects still share one poller.
     */
    public Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e(" onDisconnect ", " onDisconnect ");
            startPollingFromCallback(MatchesFragment.this);
        }
    };
    public Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e(" onConnect ", "" + args.toString());
            if (connectPending) {
                Log.e(" onConnect ", "" + socket.connected());
                connectPending = false;
            }
        }
    };
    /**
     * A failed connect attempt also switches to polling, so matchList keeps updating without a
     * socket.
     */
    public Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e(" onConnectError ", " onConnectError ");
            startPollingFromCallback(MatchesFragment.this);
        }
    };

    public Emitter.Listener reconnectListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e(" onReconnection ", "" + args.toString());
        }
    };

    /**
     * An empty args array makes args[0] throw; the outer catch absorbs it, and then neither
     * polling nor the score listener is started.
     */
    public Emitter.Listener establishedListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            try {
                Log.e(" onConnectionEstb ", "" + socket.connected());

                // a string reply means no live feed: fall back to polling
                if (args[0] instanceof String) {
                    startPolling();
                    Log.e(" Response [0]", "" + args[0]);
                } else {
                    try {
                        socket.on("broadcastScore", scoreListener);
                    } catch (Exception ex) {
                        // If attaching the score listener throws, polling takes over instead.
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
    public Emitter.Listener scoreListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Socket events arrive off the UI thread, and the adapter has to be updated on the
            // main thread. An event can still arrive once the fragment is detached.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each push is parsed from the first argument's JSON text. A null result
                        // or any exception during the update reloads the whole list instead.
                        MatchDetail match = new Gson().fromJson(args[0].toString(), MatchDetail.class);
                        if (match == null) {
                            reloadMatches(MatchesFragment.this);
                            return;
                        }

                        // Every entry whose id equals the pushed id is updated, so duplicate ids
                        // in matchList all receive the score. A push for an id that is not in the
                        // list is dropped without a reload.
                        for (int i = 0; i < matchList.size(); i++) {
                            if (match.getMatchId() == matchList.get(i).getMatchId()) {
                                Log.e(" stream Main", "" + args[0].toString());

                                try {
                                    matchList.get(i).setMatchId(match.getMatchId());
                                    matchList.get(i).setTeamA(match.getTeamA());
                                    matchList.get(i).setTeamB(match.getTeamB());
                                    matchList.get(i).setTeamAImage(match.getTeamABanner());
                                    matchList.get(i).setTeamBImage(match.getTeamBBanner());
                                    // Each push sets status to 1 and clears the ad message for
                                    // that entry, overriding what loadMatches delivered until the
                                    // next reload.
                                    matchList.get(i).setStatus(1);
                                    matchList.get(i).setAdMsg("");
                                    matchList.get(i).setLiveScore(match);
                                    pagerAdapter.notifyDataSetChanged();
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

    /**
     * Runs from onCreateView, from every poll tick and after a failed push parse, so it requests
     * once per second while polling is active. A non-200 response or a failure leaves matchList
     * unchanged. A null body throws inside the outer try, and the catch only logs it.
     */
    public final void loadMatches() {
        try {
            if (isNetworkAvailable()) {
                buildApi(baseURL()).getLiveLine().enqueue(new Callback<ArrayList<LiveLineMatch>>() {
                    @Override
                    public void onResponse(Call<ArrayList<LiveLineMatch>> call, Response<ArrayList<LiveLineMatch>> response) {
                        try {
                            if (response.code() == 200) {
                                // Clearing and re-adding keeps the same list object that
                                // pagerAdapter holds.
                                matchList.clear();
                                for (int i = 0; i < response.body().size(); i++) {
                                    // the first entry with footer data sets the footer banner once
                                    if(response.body().get(i).getFooterStatus().length() > 0
                                       && response.body().get(i).getFooterUrl() != null
                                       && !footerSaved) {
                                        // footerSaved is never reset, so later responses and poll
                                        // ticks do not rewrite the footer even if it changes. A
                                        // null footer status throws above; the catch then leaves
                                        // matchList holding only the entries added so far and
                                        // skips the adapter refresh.
                                        savePreference(MatchesFragment.this, "starMainfooterurl", response.body().get(i).getFooterUrl());
                                        savePreference(MatchesFragment.this, "starMainfooterredirect", response.body().get(i).getFooterRedirect());
                                        updateFooter();
                                        footerSaved = true;
                                    }
                                    matchList.add(response.body().get(i));
                                }
                                pagerAdapter.setMatchList(matchList);
                                pagerAdapter.notifyDataSetChanged();
                                stopRefreshing(swipeRefresh);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<LiveLineMatch>> call, Throwable t) {
                        Log.e("onFailure ", "" + t.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized with stopPolling and onStop, so callers on socket threads create at most one
     * scheduler. The first tick runs at once (delay 0) and then every 1 second on the executor's
     * thread, not the main thread.
     */
    public final synchronized void startPolling() {
        try {
            if (scheduler == null) {
                // reload the matches every second
                scheduler = Executors.newSingleThreadScheduledExecutor();
                pollingTask = scheduler.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        pollCount += 1;
                        // A task that throws would stop all later ticks of scheduleAtFixedRate.
                        // loadMatches catches its own exceptions, so the schedule keeps going.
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


    /**
     * Set once the first footer from loadMatches has been stored, and never cleared for the life
     * of the fragment.
     */
    public boolean footerSaved = false;

    /**
     * A non-empty stored footer URL shows the footer image loaded by Glide and hides the ad view;
     * an empty one does the reverse. The chosen runnable is posted with runOnUiThread. If
     * getActivity() is null the call throws and the outer catch absorbs it, so a detached fragment
     * changes nothing.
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
                            MultiHomeActivity.footerAdImage.setVisibility(View.VISIBLE);
                            MultiHomeActivity.adView.setVisibility(View.GONE);
                            // The image skips Glide's memory cache but is kept in the disk cache.
                            Glide.with(getActivity())
                                    .load(prefs.getString("starMainfooterurl", ""))
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(MultiHomeActivity.footerAdImage);
                            MultiHomeActivity.footerAdImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The redirect is read at click time, so a redirect saved
                                    // after this listener was set still applies.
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
                        MultiHomeActivity.adView.setVisibility(View.VISIBLE);
                        MultiHomeActivity.footerAdImage.setVisibility(View.GONE);
                    }
                };
            }
            getActivity().runOnUiThread(footerRunnable);
        } catch (Exception e) {
        }
    }

    /**
     * Writes only when the value differs from the stored one or the stored one is empty. For
     * example, stored "a" with value "a" writes nothing, and stored "" with value "" writes again.
     * apply() updates the in-memory preferences at once, so the updateFooter call right after the
     * save already reads the new URL.
     */
    public static void savePreference(MatchesFragment self, String key, String value) {
        if (self.prefs == null) return;
        if (TextUtils.isEmpty(self.prefs.getString(key, ""))  ||
                !self.prefs.getString(key, "").equals(value)) {
            SharedPreferences.Editor editor = self.prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Same steps as the teardown in onStop; after this, startPolling can create a new scheduler.
     */
    public final synchronized void stopPolling() {
        if (scheduler != null) {
            pollingTask.cancel(true);
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

}
