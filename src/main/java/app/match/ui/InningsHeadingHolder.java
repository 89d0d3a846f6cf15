/*
 * Shows the expandable heading row for one innings in a PlaceholderView list, with a title, the
 * team's runs and an arrow icon. The library builds the row from the layout and binds the
 * annotated views, then calls onResolved to fill them. It calls the expand and collapse hooks to
 * swap the arrow. Nothing is shared beyond the context and the entry passed to the constructor.
 */
package app.match.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.cricket.model.PlayingXiResponse;
import com.quanerel.cricfun.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.SingleTop;

@Layout(R.layout.test_match_playing_heading)
@Parent
@SingleTop
public class InningsHeadingHolder {
    public Context context;
    public PlayingXiResponse.PlayerEntry inningsEntry;
    @View(R.id.headingTxt)
    public TextView headingTitle;
    @View(R.id.headingTeamScore)
    public TextView headingTeamScore;
    @View(R.id.toggleIcon)
    public ImageView toggleIcon;

    public InningsHeadingHolder(Context context, PlayingXiResponse.PlayerEntry data){
        this.context = context;
        this.inningsEntry = data;
    }


    /**
     * The collapsed state shows the "less" arrow, while onResolved and onExpand set the "more"
     * arrow.
     */
    @Collapse
    private void onCollapse() {
        toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less));
    }

    @Expand
    private void onExpand() {
        toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more));
    }

    @Resolve
    private void onResolved() {
        // Any exception, such as a null entry, is swallowed, so the row keeps whatever was set
        // before the failure.
        try {
            toggleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more));
            // Innings 1 reads "1st", 2 "2nd", 3 "3rd" and 4 "4th", so 2 gives "Team (2nd
            // Innings)".
            if (inningsEntry.getInning() == 1){
                headingTitle.setText(inningsEntry.getTeamName() + " (" + inningsEntry.getInning() + "st Innings)");
            }else {
                headingTitle.setText(inningsEntry.getTeamName() + " (" + inningsEntry.getInning() + (inningsEntry.getInning() == 2 ? "nd" : inningsEntry.getInning() == 3 ? "rd" : "th") + " Innings)");
            }
            // The runs are wrapped in padded brackets, so 245 shows as " ( 245 )".
            headingTeamScore.setText(" ( "+  inningsEntry.getTeamRuns() +" )");
        }catch (Exception e){

        }
    }
}
