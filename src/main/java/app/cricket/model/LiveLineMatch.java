/*
 * Gson model for one entry of the LiveLine list, covering team names and images, schedule, result,
 * advert and footer fields. Gson fills the annotated fields from the keys named in
 * @SerializedName. status and liveScore carry no annotations, so under a Gson that requires
 * @Expose they stay 0 and null until their setters are called. The jsondata and jsonruns keys are
 * the same two that LiveJsonData reads.
 */
package app.cricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.cricket.MatchDetail;

public class LiveLineMatch {

    /**
     * Primitive int, so a missing or null MatchId leaves 0 rather than null.
     */
    @SerializedName("MatchId")
    @Expose
    public int matchId;
    @SerializedName("Title")
    @Expose
    public String title;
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

    /**
     * Bound to the key exactly as spelled here; if the server's key differs, the field stays null
     * with no error.
     */
    @SerializedName("ImgeURL")
    @Expose
    public String imageUrl;


    /**
     * Not tied to any JSON key by annotation; callers set it through setStatus.
     */
    public int status;

    public MatchDetail liveScore;

    @SerializedName("venue")
    @Expose
    public String venue;
    /**
     * Int flags such as isPriority and isFinished default to 0 when the key is absent, so 0 cannot
     * be told apart from a missing value.
     */
    @SerializedName("ispriority")
    @Expose
    public int isPriority;
    @SerializedName("adimage")
    @Expose
    public String adImage;
    @SerializedName("admsg")
    @Expose
    public String adMsg;
    @SerializedName("adphone")
    @Expose
    public String adPhone;
    @SerializedName("MatchType")
    @Expose
    public String matchType;
    @SerializedName("Matchtime")
    @Expose
    public String matchTime;
    @SerializedName("MatchDate")
    @Expose
    public String matchDate;
    @SerializedName("jsonruns")
    @Expose
    public String jsonRuns;
    @SerializedName("jsondata")
    @Expose
    public String jsonData;
    @SerializedName("isfinished")
    @Expose
    public int isFinished;
    @SerializedName("footerstatus")
    @Expose
    public String footerStatus;
    @SerializedName("footerurl")
    @Expose
    public String footerUrl;
    @SerializedName("footerredirect")
    @Expose
    public String footerRedirect;

    public String getAdImage() {
        return adImage;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Attaches a MatchDetail built elsewhere. getLiveScore returns null until this is called,
     * unless Gson filled the field under its own name.
     */
    public void setLiveScore(MatchDetail liveScore) {
        this.liveScore = liveScore;
    }

    public void setAdMsg(String adMsg) {
        this.adMsg = adMsg;
    }

    public String getAdPhone() {
        return adPhone;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setTeamAImage(String teamAImage) {
        this.teamAImage = teamAImage;
    }

    public String getJsonRuns() {
        return jsonRuns;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setTeamBImage(String teamBImage) {
        this.teamBImage = teamBImage;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchType() {
        return matchType;
    }

    public int getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public MatchDetail getLiveScore() {
        return liveScore;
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

    public String getFooterStatus() {
        return footerStatus;
    }

    public String getFooterUrl() {
        return footerUrl;
    }

    public String getFooterRedirect() {
        return footerRedirect;
    }
}
