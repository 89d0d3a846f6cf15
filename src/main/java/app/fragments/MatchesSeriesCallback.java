/*
 * Handles the series-list response for MatchesFragment: it appends the series to the fragment's
 * seriesList and installs a new SeriesListAdapter in its recycler. The refresh spinner is stopped
 * only on failure or on an exception.
 */
package app.fragments;

import app.cricket.SeriesInfo;
import app.match.ui.SeriesListAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchesSeriesCallback implements Callback<ArrayList<SeriesInfo>> {
    public final MatchesFragment fragment;

    public MatchesSeriesCallback(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<SeriesInfo>> call, Response<ArrayList<SeriesInfo>> response) {
        try {
            // A null body throws here and lands in the catch, which stops the spinner; an empty
            // list leaves the recycler as it was.
            if (response.body().size() > 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    // Items are appended to whatever seriesList already holds rather than
                    // replacing it.
                    fragment.seriesList.add(response.body().get(i));
                }
                // The adapter wraps the fragment's own list, so SeriesClickListener's positions
                // line up with the rows shown.
                fragment.seriesAdapter = new SeriesListAdapter(fragment.getActivity(), fragment.seriesList);
                fragment.upcomingRecycler.setAdapter(fragment.seriesAdapter);
                fragment.seriesAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            fragment.stopRefreshing(fragment.swipeRefresh);
        }
    }

    @Override
    public void onFailure(Call<ArrayList<SeriesInfo>> call, Throwable t) {
        fragment.stopRefreshing(fragment.swipeRefresh);
    }
}
