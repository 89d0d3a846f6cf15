/*
 * Shows one team's player scores in a vertical RecyclerView. onCreateView inflates fragment_team
 * and gives the list a linear layout manager and the default item animator. No adapter is attached
 * in this code, and teamAdapter is never assigned here.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.match.ui.PlayerScoresAdapter;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;

public class TeamAFragment extends BaseFragment {


    public RecyclerView teamRecyclerView;
    public PlayerScoresAdapter teamAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team, container, false);
        teamRecyclerView = v.findViewById(R.id.recyclerTeamA);
        // Requires an attached activity; the layout manager is built with the application context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        teamRecyclerView.setLayoutManager(layoutManager);
        teamRecyclerView.setItemAnimator(new DefaultItemAnimator());
        return v;
    }
}
