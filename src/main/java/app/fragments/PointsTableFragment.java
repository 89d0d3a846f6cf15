/*
 * Shows the points table for the series chosen in SeriesDetailFragment. onCreateView inflates the
 * layout, sets up a vertical RecyclerView and a SwipeRefreshLayout that serves only as a progress
 * spinner. If the network is available, it then starts the spinner and enqueues a points-table
 * request keyed by the static SeriesDetailFragment.seriesId. PointsTableCallback later fills
 * tableRows, the adapter and the view visibility through the public fields, so every field it
 * touches is assigned before enqueue.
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

import app.cricket.PointsTableResponse;
import app.match.ui.PointsTableAdapter;
import retrofit2.Call;

public class PointsTableFragment extends BaseFragment {

    public LinearLayout noDataLayout;
    public ArrayList<PointsTableResponse.PointsRow> tableRows;
    public RecyclerView tableRecycler;
    public PointsTableAdapter tableAdapter;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_points_table, container, false);

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.noDataLy);
        tableRows = new ArrayList<>();
        tableRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerMatches);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        tableRecycler.setLayoutManager(mLayoutManager);
        tableRecycler.setItemAnimator(new DefaultItemAnimator());

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshing(false);
        // Disabled so the user cannot pull to refresh; the widget only shows the spinner started
        // below.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent);

        try {
            if(isNetworkAvailable()) {
                startRefreshing(refreshLayout);

                Map<String, String> params = new HashMap<String, String>();
                // Java string concatenation turns a null static id into the text "null" instead of
                // throwing.
                params.put("seriesid", "" + SeriesDetailFragment.seriesId);

                Call<PointsTableResponse> call = buildApi(baseURL()).getPointsTable(params);
                // Without network no request is made and the spinner never starts; any exception
                // while building the call is swallowed, leaving an empty list.
                call.enqueue(new PointsTableCallback(this));
            }
        } catch (Exception e) {

        }

        return rootView;
    }
}
