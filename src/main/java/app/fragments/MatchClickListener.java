/*
 * Opens HomeActivity for a tapped result row. It passes the chosen match's id, type, title and
 * both teams as extras, plus the fixed MatchType value "Result".
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import com.quanerel.cricfun.Activity.HomeActivity;

import app.cricket.ui.RecyclerTouchListener;

public class MatchClickListener implements RecyclerTouchListener.OnItemClickListener {
    public final MatchResultFragment fragment;

    public MatchClickListener(MatchResultFragment matchResultFragment) {
        this.fragment = matchResultFragment;
    }
    /**
     * Each value is read from the fragment's current matches list at the given position, so the
     * index must match the rows the adapter shows. Concatenation sends most values as Strings;
     * MatchT keeps getMatchType's own type.
     */
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this.fragment.getActivity(), HomeActivity.class);
        intent.putExtra("MatchId", "" + this.fragment.matches.get(position).getMatchId());
        intent.putExtra("MatchType", "Result");
        intent.putExtra("MatchT", this.fragment.matches.get(position).getMatchType());
        intent.putExtra("Match", "" + this.fragment.matches.get(position).getTitle());
        intent.putExtra("TeamA", "" + this.fragment.matches.get(position).getTeamA());
        intent.putExtra("TeamB", "" + this.fragment.matches.get(position).getTeamB());
        this.fragment.startActivity(intent);
    }

    public void onItemLongClick(View view, int position) {
    }
}
