/*
 * Handles the series-matches response for UpcomingMatchesFragment. A non-empty body is copied into
 * a fresh matches list and bound through a new MatchResultsAdapter, which also gets the fragment's
 * teamURL; the list is then shown in place of the no-data view. An empty body shows the no-data
 * view instead. Every path ends by stopping the refresh spinner.
 */
package app.fragments;

import android.view.View;

import java.util.ArrayList;

import app.cricket.MatchRecord;
import app.match.ui.MatchResultsAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingMatchesCallback implements Callback<ArrayList<MatchRecord>> {
    public final UpcomingMatchesFragment fragment;

    public UpcomingMatchesCallback(UpcomingMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<MatchRecord>> call, Response<ArrayList<MatchRecord>> response) {

        try {
            if (response.body().size() > 0) {
                fragment.matches = new ArrayList<MatchRecord>();
                for (int i = 0; i < response.body().size(); i++) {
                    fragment.matches.add(response.body().get(i));
                }

                if (fragment.matches.size() > 0) {
                    fragment.matchAdapter = new MatchResultsAdapter(fragment.getActivity(), fragment.matches,fragment.teamURL());
                    fragment.matchRecycler.setAdapter(fragment.matchAdapter);
                    fragment.matchAdapter.notifyDataSetChanged();
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.refreshLayout.setVisibility(View.GONE);
                }
            } else {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.refreshLayout.setVisibility(View.GONE);
            }

            fragment.stopRefreshing(fragment.refreshLayout);

        } catch (Exception e) {
            // A null body or any other exception only stops the spinner and leaves both views'
            // visibility unchanged, unlike the empty-body case.
            fragment.stopRefreshing(fragment.refreshLayout);
        }
    }

    @Override
    public void onFailure(Call<ArrayList<MatchRecord>> call, Throwable t) {
        // A transport failure likewise only stops the spinner.
        fragment.stopRefreshing(fragment.refreshLayout);
    }
}
