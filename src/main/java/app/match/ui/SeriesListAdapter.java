/*
 * Shows series in the same layout and with the same name and date-range logic as the other series
 * adapter. formatDate turns a dashed day-month-year string into a day and short month name in the
 * default locale. Any exception in binding is ignored, so the row may stay partly filled.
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

public class SeriesListAdapter extends RecyclerView.Adapter<SeriesListAdapter.SeriesListViewHolder> {

    /**
     * The list is held by reference, and the row count follows its size.
     */
    public ArrayList<SeriesInfo> seriesList;

    public SeriesListAdapter(Context context, ArrayList<SeriesInfo> seriesList) {
        this.seriesList = seriesList;
    }

    @Override
    public SeriesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_adapter, parent, false);
        return new SeriesListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeriesListViewHolder holder, int position) {

        try {
            SeriesInfo series = seriesList.get(position);
            // Prefixing "" turns a null name into the text "null".
            holder.nameText.setText("" + series.getSeriesName());
            // Each end is formatted on its own and the two are joined with " - ".
            holder.dateText.setText(formatDate(series.getStartDate()) + " - " + formatDate(series.getEndDate()));

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public static class SeriesListViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView dateText;

        public SeriesListViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txtSeriesName);
            dateText = v.findViewById(R.id.txtFromTo);
        }
    }

    /**
     * Parses the input with the dash pattern, then prints only the day and abbreviated month,
     * dropping the year.
     */
    public String formatDate(String date) {

        // Three y letters make the parser read the year literally, so a four-digit year is taken
        // as written.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy");
        String formattedDate = null;
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM");

        try {
            Date d = sdf.parse(date);
            formattedDate = sdf2.format(d);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // The value stays null if parsing threw, and the stack trace has already been printed.
        return formattedDate;
    }
}
