/*
 * Lists the series returned by the live-series endpoint. onCreateView sets up a vertical
 * RecyclerView whose row taps go to SeriesItemClickListener, and a SwipeRefreshLayout that serves
 * only as a progress spinner. When attached to an activity with network access, it enqueues the
 * request; SeriesCallback then fills seriesList and the adapter. seriesList stays null until the
 * first non-empty response arrives.
 */
package app.fragments;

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

import java.util.ArrayList;

import app.cricket.SeriesInfo;
import app.cricket.ui.RecyclerTouchListener;
import app.match.ui.SeriesAdapter;
import retrofit2.Call;

public class SeriesListFragment extends BaseFragment {

    public RecyclerView seriesRecycler;
    public SeriesAdapter seriesAdapter;
    public ArrayList<SeriesInfo> seriesList;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.upcoming_match_fragment, container, false);

        seriesRecycler=(RecyclerView)rootView.findViewById(R.id.recyclerUpcoming);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        seriesRecycler.setLayoutManager(mLayoutManager);
        seriesRecycler.setItemAnimator(new DefaultItemAnimator());

        // The click listener reads seriesList when a row is tapped, so it follows whichever list
        // the callback assigned last.
        seriesRecycler.addOnItemTouchListener(new RecyclerTouchListener(
                getActivity(), seriesRecycler, new SeriesItemClickListener(this)));

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshing(false);
        // Pull-to-refresh is disabled; the widget only shows the spinner started before the
        // request and stopped by the callback.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent);

        try {
            // Without an attached activity no request is made and the list stays empty.
            if(getActivity()!=null) {
                if (isNetworkAvailable()) {
                    startRefreshing(refreshLayout);

                    Call<ArrayList<SeriesInfo>> call = buildApi(baseURL()).getLiveSeries();
                    call.enqueue(new SeriesCallback(this));
                }
            }
        } catch (Exception e) {

        }

        return rootView;
    }
}
