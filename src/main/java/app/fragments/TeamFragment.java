/*
 * Inflates the team layout and prepares its RecyclerView with a vertical linear layout manager and
 * default item animations. No adapter is attached and no data is requested in this method, so the
 * list shows nothing until an adapter is set on teamRecycler from elsewhere.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;

import app.match.ui.MatchOddsAdapter;

public class TeamFragment  extends BaseFragment {

    public RecyclerView teamRecycler;
    public MatchOddsAdapter teamAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team, container, false);

        teamRecycler=(RecyclerView)rootView.findViewById(R.id.recyclerTeamA);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        teamRecycler.setLayoutManager(mLayoutManager);
        teamRecycler.setItemAnimator(new DefaultItemAnimator());

        return rootView;
    }
}
