/*
 * Holds the rate and session figures for one match as read from the "jsonruns" object through
 * JsonRunsWrapper: the favourite, the two rates, the runxa and runxb values, sessions A and B with
 * their over, run and ball fields, and a summary. Every field is a String filled by Gson by exact
 * key and returned unchanged by its getter.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchOdds {

    @SerializedName("fav")
    @Expose
    public String favourite;
    @SerializedName("rateA")
    @Expose
    public String rateA;
    @SerializedName("rateB")
    @Expose
    public String rateB;
    /**
     * runxa and runxb surface as runsA and runsB through getRunsA and getRunsB; ScoreCard and
     * MatchDetail read the same keys.
     */
    @SerializedName("runxa")
    @Expose
    public String runsA;
    @SerializedName("runxb")
    @Expose
    public String runsB;
    @SerializedName("sessionA")
    @Expose
    public String sessionA;
    @SerializedName("sessionB")
    @Expose
    public String sessionB;
    @SerializedName("sessionOver")
    @Expose
    public String sessionOver;
    @SerializedName("summary")
    @Expose
    public String summary;
    @SerializedName("sessionrun")
    @Expose
    public String sessionRun;
    @SerializedName("sessionball")
    @Expose
    public String sessionBall;

    public String getFavourite() {
        return favourite;
    }

    public String getRateA() {
        return rateA;
    }

    public String getRateB() {
        return rateB;
    }

    public String getRunsA() {
        return runsA;
    }

    public String getRunsB() {
        return runsB;
    }

    public String getSessionA() {
        return sessionA;
    }

    public String getSessionB() {
        return sessionB;
    }

    public String getSessionOver() {
        return sessionOver;
    }

    public String getSummary() {
        return summary;
    }

    public String getSessionRun() {
        return sessionRun;
    }

    public String getSessionBall() {
        return sessionBall;
    }
}
