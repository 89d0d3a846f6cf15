/*
 * Fills a points table with one row per team: name, points, wins, losses, no-results, matches
 * played and net run rate. Each value is turned into text by appending an empty string. Binding
 * sits inside a catch that ignores any exception, so fields after a failing step keep what the
 * recycled row showed before.
 */
package app.match.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.cricfun.R;

import app.cricket.PointsTableResponse.PointsRow;

import java.util.ArrayList;

public class PointsTableAdapter extends RecyclerView.Adapter<PointsTableAdapter.TeamViewHolder> {

    public ArrayList<PointsRow> teams;

    /**
     * Keeps only the rows. The context and URL arguments are not stored.
     */
    public PointsTableAdapter(Context context, ArrayList<PointsRow> rows, String url) {
        this.teams = rows;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_points_table, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {

        try {
            PointsRow teamObj = teams.get(position);
            // The empty-string append shows a null name as "null" instead of failing.
            holder.teamNameText.setText(teamObj.getTeamName() + "");

            // Numeric values become strings here, so setText does not treat them as resource ids.
            holder.pointsText.setText(teamObj.getPoints() + "");
            holder.winsText.setText(teamObj.getWon() + "");
            holder.lossText.setText(teamObj.getLost() + "");
            holder.noResultText.setText(teamObj.getNoResult() + "");
            holder.playedText.setText(teamObj.getMatches() + "");
            // The net run rate is shown exactly as its string form, with no rounding.
            holder.nrrText.setText(teamObj.getNetRunRate() + "");
        } catch (Exception exception) {
        }
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * Looks up the seven text views once per inflated row.
     */
    public static class TeamViewHolder extends RecyclerView.ViewHolder {

        public TextView teamNameText, pointsText, winsText, lossText, noResultText, playedText, nrrText;

        public TeamViewHolder(View v) {
            super(v);
            teamNameText = v.findViewById(R.id.teamName);
            pointsText = v.findViewById(R.id.teamPoints);
            winsText = v.findViewById(R.id.teamWins);
            lossText = v.findViewById(R.id.teamLoss);
            noResultText = v.findViewById(R.id.teamNrs);
            playedText = v.findViewById(R.id.teamPlay);
            nrrText = v.findViewById(R.id.teamNRR);
        }
    }
}
