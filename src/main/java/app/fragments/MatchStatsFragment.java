/*
 * Loads statistics for the match in HomeActivity.matchId and shows them as tabs. onCreateView
 * inflates the layout, links the tab strip to the pager and, when online, enqueues the stats
 * request with a MatchDetailCallback. That callback fills matchDetailView and matchList and then
 * calls setupTabs, which builds one StatsFragment per named stat and sets the pager adapter. State
 * is shared through public fields, so the views must exist before the callback runs.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanerel.cricfun.Activity.HomeActivity;
import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;

import app.cricket.MatchStatResponse;
import app.match.ui.FragmentsPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class MatchStatsFragment extends BaseFragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView matchDetailView;
    public Context activityContext;
    /**
     * Holds at most the first returned stat entry, and is rebuilt on each successful response.
     */
    public ArrayList<MatchStatResponse.MatchStat> matchList;

    // Adds one web view tab per stat that has a non-empty name
    public static void setupTabs(MatchStatsFragment statsFragment) {

        // Precondition: matchList holds at least one entry and the fragment is attached, because
        // getChildFragmentManager() and get(0) are dereferenced. Tabs keep the order stat 1, 2, 3, and a stat
        // is skipped when its name is null or empty.
        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(statsFragment.getChildFragmentManager());

        if (statsFragment.matchList.get(0).getStat1Name() != null && statsFragment.matchList.get(0).getStat1Name().length() > 0) {
            StatsFragment tab1 = new StatsFragment();
            Bundle stat1Data = new Bundle();
            // Each tab receives its stat's description under the key webViewData.
            stat1Data.putSerializable("webViewData", statsFragment.matchList.get(0).getStat1Description());
            tab1.setArguments(stat1Data);
            String tab1Heading =  statsFragment.matchList.get(0).getStat1Name();
            adapter.fragments.add(tab1);
            adapter.titles.add(tab1Heading);
            Log.e(" addFragment "," addFragment ");
        }

        if (statsFragment.matchList.get(0).getStat2Name() != null && statsFragment.matchList.get(0).getStat2Name().length() > 0) {
            StatsFragment tab2 = new StatsFragment();
            Bundle stat2Data = new Bundle();
            stat2Data.putSerializable("webViewData", statsFragment.matchList.get(0).getStat2Description());
            tab2.setArguments(stat2Data);
            String tab2Heading =  statsFragment.matchList.get(0).getStat2Name();
            adapter.fragments.add(tab2);
            adapter.titles.add(tab2Heading);
            Log.e(" addFragment "," addFragment ");
        }

         if (statsFragment.matchList.get(0).getStat3Name() != null && statsFragment.matchList.get(0).getStat3Name().length() > 0) {
             StatsFragment tab3 = new StatsFragment();
             Bundle stat3Data = new Bundle();
             stat3Data.putSerializable("webViewData", statsFragment.matchList.get(0).getStat3Description());
            tab3.setArguments(stat3Data);
            String tab3Heading =  statsFragment.matchList.get(0).getStat3Name();
             adapter.fragments.add(tab3);
             adapter.titles.add(tab3Heading);
             Log.e(" addFragment "," addFragment ");
        }



        // setupWithViewPager in onCreateView makes the tab strip follow this adapter, so titles
        // appear once it is set; if no stat has a name, the adapter is empty.
        statsFragment.viewPager.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_match_stats, container, false);

        // Stored because the callback shows toasts through it after this method has returned.
        activityContext = getActivity();
        tabLayout = (TabLayout) v.findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        matchDetailView = (TextView) v.findViewById(R.id.matchDetail);


        // Without an activity, no request is sent and the view stays empty.
        if (getActivity() != null) {
            if (isNetworkAvailable()) {
                showProgress("Loading..");
                HashMap<String, String> map = new HashMap<>();
                // The match id becomes text through string concatenation and is sent under the
                // MatchId key.
                map.put("MatchId", "" + HomeActivity.matchId);
                Call<MatchStatResponse> call = buildApi(baseURL()).getMatchStats(map);
                // The progress shown above is dismissed by the callback on every outcome.
                call.enqueue(new MatchDetailCallback(this));
            } else
                showToast(activityContext, getString(R.string.no_internet));
        }

        return v;
    }

    /**
     * Empty public constructor, which the framework uses when it recreates fragments.
     */
    public MatchStatsFragment() {
    }

    /**
     * The body is empty, so nothing from this fragment is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
