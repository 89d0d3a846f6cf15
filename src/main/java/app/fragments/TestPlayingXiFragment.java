/*
 * Shows the playing XI of the match in HomeActivity.matchId as an expandable list, grouped by team
 * side and inning. loadPlayers runs on creation and on each swipe-to-refresh through
 * TestPlayingXiRefreshListener, enqueuing a request. Its callback rebuilds every list and map,
 * clears the view, and then adds, for each section, a heading, its players and a player header
 * row. The refresh spinner starts before the call and is stopped on success, on a false success
 * flag, on any exception and on failure.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.cricfun.Activity.HomeActivity;
import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import com.quanerel.cricfun.utility.CricFun;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import app.cricket.model.PlayingXiResponse;
import app.match.ui.InningsHeadingHolder;
import app.match.ui.PlayerSampleHolder;
import app.match.ui.TeamPlayerHeaderHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestPlayingXiFragment extends BaseFragment {

    public SwipeRefreshLayout swipeRefresh;
    public ExpandablePlaceHolderView placeHolderView;
    /**
     * Maps each "<team side>-<inning>" key to the last player seen with it; it decides which
     * sections appear and what each heading shows.
     */
    public HashMap<String, PlayingXiResponse.PlayerEntry> sectionMap;
    public Context activityContext;
    /**
     * Every returned player, in response order.
     */
    public ArrayList<PlayingXiResponse.PlayerEntry> allPlayers;
    /**
     * Team A players whose inning is 1; any other inning value sends a Team A player to
     * teamASecondInnings.
     */
    public ArrayList<PlayingXiResponse.PlayerEntry> teamAFirstInnings;
    public ArrayList<PlayingXiResponse.PlayerEntry> teamASecondInnings;
    /**
     * The same split for Team B players.
     */
    public ArrayList<PlayingXiResponse.PlayerEntry> teamBFirstInnings;
    public ArrayList<PlayingXiResponse.PlayerEntry> teamBSecondInnings;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.test_playing_xi, container, false);
        CricFun.getInstance().getPreferences();
        // Stored because the callback's toasts use it after this method has returned.
        activityContext = getActivity();
        placeHolderView = (ExpandablePlaceHolderView) v.findViewById(R.id.expandableView);
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh is wired before the first load, so the spinner view exists when
        // loadPlayers starts it.
        swipeRefresh.setOnRefreshListener(new TestPlayingXiRefreshListener(this));
        loadPlayers();
        return v;
    }

    /**
     * Static entry point that only runs loadPlayers on the given fragment.
     */
    public static void reload(TestPlayingXiFragment fragment) {
        fragment.loadPlayers();
    }

    /**
     * Sends nothing when the fragment has no activity and only shows a no-internet toast when
     * offline; any exception thrown while building or enqueuing the call is swallowed.
     */
    public final void loadPlayers() {
        try {

            if (getActivity() != null) {

                if (isNetworkAvailable()) {
                    startRefreshing(swipeRefresh);
                    HashMap<String, String> map = new HashMap<>();
                    // The match id is read from HomeActivity at each load, so a refresh follows
                    // its current value.
                    map.put("MatchId", "" + HomeActivity.matchId);
                    Call<PlayingXiResponse> call = buildApi(baseURL()).getAllPlayers(map);
                    call.enqueue(new Callback<PlayingXiResponse>() {
                        @Override
                        public void onResponse(Call<PlayingXiResponse> call, Response<PlayingXiResponse> response) {
                            try {
                                // A null body throws here and is handled by the catch below, which
                                // stops the spinner and shows the API error.
                                if (response.body().getSuccess()) {

                                    // Old rows are removed and all collections recreated, so a
                                    // refresh never appends to an earlier result.
                                    placeHolderView.removeAllViews();
                                    allPlayers = new ArrayList<>();
                                    sectionMap = new HashMap<>();
                                    teamAFirstInnings = new ArrayList<>();
                                    teamASecondInnings = new ArrayList<>();
                                    teamBFirstInnings = new ArrayList<>();
                                    teamBSecondInnings = new ArrayList<>();

                                    if (response.body().getPlayersList().size() > 0) {
                                        // Players are handled in list order, which fixes their
                                        // order within each team list before the reversal below.
                                        for (int i = 0; i < response.body().getPlayersList().size(); i++) {
                                            allPlayers.add(response.body().getPlayersList().get(i));

                                            // A player whose side matches neither team name,
                                            // ignoring case, joins no team list but still gets a
                                            // sectionMap entry.
                                            if (response.body().getPlayersList().get(i).getTeamSide().equalsIgnoreCase("Team A")) {
                                                if (response.body().getPlayersList().get(i).getInning() == 1)
                                                    teamAFirstInnings.add(response.body().getPlayersList().get(i));
                                                else
                                                    teamASecondInnings.add(response.body().getPlayersList().get(i));
                                            } else if (response.body().getPlayersList().get(i).getTeamSide().equalsIgnoreCase("Team B")) {
                                                if (response.body().getPlayersList().get(i).getInning() == 1)
                                                    teamBFirstInnings.add(response.body().getPlayersList().get(i));
                                                else
                                                    teamBSecondInnings.add(response.body().getPlayersList().get(i));
                                            }
                                            // One section per "<team side>-<inning>" key
                                            sectionMap.put(response.body().getPlayersList().get(i).getTeamSide()
                                                    + "-" + response.body().getPlayersList().get(i).getInning(), response.body().getPlayersList().get(i));
                                        }
                                    }

                                    // HashMap order is unspecified, so the order of sections on
                                    // screen is not fixed. The heading shows the last player put
                                    // under its key. The side is matched case-insensitively, as
                                    // above, and it splits on "-". A side containing "-" gets a
                                    // heading but no players.
                                    for (Map.Entry<String, PlayingXiResponse.PlayerEntry> entry : sectionMap.entrySet()) {

                                        // Each section gets its heading first, then its players,
                                        // then a TeamPlayerHeaderHolder row, so every section ends
                                        // with that row.
                                        placeHolderView.addView(new InningsHeadingHolder(getContext(), entry.getValue()));
                                        String[] values = entry.getKey().split("-");
                                        // Example: key "Team A-1" splits into "Team A" and "1", so
                                        // teamAFirstInnings is shown.
                                        if (values[1].equals("1") && values[0].equalsIgnoreCase("Team A")) {
                                            // The reversal is in place, so the players appear in
                                            // the opposite of their response order.
                                            Collections.reverse(teamAFirstInnings);
                                            for (PlayingXiResponse.PlayerEntry player : teamAFirstInnings) {
                                                placeHolderView.addView(new PlayerSampleHolder(getContext(), player));
                                            }
                                        } else if (values[1].equals("1") && values[0].equalsIgnoreCase("Team B")) {
                                            Collections.reverse(teamBFirstInnings);
                                            for (PlayingXiResponse.PlayerEntry player : teamBFirstInnings) {
                                                placeHolderView.addView(new PlayerSampleHolder(getContext(), player));
                                            }
                                        } else if (values[1].equals("2") && values[0].equalsIgnoreCase("Team A")) {
                                            Collections.reverse(teamASecondInnings);
                                            for (PlayingXiResponse.PlayerEntry player : teamASecondInnings)
                                                placeHolderView.addView(new PlayerSampleHolder(getContext(), player));
                                        } else if (values[1].equals("2") && values[0].equalsIgnoreCase("Team B")) {
                                            Collections.reverse(teamBSecondInnings);
                                            for (PlayingXiResponse.PlayerEntry player : teamBSecondInnings)
                                                placeHolderView.addView(new PlayerSampleHolder(getContext(), player));
                                        }
                                        placeHolderView.addView(new TeamPlayerHeaderHolder(getContext()));

                                    }

                                    // On the success path, the spinner stops only after all rows
                                    // are added.
                                    stopRefreshing(swipeRefresh);

                                } else {
                                    // A false success flag keeps the earlier rows, because
                                    // removeAllViews runs only on success.
                                    stopRefreshing(swipeRefresh);
                                    showToast(activityContext, getString(R.string.api_error));
                                }
                            } catch (Exception ex) {
                                // This can follow a null body, a null team side or a view error;
                                // rows added before the throw remain on screen.
                                stopRefreshing(swipeRefresh);
                                showToast(activityContext, activityContext.getString(R.string.api_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<PlayingXiResponse> call, Throwable t) {
                            // A failed call stops the spinner and shows a toast; the rows stay.
                            stopRefreshing(swipeRefresh);
                            showToast(activityContext, activityContext.getString(R.string.inter_conn_weak));
                        }

                    });
                } else
                    showToast(activityContext, getString(R.string.no_internet));
            }
        } catch (Exception ex) {
        }
    }

}
