/*
 * RecyclerView adapter that lists matches, one row per entry with title, venue, time, team names,
 * team images and an optional result. onCreateViewHolder inflates the row and the holder looks up
 * its views once. onBindViewHolder then fills those views for each position. Rows are recycled, so
 * every bind sets images and result visibility on both branches. No state is shared apart from the
 * context and the list.
 */
package app.match.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cricket.model.MatchListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.cricfun.R;

import java.util.ArrayList;

public class UpcomingMatchAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The caller's list is stored without copying and read on each bind and count. It must be
     * non-null, and changes need the usual adapter notify calls.
     */
    public ArrayList<MatchListResponse.MatchInfo> items;

    public UpcomingMatchAdapter(Context context, ArrayList<MatchListResponse.MatchInfo> itemList, boolean showTeamList) {
        this.items = itemList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout params, with attachToRoot false because the RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.upcoming_match_sample_item, viewGroup, false);
        return new UpcomingMatchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        UpcomingMatchViewHolder holder = (UpcomingMatchViewHolder) viewHolder;
        MatchListResponse.MatchInfo item = items.get(i);
        holder.title.setText(item.getTitle());
        holder.venue.setText(item.getVenue());
        holder.matchTime.setText(item.getMatchTime());
        holder.leftTeam.setText(item.getTeamA());
        holder.rightTeam.setText(item.getTeamB());

        // Each team image URL is the item's own base URL followed by the file name. The image is
        // requested only when a name is present; otherwise the row's earlier image is cleared.
        if (item.getTeamAImage() != null){
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .centerCrop()
                    .error(R.mipmap.ic_launcher);
            Glide.with(context)
                    .load(item.getImageUrl()+item.getTeamAImage())
                    .apply(options)
                    .into(holder.leftTeamImage);
        } else {
            // Clearing cancels any load still pending for this recycled view, so a previous row's
            // image cannot arrive later.
            Glide.with(context).clear(holder.leftTeamImage);
            holder.leftTeamImage.setImageDrawable(null);
        }
        if (item.getTeamBImage() != null){
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .centerCrop()
                    .error(R.mipmap.ic_launcher);
            Glide.with(context)
                    .load(item.getImageUrl()+item.getTeamBImage())
                    .apply(options)
                    .into(holder.rightTeamImage);
        } else {
            Glide.with(context).clear(holder.rightTeamImage);
            holder.rightTeamImage.setImageDrawable(null);
        }
        // Visibility is set on both branches because holders are recycled. A null or empty result
        // hides the result.
        if (item.getResult() != null && item.getResult().length()>0){
            holder.result.setText(item.getResult());
            holder.result.setVisibility(View.VISIBLE);
        }
        else
            holder.result.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's view lookups so binding does not search the layout again.
     */
    public static class UpcomingMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView title, result, venue, matchTime,
                leftTeam, rightTeam;
        public ImageView leftTeamImage,rightTeamImage;

        public UpcomingMatchViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            result = (TextView) itemView.findViewById(R.id.txtResult);
            venue = (TextView) itemView.findViewById(R.id.txtVenue);
            matchTime = (TextView) itemView.findViewById(R.id.txtMatchTime);
            leftTeam = (TextView) itemView.findViewById(R.id.txtLeftSideTeam);
            rightTeam = (TextView) itemView.findViewById(R.id.txtRightSideTeam);
            leftTeamImage = (ImageView) itemView.findViewById(R.id.leftSideTeamImg);
            rightTeamImage =(ImageView) itemView.findViewById(R.id.rightSideTeamImg);

        }
    }
}
