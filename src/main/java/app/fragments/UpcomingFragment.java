package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;

import app.cricket.model.MatchListResponse;
import app.match.ui.UpcomingMatchAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment listing upcoming matches, with pull to refresh.
 */
public class UpcomingFragment extends BaseFragment {

    public ArrayList<MatchListResponse.MatchInfo> upcomingList;
    public RecyclerView upcomingRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public UpcomingMatchAdapter upcomingAdapter;
    public Context activityContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.upcoming_match_fragment, container, false);
        // This context is kept for toasts, since the callbacks can finish after the fragment
        // detaches.
        activityContext = getActivity();
        upcomingRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerUpcoming);
        // The application context is given to the layout manager so it holds no reference to the
        // activity.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        upcomingRecycler.setLayoutManager(mLayoutManager);
        upcomingRecycler.setItemAnimator(new DefaultItemAnimator());

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new UpcomingRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        loadUpcoming();
        return rootView;
    }

    public static void refreshUpcoming(UpcomingFragment ft) {
        ft.loadUpcoming();
    }

    public final void loadUpcoming() {
        try {
            if (getActivity() != null) {
                if (isNetworkAvailable()) {
                    startRefreshing(swipeRefresh);
                    buildApi(baseURL()).getUpcomingMatches().enqueue(new Callback<MatchListResponse>() {
                        @Override
                        public void onResponse(Call<MatchListResponse> call, Response<MatchListResponse> response) {
                            try {
                                if (response.body().getSuccess()) {
                                    // A new list is built on each success, so a refresh replaces
                                    // the old items rather than adding to them.
                                    upcomingList = new ArrayList<>();
                                    int resultSize = response.body().getAllMatches().size();
                                    // With no results an empty list replaces the old one.
                                    if(resultSize > 0) {
                                        for (int i = 0; i < resultSize; i++) {
                                            // Each item is copied field by field into a new
                                            // object.
                                            MatchListResponse.MatchInfo list = new MatchListResponse.MatchInfo();
                                            list.setMatchName(response.body().getAllMatches().get(i).getMatchName());
                                            list.setSeriesName(response.body().getAllMatches().get(i).getSeriesName());
                                            list.setMatchTime(response.body().getAllMatches().get(i).getMatchTime());
                                            list.setTeamA(response.body().getAllMatches().get(i).getTeamA());
                                            list.setTeamABanner(response.body().getAllMatches().get(i).getTeamABanner());
                                            list.setTeamBBanner(response.body().getAllMatches().get(i).getTeamBBanner());
                                            list.setTeamB(response.body().getAllMatches().get(i).getTeamB());
                                            list.setVenue(response.body().getAllMatches().get(i).getVenue());
                                            list.setMatchId(response.body().getAllMatches().get(i).getMatchId());
                                            list.setTitle(response.body().getAllMatches().get(i).getTitle());
                                            list.setResult(response.body().getAllMatches().get(i).getResult());
                                            list.setTeamAImage(response.body().getAllMatches().get(i).getTeamAImage());
                                            list.setTeamBImage(response.body().getAllMatches().get(i).getTeamBImage());
                                            list.setImageUrl(response.body().getAllMatches().get(i).getImageUrl());

                                            upcomingList.add(list);
                                        }
                                    }
                                    upcomingAdapter = new UpcomingMatchAdapter(getActivity(), upcomingList,false);
                                    upcomingRecycler.setAdapter(upcomingAdapter);
                                    upcomingAdapter.notifyDataSetChanged();

                                    stopRefreshing(swipeRefresh);
                                } else {
                                    stopRefreshing(swipeRefresh);
                                    showToast(activityContext, UpcomingFragment.this.getString(R.string.api_error));
                                }
                            } catch (Exception e) {
                                stopRefreshing(swipeRefresh);
                                showToast(activityContext, activityContext.getString(R.string.api_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<MatchListResponse> call, Throwable t) {
                            // On a network failure the spinner stops and a weak-connection message
                            // is shown.
                            stopRefreshing(swipeRefresh);
                            showToast(activityContext, activityContext.getString(R.string.inter_conn_weak));
                        }
                    });
                } else {
                    // With no network no request is made, so the spinner is never started.
                    showToast(activityContext,getString(R.string.no_internet));
                }
            }
        } catch (Exception e) {
        }
    }
}
