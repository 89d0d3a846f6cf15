package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;

import app.cricket.model.UpcomingResponse;
import app.match.ui.UpcomingMatchAdapter;

import java.util.ArrayList;

/**
 * Fragment listing upcoming matches, with pull to refresh.
 */
public class UpcomingFragment extends BaseFragment {

    public ArrayList<UpcomingResponse.UpcomingMatch> upcomingList;
    public RecyclerView upcomingRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public UpcomingMatchAdapter upcomingAdapter;
    public Context context2;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.upcoming_match_fragment, container, false);
        // This context is kept for toasts, since the callbacks can finish after the fragment
        // detaches.
        context2 = g();
        upcomingRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerUpcoming);
        // The application context is given to the layout manager so it holds no reference to the
        // activity.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(g().getApplicationContext());
        upcomingRecycler.setLayoutManager(mLayoutManager);
        upcomingRecycler.setItemAnimator(new d.r.d.g_2());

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
            if (g() != null) {
                if (isNetworkAvailable()) {
                    startRefreshing(swipeRefresh);
                    buildApi(baseURL()).getUpcomingMatches().a(new l.f_2<UpcomingResponse>() {
                        @Override
                        public void a(l.d_2<UpcomingResponse> call, l.c0<UpcomingResponse> response) {
                            try {
                                if (response.b.getSuccess()) {
                                    // A new list is built on each success, so a refresh replaces
                                    // the old items rather than adding to them.
                                    upcomingList = new ArrayList<>();
                                    int resultSize = response.b.getMatchList().size();
                                    // With no results the spinner keeps running and the old
                                    // adapter stays, since stopRefreshing is called only inside
                                    // this branch.
                                    if(resultSize > 0) {
                                        for (int i = 0; i < resultSize; i++) {
                                            // Each item is copied field by field into a new
                                            // object; a field not copied here stays unset.
                                            UpcomingResponse.UpcomingMatch list = new UpcomingResponse.UpcomingMatch();
                                            list.setMatchName(response.b.getMatchList().get(i).getMatchName());
                                            list.setSeriesName(response.b.getMatchList().get(i).getSeriesName());
                                            list.setMatchTime(response.b.getMatchList().get(i).getMatchTime());
                                            list.setTeamA(response.b.getMatchList().get(i).getTeamA());
                                            list.setTeamABanner(response.b.getMatchList().get(i).getTeamABanner());
                                            list.setTeamBBanner(response.b.getMatchList().get(i).getTeamBBanner());
                                            list.setTeamB(response.b.getMatchList().get(i).getTeamB());
                                            list.setVenue(response.b.getMatchList().get(i).getVenue());
                                            list.setMatchId(response.b.getMatchList().get(i).getMatchId());

                                            upcomingList.add(list);
                                        }
                                        upcomingAdapter = new UpcomingMatchAdapter(g(), upcomingList,false);
                                        upcomingRecycler.setAdapter(upcomingAdapter);
                                        upcomingAdapter.a.b();

                                        stopRefreshing(swipeRefresh);
                                    }
                                } else {
                                    // When success is false the spinner is left running.
                                    showToast(context2, UpcomingFragment.this.a(R.string.api_error));
                                }
                            } catch (Exception e) {
                                stopRefreshing(swipeRefresh);
                            }
                        }

                        @Override
                        public void a(l.d_2<UpcomingResponse> call, Throwable t) {
                            // On a network failure the spinner stops and a weak-connection message
                            // is shown.
                            stopRefreshing(swipeRefresh);
                            showToast(context2, UpcomingFragment.this.a(R.string.inter_conn_weak));
                        }
                    });
                } else {
                    // With no network no request is made, so the spinner is never started.
                    showToast(context2,a(R.string.no_internet));
                }
            }
        } catch (Exception e) {
        }
    }
}
