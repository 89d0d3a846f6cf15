/*
 * Lays out a batting scorecard. Each player row shows the name, with a trailing "*" for the
 * captain, the dismissal text when present, runs, balls, fours, sixes and a computed strike rate.
 * A photo loads from the base URL plus the player's image path. Exceptions raised while binding
 * are caught and ignored, so the row keeps whatever was filled before the failure.
 */
package app.match.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.cricfun.R;

import app.cricket.model.PlayingXiResponse.PlayerEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlayerScoresAdapter extends RecyclerView.Adapter<PlayerScoresAdapter.PlayerViewHolder> {

    public ArrayList<PlayerEntry> players;
    public Context context;
    /**
     * This prefix is joined to each player's image path.
     */
    public String imageBaseUrl;

    public PlayerScoresAdapter(Context context, ArrayList<PlayerEntry> players, String imageBaseUrl) {
        this.players = players;
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_sample_item, parent, false);
        return new PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {

        try {
            PlayerEntry matchObj = players.get(position);

            // Only a flag value of exactly 1 marks the captain.
            if (matchObj.isCaptain() == 1)
                holder.nameText.setText(matchObj.getPlayerName() + "*");
            else
                holder.nameText.setText(matchObj.getPlayerName());
            // Dismissal text that is only whitespace counts as none and hides the view. VISIBLE is
            // reset because recycled holders may carry GONE.
            if (matchObj.getOutBy() != null && matchObj.getOutBy().trim().length() > 0) {
                holder.outByText.setText(matchObj.getOutBy() + "");
                holder.outByText.setVisibility(View.VISIBLE);
            } else {
                holder.outByText.setVisibility(View.GONE);
            }


            // Appending "" turns each number into text, so setText does not read it as a resource
            // id.
            holder.scoreText.setText(matchObj.getRuns() + "");
            holder.ballsText.setText(matchObj.getBalls() + "");
            holder.foursText.setText(matchObj.getFours() + "");
            holder.sixesText.setText(matchObj.getSixes() + "");

            // The strike rate is runs per 100 balls with at most one decimal. For example, 37 runs
            // off 24 balls gives 154.1666, shown as "154.2", and 45 off 30 shows "150". Zero runs
            // skips the division and shows the fixed text "0.00".
            if (matchObj.getRuns() == 0)
                holder.strikeRateText.setText("0.00");
            else
                holder.strikeRateText.setText(new DecimalFormat("#.#")
                        .format(((matchObj.getRuns() / (double) matchObj.getBalls())
                                * 100.0)) + "");

            // With an empty path the row's earlier load is cleared and no photo shows.
            if (!TextUtils.isEmpty(matchObj.getPlayerImage())) {
                // Uses the launcher icon as both the placeholder and the error image,
                // center-cropped.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher);
                Glide.with(context)
                        .load(imageBaseUrl + matchObj.getPlayerImage())
                        .apply(requestOptions).into(holder.playerImage);
            } else {
                Glide.with(context).clear(holder.playerImage);
                holder.playerImage.setImageDrawable(null);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public static class PlayerViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, scoreText, ballsText, foursText, sixesText, strikeRateText, outByText;
        public ImageView playerImage;

        public PlayerViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txtPlayerName);
            scoreText = v.findViewById(R.id.txtPlayerScore);
            ballsText = v.findViewById(R.id.txtPlayerBalls);
            foursText = v.findViewById(R.id.txtPlayerFours);
            sixesText = v.findViewById(R.id.txtPlayerSix);
            strikeRateText = v.findViewById(R.id.txtPlayerSR);
            outByText = v.findViewById(R.id.outBy);
            playerImage = v.findViewById(R.id.img_player);
        }


    }
}
