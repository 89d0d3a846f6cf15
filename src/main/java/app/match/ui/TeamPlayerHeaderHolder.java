/*
 * Static header row for the team player list: the layout is shown as is, and neither the
 * constructor nor onResolved does anything.
 */
package app.match.ui;

import android.content.Context;

import com.quanerel.cricfun.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

@Layout(R.layout.team_player_header)
public class TeamPlayerHeaderHolder {

    public TeamPlayerHeaderHolder(Context context){
    }

    @Resolve
    private void onResolved() {
    }
}
