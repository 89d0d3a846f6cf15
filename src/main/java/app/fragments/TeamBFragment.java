/*
 * Set up the same way as the Team A screen: it inflates fragment_team and gives the recyclerTeamA
 * list a linear layout and the default animator, leaving teamAdapter unassigned.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.match.ui.PlayerScoresAdapter;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;

public class TeamBFragment extends BaseFragment {


    public RecyclerView teamRecyclerView;
    public PlayerScoresAdapter teamAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team, container, false);
        // Reuses the recyclerTeamA id, since both team screens inflate the same layout.
        teamRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerTeamA);
        // getActivity() must be non-null when the view is created.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        teamRecyclerView.setLayoutManager(layoutManager);
        teamRecyclerView.setItemAnimator(new DefaultItemAnimator());
        return v;
    }
}
