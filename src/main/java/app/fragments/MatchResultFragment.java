/*
 * Shows finished matches in a RecyclerView, fetched page by page from the results API.
 * onCreateView wires the list, the row-tap listener and the pull-to-refresh listener, then
 * requests entries 1 to 10. MatchRefreshListener later moves startIndex and endIndex forward and
 * calls loadMatches again. Each successful non-empty reply replaces matches and the adapter with
 * that page's entries alone, and MatchClickListener reads matches to open the tapped match.
 */
package app.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import app.cricket.AllMatchesResponse;
import app.match.ui.ResultsAdapter;
import app.cricket.ui.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchResultFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ArrayList<AllMatchesResponse.MatchListItem> matches;
    public ResultsAdapter adapter;

    public View rootView;

    /**
     * Inclusive page bounds, sent as start and end. They begin at 1 and 10, and the refresh
     * listener moves both forward by ten, so the second page is 11 to 20.
     */
    public int startIndex, endIndex;

    public SwipyRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_match_result, viewGroup, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerMatches);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The tap listener keeps this fragment and reads matches at tap time, so it sees whichever
        // page was loaded last.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new MatchClickListener(this)));

        swipeRefresh = (SwipyRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new MatchRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        startIndex = 1;
        endIndex = 10;
        loadMatches(startIndex, endIndex);

        return rootView;

    }

    /**
     * Without a network nothing is requested and no message is shown. The refresh spinner is
     * stopped only inside onResponse, so the no-network and failure paths leave it as it was.
     */
    public final void loadMatches(final int startIndex, int endIndex) {
        try {
            if(isNetworkAvailable()){
                Map<String, String> map = new HashMap<>();
                map.put("start", startIndex+"");
                map.put("end", endIndex+"");
                buildApi(baseURL()).getMatchResults(map).enqueue(new  Callback<AllMatchesResponse>() {
                    @Override
                    public void onResponse(Call<AllMatchesResponse> call, Response<AllMatchesResponse> res) {
                        // The page has arrived: the pull-to-refresh spinner stops.
                        swipeRefresh.setRefreshing(false);
                        try {
                            // Only HTTP 200 is handled. Other codes, and any exception such as a
                            // missing body, are ignored and leave the list unchanged.
                            if (res.code() == 200) {
                                if(res.body().getAllMatches().size()>0) {
                                    // A fresh list and adapter are built from this page only, so
                                    // entries from earlier pages are not kept in the list.
                                    matches = new ArrayList<AllMatchesResponse.MatchListItem>();
                                    int matchCount = res.body().getAllMatches().size();

                                    for (int t = 0; t < matchCount; t++) {
                                        matches.add(res.body().getAllMatches().get(t));
                                    }

                                    adapter = new ResultsAdapter(getActivity(), matches);
                                    recyclerView.setAdapter(adapter);

                                    // scrolling recycler view upto the position
                                    recyclerView.scrollToPosition(startIndex);
                                    adapter.notifyDataSetChanged();
                                }
                                // An empty page keeps the previous list and adapter and only asks
                                // the current adapter to rebind.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<AllMatchesResponse> call, Throwable th) {
                        // A failed request is only logged.
                        Log.e("onFailure ", "" + th.getMessage());
                    }
                });
            }
        } catch (Exception e) {

        }
    }
}
