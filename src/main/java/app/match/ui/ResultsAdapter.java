/*
 * Binds match list items into the same result-card layout that the record-based adapter uses. Rows
 * have no click action and the binding has no catch block, so a failure while binding propagates.
 * Titles and results are shown as given. Team logos load through Glide from a base URL that each
 * item carries itself.
 */
package app.match.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.cricfun.R;

import app.cricket.AllMatchesResponse.MatchListItem;

import java.util.ArrayList;

/**
 * Each row reads the list by position, and the count follows the list size.
 */
public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultViewHolder> {

    public ArrayList<MatchListItem> matches;
    public Context context;

    public ResultsAdapter(Context context, ArrayList<MatchListItem> matches) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the result-card layout, so the view ids below must match that layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_matches_result, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        MatchListItem matchObj = matches.get(position);
        // The title is shown alone, without the team names in front.
        holder.titleText.setText(matchObj.getTitle());
        // The result is set with no visibility change, so the view stays in whatever visibility
        // the layout gives it.
        holder.resultText.setText(matchObj.getResult());
        holder.venueText.setText(matchObj.getVenue());
        holder.matchTimeText.setText(matchObj.getMatchTime());
        holder.leftTeamText.setText(matchObj.getTeamA());

        holder.rightTeamText.setText(matchObj.getTeamB());
        // The base URL comes from the item, not the adapter, so each match may point at its own
        // image host.
        if (matchObj.getTeamAImage() != null) {
            RequestOptions requestOptions = new RequestOptions();
            // Shows the outline logo while the image loads and if the load fails.
            requestOptions.placeholder(R.drawable.outline_logo).centerCrop().error(R.drawable.outline_logo);
            Glide.with(context)
                    .load(matchObj.getImageUrl() + matchObj.getTeamAImage())
                    .apply(requestOptions).into(holder.leftTeamImage);
        } else {
            // Cancels the view's pending load and blanks it, so a recycled card does not show the
            // previous team A logo.
            Glide.with(context).clear(holder.leftTeamImage);
            holder.leftTeamImage.setImageDrawable(null);
        }

        // Without a team image the row's earlier load is cleared, so no previous row's logo stays.
        if (matchObj.getTeamBImage() != null) {

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.outline_logo).centerCrop().error(R.drawable.outline_logo);
            Glide.with(context)
                    .load(matchObj.getImageUrl() + matchObj.getTeamBImage())
                    .apply(requestOptions).into(holder.rightTeamImage);
        } else {
            Glide.with(context).clear(holder.rightTeamImage);
            holder.rightTeamImage.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, resultText, venueText, matchTimeText, leftTeamText, rightTeamText;
        public ImageView leftTeamImage, rightTeamImage;

        public ResultViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.txtTitle);
            resultText = v.findViewById(R.id.txtResult);
            venueText = v.findViewById(R.id.txtVenue);
            matchTimeText = v.findViewById(R.id.txtMatchTime);
            leftTeamText = v.findViewById(R.id.txtLeftSideTeam);
            rightTeamText = v.findViewById(R.id.txtRightSideTeam);
            leftTeamImage = v.findViewById(R.id.leftSideTeamImg);
            rightTeamImage = v.findViewById(R.id.rightSideTeamImg);
        }
    }
}
