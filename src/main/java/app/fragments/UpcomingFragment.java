/*
 * Shows upcoming matches from the base API in a recycler. It loads once when the view is created
 * and again on every swipe-to-refresh through UpcomingRefreshListener. Each successful response
 * replaces both the list and the adapter. A false success flag, an exception while reading the
 * body, a network failure and having no connectivity each end in a toast: api_error, api_error,
 * inter_conn_weak and no_internet. activityContext, captured in onCreateView, is the context the
 * callbacks use for those toasts.
 */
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

public class UpcomingFragment extends BaseFragment {

    public ArrayList<MatchListResponse.MatchInfo> upcomingList;
    public RecyclerView upcomingRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public UpcomingMatchAdapter upcomingAdapter;
    /**
     * Captured once in onCreateView; after the fragment detaches, it still refers to the activity
     * it was attached to.
     */
    public Context activityContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.upcoming_match_fragment, container, false);
        activityContext = getActivity();
        upcomingRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerUpcoming);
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

    /**
     * Returns silently while detached. If isNetworkAvailable is false it shows the no_internet
     * toast; otherwise it starts the spinner and enqueues the request.
     */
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
                                    upcomingList = new ArrayList<>();
                                    // If getAllMatches returns null, this throws; the catch then
                                    // stops the spinner and shows the api_error toast.
                                    int resultSize = response.body().getAllMatches().size();
                                    // With no results an empty list replaces the old one.
                                    if(resultSize > 0) {
                                        for (int i = 0; i < resultSize; i++) {
                                            // Each item is copied field by field into a new
                                            // object.
                                            MatchListResponse.MatchInfo match = new MatchListResponse.MatchInfo();
                                            match.setMatchName(response.body().getAllMatches().get(i).getMatchName());
                                            match.setSeriesName(response.body().getAllMatches().get(i).getSeriesName());
                                            match.setMatchTime(response.body().getAllMatches().get(i).getMatchTime());
                                            match.setTeamA(response.body().getAllMatches().get(i).getTeamA());
                                            match.setTeamABanner(response.body().getAllMatches().get(i).getTeamABanner());
                                            match.setTeamBBanner(response.body().getAllMatches().get(i).getTeamBBanner());
                                            match.setTeamB(response.body().getAllMatches().get(i).getTeamB());
                                            match.setVenue(response.body().getAllMatches().get(i).getVenue());
                                            match.setMatchId(response.body().getAllMatches().get(i).getMatchId());
                                            match.setTitle(response.body().getAllMatches().get(i).getTitle());
                                            match.setResult(response.body().getAllMatches().get(i).getResult());
                                            match.setTeamAImage(response.body().getAllMatches().get(i).getTeamAImage());
                                            match.setTeamBImage(response.body().getAllMatches().get(i).getTeamBImage());
                                            // Only the fields set above are copied, so a field
                                            // added to MatchInfo is dropped unless a setter line
                                            // is added here.
                                            match.setImageUrl(response.body().getAllMatches().get(i).getImageUrl());

                                            upcomingList.add(match);
                                        }
                                    }
                                    // A new adapter is installed even for an empty result, which
                                    // clears the rows shown before.
                                    upcomingAdapter = new UpcomingMatchAdapter(getActivity(), upcomingList,false);
                                    upcomingRecycler.setAdapter(upcomingAdapter);
                                    upcomingAdapter.notifyDataSetChanged();

                                    stopRefreshing(swipeRefresh);
                                } else {
                                    stopRefreshing(swipeRefresh);
                                    // If the fragment has detached by now, the fragment's
                                    // getString throws IllegalStateException; the catch below then
                                    // repeats the toast through activityContext instead.
                                    showToast(activityContext, UpcomingFragment.this.getString(R.string.api_error));
                                }
                            } catch (Exception e) {
                                stopRefreshing(swipeRefresh);
                                showToast(activityContext, activityContext.getString(R.string.api_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<MatchListResponse> call, Throwable t) {
                            stopRefreshing(swipeRefresh);
                            showToast(activityContext, activityContext.getString(R.string.inter_conn_weak));
                        }
                    });
                } else {
                    // getString is reached only after the getActivity check above, so the fragment
                    // is attached here.
                    showToast(activityContext,getString(R.string.no_internet));
                }
            }
        } catch (Exception e) {
        }
    }
}
