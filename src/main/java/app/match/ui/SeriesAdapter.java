/*
 * Lists series with their name and a start-to-end range. formatDate rewrites each day-month-year
 * string written with dashes as a two-digit day, a space and the short month name. It uses the
 * device's default locale. Binding ignores any exception, so a failing row keeps whatever it last
 * showed.
 */
package app.match.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.cricfun.R;

import app.cricket.SeriesInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    public ArrayList<SeriesInfo> seriesList;

    public SeriesAdapter(Context context, ArrayList<SeriesInfo> seriesList) {
        this.seriesList = seriesList;
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_adapter, parent, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {

        try {
            SeriesInfo series = seriesList.get(position);
            // Prefixing "" shows a null series name as "null".
            holder.nameText.setText("" + series.getSeriesName());
            // The two formatted ends are joined with " - ", each converted on its own.
            holder.dateText.setText(formatDate(series.getStartDate()) + " - " + formatDate(series.getEndDate()));

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public static class SeriesViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView dateText;

        public SeriesViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txtSeriesName);
            dateText = v.findViewById(R.id.txtFromTo);
        }
    }

    /**
     * Builds new formatters on each call, parses with the dash pattern and reformats the resulting
     * Date with the day-and-month pattern. The year is read but not shown.
     */
    public String formatDate(String date) {

        // With three or more y letters, SimpleDateFormat reads the parsed year literally, so a
        // four-digit year is taken as written.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy");
        String formattedDate = null;
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM");

        try {
            Date d = sdf.parse(date);
            formattedDate = sdf2.format(d);
        } catch (ParseException | NullPointerException e) {
            // Only parse failures and null input are caught here. Both leave formattedDate unset.
            e.printStackTrace();
        }
        // Returns null on unparseable or missing input, which the caller concatenates as "null".
        return formattedDate;
    }
}
