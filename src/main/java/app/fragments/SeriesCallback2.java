package app.fragments;

import app.cricket.SeriesInfo;
import app.match.ui.SeriesListAdapter;

import java.util.ArrayList;

/**
 * Callback for the series request; it fills the fragment's series list and attaches the list
 * adapter.
 */
public class SeriesCallback2 implements l.f_2<ArrayList<SeriesInfo>> {
    public final MatchesFragment fragment;

    public SeriesCallback2(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(l.d_2<ArrayList<SeriesInfo>> call, l.c0<ArrayList<SeriesInfo>> response) {
        try {
            // An empty response leaves the list and its adapter unchanged.
            if (response.b.size() > 0) {
                for (int i = 0; i < response.b.size(); i++) {
                    // Items are appended, so a second response adds to the series already there.
                    fragment.seriesList.add(response.b.get(i));
                }
                fragment.seriesAdapter = new SeriesListAdapter(fragment.g(), fragment.seriesList);
                fragment.upcomingRecycler.setAdapter(fragment.seriesAdapter);
                fragment.seriesAdapter.a.b();
            }
        } catch (Exception e) {
            // The spinner is stopped only on an error or failure, not on success.
            fragment.stopRefreshing(fragment.swipeRefresh);
        }
    }

    @Override
    public void a(l.d_2<ArrayList<SeriesInfo>> call, Throwable t) {
        fragment.stopRefreshing(fragment.swipeRefresh);
    }
}
