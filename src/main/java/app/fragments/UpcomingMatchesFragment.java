/*
 * Lists the matches of the series chosen in SeriesDetailFragment. onCreateView inflates the layout
 * and sets up a vertical RecyclerView and a SwipeRefreshLayout that serves only as a spinner. When
 * the network is available, it starts the spinner and enqueues a series-matches request keyed by
 * the static SeriesDetailFragment.seriesId. UpcomingMatchesCallback then fills matches and the
 * adapter and toggles the no-data view through the public fields, so the views are found before
 * the request is sent.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.cricket.MatchRecord;
import app.match.ui.MatchResultsAdapter;
import retrofit2.Call;

public class UpcomingMatchesFragment extends BaseFragment {

    public LinearLayout noDataLayout;
    public ArrayList<MatchRecord> matches;
    public RecyclerView matchRecycler;
    public MatchResultsAdapter matchAdapter;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.upcoming_match_fragment, container, false);

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.noDataLy);
        matchRecycler=(RecyclerView)rootView.findViewById(R.id.recyclerUpcoming);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        matchRecycler.setLayoutManager(mLayoutManager);
        matchRecycler.setItemAnimator(new DefaultItemAnimator());


        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshing(false);
        // Disabled so no pull gesture starts a reload; the widget only shows the spinner.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent);

        try {
            if(isNetworkAvailable()) {
                startRefreshing(refreshLayout);

                Map<String, String> params = new HashMap<String, String>();
                // Read from the static field, so the request targets whichever series was opened
                // last; a null id becomes the text "null".
                params.put("seriesid", "" + SeriesDetailFragment.seriesId);

                Call<ArrayList<MatchRecord>> call = buildApi(baseURL()).getSeriesMatches(params);
                call.enqueue(new UpcomingMatchesCallback(this));
            }
        } catch (Exception e) {

        }

        // Without network, or if building the call throws, no request is sent and the spinner
        // never starts.
        return rootView;
    }
}
