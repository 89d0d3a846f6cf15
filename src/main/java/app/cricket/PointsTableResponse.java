/*
 * Parses a points-table reply into PointsRow entries, one per team, each with series id, image,
 * link, matches, wins, losses, ties, no-results, points and net run rate. Gson fills the fields by
 * exact key, and callers read the rows through getPointsTable and the row getters.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointsTableResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("msg")
    @Expose
    public String message;
    @SerializedName("pointsst")
    @Expose
    public List<PointsRow> pointsTable = null;

    public List<PointsRow> getPointsTable() {
        return pointsTable;
    }

    public static class PointsRow {

        @SerializedName("TeamName")
        @Expose
        public String teamName;
        @SerializedName("SeriesId")
        @Expose
        public Integer seriesId;
        @SerializedName("Url")
        @Expose
        public String url;
        @SerializedName("TeamImage")
        @Expose
        public String teamImage;
        /**
         * These counts are boxed Integers: Gson accepts JSON numbers and quoted numeric strings
         * and leaves null for a missing key, so unboxing into an int needs a null check.
         */
        @SerializedName("Matches")
        @Expose
        public Integer matches;
        @SerializedName("Won")
        @Expose
        public Integer won;
        @SerializedName("Lost")
        @Expose
        public Integer lost;
        @SerializedName("Tied")
        @Expose
        public Integer tied;
        @SerializedName("NR")
        @Expose
        public Integer noResult;
        @SerializedName("Pts")
        @Expose
        public Integer points;
        /**
         * Kept as a String, so a signed decimal such as "+0.512" keeps its sign and digits exactly
         * as sent.
         */
        @SerializedName("NRR")
        @Expose
        public String netRunRate;

        public Integer getLost() {
            return lost;
        }

        public Integer getMatches() {
            return matches;
        }

        public Integer getNoResult() {
            return noResult;
        }

        public String getNetRunRate() {
            return netRunRate;
        }

        public Integer getPoints() {
            return points;
        }

        public String getTeamName() {
            return teamName;
        }

        public Integer getWon() {
            return won;
        }
    }
}
