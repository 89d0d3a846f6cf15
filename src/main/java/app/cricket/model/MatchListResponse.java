/*
 * Gson model for the upcomingMatches reply: a success flag, a message, an untyped player list and
 * the list of matches, each parsed into the nested MatchInfo. Both the flag and the list can be
 * null when their keys are missing from the JSON. MatchInfo overlaps with LiveLineMatch but reads
 * different keys and types for some fields, such as ImageUrl and a string MatchId.
 */
package app.cricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchListResponse {

    /**
     * Boxed Boolean: null when the key is absent, so unboxing it in a plain if throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * Declared as Object, so Gson keeps whatever shape arrives: a LinkedTreeMap for an object, an
     * ArrayList for an array, a Double for a number.
     */
    @SerializedName("Playerslist")
    @Expose
    public Object playersList;
    /**
     * Gson replaces this only when AllMatch is present; otherwise the explicit null stays, so
     * callers must null-check before iterating.
     */
    @SerializedName("AllMatch")
    @Expose
    public List<MatchInfo> allMatches = null;

    /**
     * Returns the list itself, not a copy, so changes made by one caller are seen by every other
     * holder of this response.
     */
    public List<MatchInfo> getAllMatches() {
        return allMatches;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Static nested class, so Gson can create it without an outer instance. Every field here is a
     * String, MatchId included.
     */
    public static class MatchInfo {

        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Matchtime")
        @Expose
        public String matchTime;
        @SerializedName("Venue")
        @Expose
        public String venue;
        @SerializedName("Result")
        @Expose
        public String result;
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
        @SerializedName("ImageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("MatchName")
        @Expose
        public String matchName;
        @SerializedName("SeriesName")
        @Expose
        public String seriesName;
        /**
         * A String here, while LiveLineMatch holds MatchId as an int; comparing the two needs a
         * conversion such as Integer.parseInt, which throws on non-numeric text.
         */
        @SerializedName("MatchId")
        @Expose
        public String matchId;
        @SerializedName("TeamABanner")
        @Expose
        public String teamABanner;
        @SerializedName("TeamBBanner")
        @Expose
        public String teamBBanner;

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Every field has a setter, so a parsed entry can be changed after Gson fills it.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getTeamA() {
            return teamA;
        }

        public void setTeamA(String teamA) {
            this.teamA = teamA;
        }

        public String getTeamAImage() {
            return teamAImage;
        }

        public void setTeamAImage(String teamAImage) {
            this.teamAImage = teamAImage;
        }

        public String getTeamB() {
            return teamB;
        }

        public void setTeamB(String teamB) {
            this.teamB = teamB;
        }

        public String getTeamBImage() {
            return teamBImage;
        }

        public void setTeamBImage(String teamBImage) {
            this.teamBImage = teamBImage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVenue() {
            return venue;
        }

        public void setVenue(String venue) {
            this.venue = venue;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getTeamABanner() {
            return teamABanner;
        }

        public void setTeamABanner(String teamABanner) {
            this.teamABanner = teamABanner;
        }

        public String getTeamBBanner() {
            return teamBBanner;
        }

        public void setTeamBBanner(String teamBBanner) {
            this.teamBBanner = teamBBanner;
        }
    }
}
