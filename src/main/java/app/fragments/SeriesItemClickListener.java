package app.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanerel.cricfun.R;

import app.listeners.RecyclerTouchListener;

public class SeriesItemClickListener implements RecyclerTouchListener.OnItemClickListener {

    public final SeriesListFragment listFragment;

    public SeriesItemClickListener(SeriesListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            Fragment f = new SeriesDetailFragment();
            Bundle args = new Bundle();
            // Values are prefixed with "" so a null id or name becomes the text "null" rather than
            // a null extra.
            args.putString("SeriesId", "" + listFragment.seriesList.get(position).getSeriesId());
            args.putString("SeriesTitle", "" + listFragment.seriesList.get(position).getSeriesName());
            f.e(args);

            d.m.d.v fm = listFragment.g().g().a();
            // Throws when the transaction may not be added to the back stack; the surrounding
            // catch then silently cancels navigation.
            if (!fm.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }

            fm.g = true;
            fm.i = null;
            // Replaces the main container content, so the list fragment is swapped out and can
            // return via the back stack.
            fm.b(R.id.main_container, f, "SeriesDetail");
            fm.a();
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
