/*
 * Shows live odds rows for a list of matches: two session values, the batting team, two match
 * rates, overs, score and a time cut out of the match's sub-date text. Each bound row reads one
 * list entry by position, and the row count follows the list size.
 */
package app.match.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.cricfun.R;

import app.cricket.MatchListResponse.MatchInfo;

import java.util.ArrayList;

/**
 * Works on the shared list; changes to it appear only after the adapter is notified.
 */
public class MatchOddsAdapter extends RecyclerView.Adapter<MatchOddsAdapter.OddsViewHolder> {

    public ArrayList<MatchInfo> oddsList;

    /**
     * The context is not kept. The list is stored by reference, not copied.
     */
    public MatchOddsAdapter(Context context, ArrayList<MatchInfo> matches) {
        this.oddsList = matches;
    }

    @Override
    public OddsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_match_odds, parent, false);
        return new OddsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OddsViewHolder holder, int position) {
        MatchInfo oddsObj = oddsList.get(position);
        holder.sessionA.setText(oddsObj.getSessionA());
        holder.sessionB.setText(oddsObj.getSessionB());
        holder.battingTeam.setText(oddsObj.getBattingTeam());
        holder.rateA.setText(oddsObj.getMatchRateA());
        holder.rateB.setText(oddsObj.getMatchRateB());
        holder.overs.setText(oddsObj.getOvers());
        holder.score.setText(oddsObj.getScore());
        // Only a date with a colon after its first space has a time to show.
        if (oddsObj.getSubDate().indexOf(" ") >= 0 && oddsObj.getSubDate().lastIndexOf(":") > oddsObj.getSubDate().indexOf(" ")) {
            // keeps the text from the first space up to the last colon
            String temp = oddsObj.getSubDate().substring(oddsObj.getSubDate().indexOf(" "), oddsObj.getSubDate().lastIndexOf(":"));
            // For "ab 14:30:00" the first space is at index 2 and the last colon at 8, so the
            // shown text is " 14:30". It keeps its leading space and drops the seconds.
            holder.time.setText(temp);
        } else {
            // Clearing the text stops a recycled row from keeping the time of the match it showed
            // before.
            holder.time.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return oddsList.size();
    }

    /**
     * Looks up the eight text views once per inflated row, so binding does not search the layout
     * again.
     */
    public static class OddsViewHolder extends RecyclerView.ViewHolder {

        public TextView sessionA, sessionB, battingTeam, rateA, rateB, overs, score, time;

        public OddsViewHolder(View v) {
            super(v);
            sessionA = v.findViewById(R.id.SessionA);
            sessionB = v.findViewById(R.id.SessionB);
            battingTeam = v.findViewById(R.id.Battingteam);
            rateA = v.findViewById(R.id.MrateA);
            rateB = v.findViewById(R.id.MrateB);
            overs = v.findViewById(R.id.oversions);
            score = v.findViewById(R.id.Score);
            time = v.findViewById(R.id.time);
        }
    }
}
