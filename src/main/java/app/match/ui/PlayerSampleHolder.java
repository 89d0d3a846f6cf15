/*
 * Fills one batting row of a PlaceholderView list from a player entry: name, runs, balls, fours,
 * sixes, dismissal text, strike rate and photo. The library binds the annotated views and then
 * calls onResolved. onResolved fills the text fields first and loads the photo only if they all
 * succeed.
 */
package app.match.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.cricket.model.PlayingXiResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.cricfun.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.text.DecimalFormat;

@Layout(R.layout.player_sample_item)
public class PlayerSampleHolder {

    public Context context;
    public PlayingXiResponse.PlayerEntry playerData;
    @View(R.id.txtPlayerName)
    public TextView playerName;
    @View(R.id.txtPlayerScore)
    public TextView score;
    @View(R.id.txtPlayerBalls)
    public TextView balls;
    @View(R.id.txtPlayerSix)
    public TextView sixes;
    @View(R.id.txtPlayerSR)
    public TextView strikeRate;
    @View(R.id.txtPlayerFours)
    public TextView fours;
    @View(R.id.outBy)
    public TextView outBy;
    @View(R.id.img_player)
    public ImageView playerImage;

    public PlayerSampleHolder(Context context, PlayingXiResponse.PlayerEntry playerData){
        this.context = context;
        this.playerData = playerData;
    }

    @Resolve
    private void onResolved() {
        // Any failure while setting text returns early, so the photo is not requested.
        try {
            balls.setText(playerData.getBalls()+"");
            score.setText(playerData.getRuns()+"");
            playerName.setText(playerData.getPlayerName());
            fours.setText(playerData.getFours() + "");
            sixes.setText(playerData.getSixes() + "");

            // The dismissal text is shown only when it is non-blank; visibility is set on both
            // branches.
            if (playerData.getOutBy() != null && playerData.getOutBy().trim().length() > 0) {
                outBy.setText(playerData.getOutBy() + "");
                outBy.setVisibility(android.view.View.VISIBLE);
            } else
                outBy.setVisibility(android.view.View.GONE);

            // Strike rate is runs / balls × 100 formatted as "#.#", so 45 off 30 gives "150" and 7
            // off 6 gives "116.7". Zero runs shows "0.00" and skips the division, which for 0 runs
            // off 0 balls would give NaN.
            if(playerData.getRuns() == 0)
                strikeRate.setText("0.00");
            else
                strikeRate.setText(new DecimalFormat("#.#").format(playerData.getRuns() / (double) playerData.getBalls() * 100.0) + "");
        }catch (Exception e){
            return;
        }
        try{
            // The photo URL is a fixed base path followed by the entry's file name. A load failure
            // shows the launcher icon, and any exception here is ignored.
            if (playerData.getPlayerImage() != null){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .centerCrop()
                        .error(R.mipmap.ic_launcher);
                Glide.with(context)
                        .load("http://scores.example/ManagePlaying/PlayerImage/"+playerData.getPlayerImage())
                        .apply(options)
                        .into(playerImage);
            }
        }catch (Exception e){

        }
    }
}
