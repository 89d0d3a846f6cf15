/*
 * Opens a SeriesDetailFragment for a tapped series row. The series id and name go in as string
 * arguments, and the new fragment replaces the contents of main_container on the back stack.
 */
package app.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanerel.cricfun.R;
import app.cricket.ui.RecyclerTouchListener;

public class SeriesClickListener implements RecyclerTouchListener.OnItemClickListener {
    public final MatchesFragment fragment;

    public SeriesClickListener(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position outside seriesList or a detached fragment throws inside this try and is
        // swallowed, so the tap then does nothing.
        try {
            Fragment detailFragment = new SeriesDetailFragment();
            Bundle extras = new Bundle();

            // Appending "" turns the id into a String, and a null name becomes the text "null".
            extras.putString("SeriesId", fragment.seriesList.get(position).getSeriesId() + "");
            extras.putString("SeriesTitle", fragment.seriesList.get(position).getSeriesName() + "");


            detailFragment.setArguments(extras);

            FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            // add the transaction to the back stack without a name
            ft.addToBackStack(null);
            // Because the transaction is on the back stack, pressing back undoes the replace and
            // shows the previous screen again.
            ft.replace(R.id.main_container, detailFragment, "SeriesDetail");
            ft.commit();
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
