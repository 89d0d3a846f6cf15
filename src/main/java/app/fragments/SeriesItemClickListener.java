/*
 * Opens the detail screen for a tapped series row. It passes the row's id and name as string
 * arguments to a new SeriesDetailFragment, then replaces the main container with it, adding the
 * change to the back stack so Back returns to the list.
 */
package app.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanerel.cricfun.R;

import app.cricket.ui.RecyclerTouchListener;

public class SeriesItemClickListener implements RecyclerTouchListener.OnItemClickListener {

    public final SeriesListFragment listFragment;

    public SeriesItemClickListener(SeriesListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            Fragment detailFragment = new SeriesDetailFragment();
            Bundle args = new Bundle();
            // The row is looked up by adapter position in the fragment's current seriesList; an
            // out-of-range position or a detached fragment throws and the tap is silently ignored.
            args.putString("SeriesId", "" + listFragment.seriesList.get(position).getSeriesId());
            args.putString("SeriesTitle", "" + listFragment.seriesList.get(position).getSeriesName());
            detailFragment.setArguments(args);

            FragmentTransaction ft = listFragment.getActivity().getSupportFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            ft.replace(R.id.main_container, detailFragment, "SeriesDetail");
            ft.commit();
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
