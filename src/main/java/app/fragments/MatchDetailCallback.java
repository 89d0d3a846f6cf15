/*
 * Handles the reply to the match-stats request that MatchStatsFragment sends, writing results
 * straight into that fragment's public fields. When the reply succeeds and holds at least one stat
 * entry, it shows the first entry's match name, stores that entry as the fragment's only list item
 * and builds the tabs. A network failure dismisses progress and shows the no-internet toast.
 */
package app.fragments;

import com.quanerel.cricfun.R;

import app.cricket.MatchStatResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchDetailCallback implements Callback<MatchStatResponse> {

    /**
     * The fragment whose views and list this callback fills; set once in the constructor.
     */
    public final MatchStatsFragment statsFragment;

    public MatchDetailCallback(MatchStatsFragment fragment) {
        statsFragment = fragment;
    }

    @Override
    public void onFailure(Call<MatchStatResponse> call, Throwable t) {
        statsFragment.dismissProgress();
        statsFragment.showToast(statsFragment.activityContext, statsFragment.activityContext.getString(R.string.no_internet));
    }

    @Override
    public void onResponse(Call<MatchStatResponse> call, Response<MatchStatResponse> response) {

        MatchStatResponse matchStatResponse = null;
        // Every exception is caught, and the progress is dismissed on both paths, so the loading
        // indicator is always cleared; an exception also shows the API error.
        try {

            matchStatResponse = response.body();

            // A null body makes this line throw, and the catch below turns that into the API error
            // toast.
            if (matchStatResponse.getSuccess()) {
                // The list is replaced even when no stats come back, so setupTabs is reached only
                // with exactly one entry in it.
                statsFragment.matchList = new ArrayList<>();
                if (matchStatResponse.getMatchStats().size() > 0) {
                    statsFragment.matchDetailView.setText(matchStatResponse.getMatchStats().get(0).getMatchName());
                    statsFragment.matchList.add(matchStatResponse.getMatchStats().get(0));
                    MatchStatsFragment.setupTabs(statsFragment);
                }

            }
            statsFragment.dismissProgress();
        } catch (Exception ex) {
            statsFragment.dismissProgress();
            statsFragment.showToast(statsFragment.activityContext, statsFragment.activityContext.getString(R.string.api_error));
        }

    }
}
