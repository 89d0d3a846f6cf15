/*
 * Receives the points-table response requested by PointsTableFragment and fills that fragment's
 * public fields directly. Rows are appended to tableRows, a new PointsTableAdapter is bound to
 * tableRecycler, and either the list or the no-data view is shown. On success, on an exception and
 * on a network failure alike, the refresh spinner is stopped through stopRefreshing. The fragment
 * must have found its views and created tableRows before the call is enqueued, because this
 * callback writes to them without checks.
 */
package app.fragments;

import android.util.Log;
import android.view.View;

import app.cricket.PointsTableResponse;
import app.match.ui.PointsTableAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsTableCallback implements Callback<PointsTableResponse> {

    public final PointsTableFragment fragment;

    public PointsTableCallback(PointsTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PointsTableResponse> call, Response<PointsTableResponse> response) {

        try {
            // A null body or row list throws into the catch, which shows the no-data view.
            if (response.body().getPointsTable().size() > 0) {

                Log.e(" Size ", "" + response.body().getPointsTable().size());
                for (int i = 0; i < response.body().getPointsTable().size(); i++) {
                    // Rows are appended to the list created in onCreateView, so rows from an
                    // earlier response stay in it.
                    fragment.tableRows.add(response.body().getPointsTable().get(i));
                }

                if (fragment.tableRows.size() > 0) {
                    fragment.tableAdapter = new PointsTableAdapter(fragment.getActivity(), fragment.tableRows,fragment.imageURL());

                    fragment.tableRecycler.setAdapter(fragment.tableAdapter);
                    fragment.tableAdapter.notifyDataSetChanged();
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
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setVisibility(View.GONE);
            fragment.stopRefreshing(fragment.refreshLayout);
        }
    }

    @Override
    public void onFailure(Call<PointsTableResponse> call, Throwable t) {
        // A network failure only stops the spinner; the visibility of the list and of the no-data
        // view stays as it was.
        fragment.stopRefreshing(fragment.refreshLayout);
    }
}
