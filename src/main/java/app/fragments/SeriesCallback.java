/*
 * Handles the response to the series-list request made by SeriesListFragment. A non-empty body
 * replaces the fragment's seriesList with a fresh copy and binds a new SeriesAdapter to
 * seriesRecycler. Every path ends by stopping the refresh spinner: a null body, any other
 * exception and a network failure included.
 */
package app.fragments;

import java.util.ArrayList;

import app.cricket.SeriesInfo;
import app.match.ui.SeriesAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesCallback implements Callback<ArrayList<SeriesInfo>> {
    public final SeriesListFragment fragment;

    public SeriesCallback(SeriesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<SeriesInfo>> call, Response<ArrayList<SeriesInfo>> response) {

        try {
            // An empty response leaves the old list untouched but stops the spinner.
            if (response.body().size() > 0) {
                // A new list object is assigned, so SeriesItemClickListener, which reads
                // fragment.seriesList at tap time, indexes the same rows the adapter shows.
                fragment.seriesList = new ArrayList<SeriesInfo>();

                for (int i = 0; i < response.body().size(); i++) {
                    fragment.seriesList.add(response.body().get(i));
                }

                fragment.seriesAdapter = new SeriesAdapter(fragment.getActivity(), fragment.seriesList);
                fragment.seriesRecycler.setAdapter(fragment.seriesAdapter);
                fragment.seriesAdapter.notifyDataSetChanged();
            }
            fragment.stopRefreshing(fragment.refreshLayout);
        } catch (Exception e) {
            fragment.stopRefreshing(fragment.refreshLayout);
        }
    }

    @Override
    public void onFailure(Call<ArrayList<SeriesInfo>> call, Throwable t) {
        fragment.stopRefreshing(fragment.refreshLayout);
    }
}
