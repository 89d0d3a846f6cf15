/*
 * Describes one series by id, name, start date and end date as parsed by Gson. seriesId is a
 * primitive int, so a missing key gives 0, and the dates stay unparsed strings.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeriesInfo {
    @SerializedName("enddate")
    @Expose
    public String endDate;
    @SerializedName("seriesname")
    @Expose
    public String seriesName;
    @SerializedName("startdate")
    @Expose
    public String startDate;
    @SerializedName("seriesid")
    @Expose
    public int seriesId;

    public String getEndDate() {
        return endDate;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }


    public String getStartDate() {
        return startDate;
    }

}
