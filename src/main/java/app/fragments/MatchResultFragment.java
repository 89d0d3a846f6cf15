package app.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import app.cricket.AllMatchesResponse;
import app.match.ui.ResultsAdapter;
import app.widgets.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists finished matches in pages chosen by start and end indexes, reloaded by pull-to-refresh.
 */
public class MatchResultFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ArrayList<AllMatchesResponse.MatchListItem> matches;
    public ResultsAdapter adapter;

    public View rootView;

    public int startIndex, endIndex;

    public SwipyRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_match_result, viewGroup, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerMatches);

        LinearLayoutManager layoutManager = new LinearLayoutManager(g());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new d.r.d.g_2());
        recyclerView.a(new RecyclerTouchListener(g(), recyclerView, new MatchClickListener(this)));

        swipeRefresh = (SwipyRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new MatchRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        // The first page asks for entries 1 to 10; the indexes are sent as decimal strings.
        startIndex = 1;
        endIndex = 10;
        loadMatches(startIndex, endIndex);

        return rootView;

    }

    /**
     * Without a network this returns quietly, with no toast, unlike the other fragments.
     */
    public final void loadMatches(final int startIndex, int endIndex) {
        try {
            if(isNetworkAvailable()){
                Map<String, String> map = new HashMap<>();
                map.put("start", startIndex+"");
                map.put("end", endIndex+"");
                buildApi(baseURL()).getMatchResults(map).a(new  l.f_2<AllMatchesResponse>() {
                    @Override
                    public void a(l.d_2<AllMatchesResponse> list, l.c0<AllMatchesResponse> res) {
                        try {
                            // Only HTTP 200 is handled; any other status leaves the list as it
                            // was.
                            if (res.a.e_3 == 200) {
                                if(res.b.getData().size()>0) {
                                    // Each page replaces the list and adapter, so earlier pages
                                    // are not kept on screen.
                                    matches = new ArrayList<AllMatchesResponse.MatchListItem>();
                                    int matchCount = res.b.getData().size();

                                    for (int t = 0; t < matchCount; t++) {
                                        matches.add(res.b.getData().get(t));
                                    }

                                    adapter = new ResultsAdapter(g(), matches);
                                    recyclerView.setAdapter(adapter);

                                    // scrolling recycler view upto the position
                                    recyclerView.h(startIndex);
                                    adapter.a.b();
                                }
                                // When the data is empty and no adapter exists yet, this throws
                                // and the catch hides it.
                                adapter.a.b();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void a(l.d_2<AllMatchesResponse> list, Throwable th) {
                        Log.e("onFailure ", "" + th.getMessage());
                    }
                });
            }
        } catch (Exception e) {

        }
    }
}
