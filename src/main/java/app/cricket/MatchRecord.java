/*
 * Describes one match by id, series id, teams and their images, result, venue, time, title, type,
 * priority and finished flags, date and image link, plus the jsonruns and jsondata payloads. Gson
 * fills it by exact key, and getters cover only the id, teams, images, result, time, type, title
 * and venue.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchRecord {

    @SerializedName("MatchId")
    @Expose
    public int matchId;
    @SerializedName("TeamBImage")
    @Expose
    public String teamBImage;
    @SerializedName("TeamB")
    @Expose
    public String teamB;
    @SerializedName("TeamAImage")
    @Expose
    public String teamAImage;
    @SerializedName("TeamA")
    @Expose
    public String teamA;
    @SerializedName("Result")
    @Expose
    public String result;
    @SerializedName("venue")
    @Expose
    public String venue;
    @SerializedName("Matchtime")
    @Expose
    public String matchTime;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("seriesid")
    @Expose
    public int seriesId;
    /**
     * jsonruns and jsondata are read as strings here, while JsonRunsWrapper and JsonDataWrapper
     * read the same keys as objects; Gson throws a JsonSyntaxException if a reply sends an object
     * where this class expects a string.
     */
    @SerializedName("jsonruns")
    @Expose
    public String jsonRuns;
    @SerializedName("jsondata")
    @Expose
    public String jsonData;
    @SerializedName("MatchType")
    @Expose
    public String matchType;
    /**
     * ispriority, isfinished and seriesid are primitive ints, so a missing or null key leaves 0.
     */
    @SerializedName("ispriority")
    @Expose
    public int isPriority;
    @SerializedName("isfinished")
    @Expose
    public int isFinished;
    @SerializedName("MatchDate")
    @Expose
    public String matchDate;
    @SerializedName("ImgeURL")
    @Expose
    public String imageUrl;

    public int getMatchId() {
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
