/*
 * Shows match records as tappable cards. Each card has a "TeamA Vs TeamB title" heading, the
 * venue, the time, both team names and logos that Glide loads from the base URL plus each image
 * path. A result line appears only when one exists. Tapping a card opens HomeActivity with the
 * match id, type and title as extras and a "Result" marker. Binding runs inside a catch that
 * ignores any exception, so a row that fails stops being filled at the failing step.
 */
package app.match.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.cricfun.Activity.HomeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.cricfun.R;

import app.cricket.MatchRecord;

import java.util.ArrayList;

public class MatchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<MatchRecord> matches;
    public Context context;
    /**
     * This prefix is joined to each team image path to form the load URL.
     */
    public String imageBaseUrl;

    public MatchResultsAdapter(Context context, ArrayList<MatchRecord> matches, String imageBaseUrl) {
        this.matches = matches;
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_matches_result, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            MatchViewHolder matchHolder = (MatchViewHolder) holder;
            final MatchRecord match = matches.get(position);
            // With teams "X" and "Y" and title "Final" this reads "X Vs Y Final". Any null part
            // appears as "null".
            matchHolder.titleText.setText(match.getTeamA() + " Vs " + match.getTeamB() + " " + match.getTitle());
            matchHolder.venueText.setText(match.getVenue());
            matchHolder.matchTimeText.setText(match.getMatchTime());
            matchHolder.leftTeamText.setText(match.getTeamA());

            matchHolder.rightTeamText.setText(match.getTeamB());
            // A non-null path, even an empty one, loads the base URL plus the path. A null path
            // takes the else branch.
            if (match.getTeamAImage() != null) {
                RequestOptions requestOptions = new RequestOptions();
                // Shows the outline logo while the image loads and again if the load fails.
                requestOptions.placeholder(R.drawable.outline_logo).centerCrop().error(R.drawable.outline_logo);
                Glide.with(context)
                        .load(imageBaseUrl + match.getTeamAImage())
                        .apply(requestOptions).into(matchHolder.leftTeamImage);
            } else {
                // Cancels any load still aimed at this view and blanks it, so a recycled card
                // drops the previous team's logo.
                Glide.with(context).clear(matchHolder.leftTeamImage);
                matchHolder.leftTeamImage.setImageDrawable(null);
            }

            if (match.getTeamBImage() != null) {

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.outline_logo).centerCrop().error(R.drawable.outline_logo);
                Glide.with(context)
                        .load(imageBaseUrl + match.getTeamBImage())
                        .apply(requestOptions).into(matchHolder.rightTeamImage);
            } else {
                Glide.with(context).clear(matchHolder.rightTeamImage);
                matchHolder.rightTeamImage.setImageDrawable(null);
            }
            // Hides the result with GONE when it is null or empty, so the card collapses instead
            // of keeping a blank line. VISIBLE is set again because a recycled holder may have
            // been hidden.
            if (match.getResult() != null && match.getResult().length() > 0) {
                matchHolder.resultText.setText(match.getResult());
                matchHolder.resultText.setVisibility(View.VISIBLE);
            } else
                matchHolder.resultText.setVisibility(View.GONE);

            // Sets a new listener on every bind, replacing the recycled card's old one. The
            // listener captures this row's final match object.
            matchHolder.cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    // The match id and title go as strings, with a null title shown as "null".
                    intent.putExtra("MatchId", "" + match.getMatchId());
                    // Marks the opened screen as showing a finished match rather than a live or
                    // upcoming one.
                    intent.putExtra("MatchType", "Result");
                    intent.putExtra("MatchT", match.getMatchType());
                    intent.putExtra("Match", "" + match.getTitle());


                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * The holder is an inner class, not static, so each holder keeps a reference to the adapter.
     * It only caches the card's views.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout cardView;
        public TextView titleText,venueText,resultText,matchTimeText,leftTeamText,rightTeamText;
        public ImageView leftTeamImage, rightTeamImage;

        public MatchViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.card_view);
            titleText = v.findViewById(R.id.txtTitle);
            venueText = v.findViewById(R.id.txtVenue);
            resultText = v.findViewById(R.id.txtResult);
            matchTimeText = v.findViewById(R.id.txtMatchTime);
            leftTeamText = v.findViewById(R.id.txtLeftSideTeam);
            rightTeamText = v.findViewById(R.id.txtRightSideTeam);
            leftTeamImage = v.findViewById(R.id.leftSideTeamImg);
            rightTeamImage = v.findViewById(R.id.rightSideTeamImg);
        }
    }
}
