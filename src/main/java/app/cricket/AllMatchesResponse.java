/*
 * Holds the parsed body of a match-list reply: a success flag, a message and a list of
 * MatchListItem rows, each describing one fixture by teams, team images, result, type, title, time
 * and venue. Gson fills the public fields by matching the exact, case-sensitive JSON keys in
 * @SerializedName, and callers read the rows through getAllMatches and the per-row getters.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllMatchesResponse {

    /**
     * Boxed Boolean, so a missing or null "success" key leaves it null, and unboxing it in a
     * condition would throw a NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("msg")
    @Expose
    public String message;
    @SerializedName("AllMatch")
    @Expose
    public List<MatchListItem> allMatches;

    /**
     * Returns null, not an empty list, when the reply has no "AllMatch" key.
     */
    public List<MatchListItem> getAllMatches() {
        return allMatches;
    }

    public static class MatchListItem {

        /**
         * Boxed Integer, so it is null when "MatchId" is absent, unlike the int MatchId fields of
         * MatchRecord and MatchDetail, which fall back to 0.
         */
        @SerializedName("MatchId")
        @Expose
        public Integer matchId;
        @SerializedName("TeamA")
        @Expose
        public String teamA;
        @SerializedName("TeamB")
        @Expose
        public String teamB;
        @SerializedName("TeamAImage")
        @Expose
        public String teamAImage;
        @SerializedName("TeamBImage")
        @Expose
        public String teamBImage;
        @SerializedName("Result")
        @Expose
        public String result;
        @SerializedName("ImageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("Matchtype")
        @Expose
        public String matchType;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Matchtime")
        @Expose
        public String matchTime;
        @SerializedName("Venue")
        @Expose
        public String venue;

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getMatchId() {
            return matchId;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public String getMatchType() {
            return matchType;
        }

        public String getResult() {
            return result;
        }

        public String getTeamA() {
            return teamA;
        }

        public String getTeamAImage() {
            return teamAImage;
        }

        public String getTeamB() {
            return teamB;
        }

        public String getTeamBImage() {
            return teamBImage;
        }

        public String getTitle() {
            return title;
        }

        public String getVenue() {
            return venue;
        }
    }

}
