/*
 * Click listener that finishes the series detail activity it was given, closing that screen when
 * the bound view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.quanerel.cricfun.Activity.SeriesDetailActivity;

public class SeriesDetailBackListener implements View.OnClickListener{
    public final SeriesDetailActivity activity;

    public SeriesDetailBackListener(SeriesDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.finish();
    }
}
