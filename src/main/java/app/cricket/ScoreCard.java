/*
 * Holds the live scorecard object read from the "jsondata" key through JsonDataWrapper: teams and
 * banners, title, score, wickets, overs, balls, run rate, batsman, bowler, last six balls, match
 * type, some session and rate values, the runxa and runxb values, and the test-match team and draw
 * rates. It also receives ad and app settings sent in the same object. Every field is a String
 * filled by Gson by exact key, and each getter returns its field unchanged.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreCard {
    /**
     * ns4 and ns6 are exposed as getSession4Alt and getSession6Alt, and s4 and s6 as getSession4
     * and getSession6; keep these pairings when renaming.
     */
    @SerializedName("ns4")
    @Expose
    public String ns4;
    @SerializedName("ns6")
    @Expose
    public String ns6;
    @SerializedName("s4")
    @Expose
    public String s4;
    @SerializedName("s6")
    @Expose
    public String s6;
    /**
     * Gson writes a JSON number or boolean into these String fields as text, so a score sent as
     * 145 is stored as "145"; a missing key or JSON null leaves null, which callers must handle
     * before display or parsing.
     */
    @SerializedName("score")
    @Expose
    public String score;
    @SerializedName("TeamABanner")
    @Expose
    public String teamABanner;
    @SerializedName("teamA")
    @Expose
    public String teamA;
    @SerializedName("TeamBBanner")
    @Expose
    public String teamBBanner;
    @SerializedName("teamB")
    @Expose
    public String teamB;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("totalballs")
    @Expose
    public String totalBalls;
    @SerializedName("wicketA")
    @Expose
    public String wicketA;
    @SerializedName("wicketB")
    @Expose
    public String wicketB;
    /**
     * Test-match figures: two team names with two rates each, and a draw entry with two rates, all
     * kept as the text received.
     */
    @SerializedName("TestTeamA")
    @Expose
    public String testTeamA;
    @SerializedName("TestTeamB")
    @Expose
    public String testTeamB;
    @SerializedName("TestTeamARate1")
    @Expose
    public String testTeamARate1;
    @SerializedName("TestTeamBRate1")
    @Expose
    public String testTeamBRate1;


    @SerializedName("TestTeamARate2")
    @Expose
    public String testTeamARate2;
    @SerializedName("TestTeamBRate2")
    @Expose
    public String testTeamBRate2;
    /**
     * testDraw has no getter, unlike its two rate fields below.
     */
    @SerializedName("Testdraw")
    @Expose
    public String testDraw;
    @SerializedName("TestdrawRate1")
    @Expose
    public String testDrawRate1;
    @SerializedName("TestdrawRate2")
    @Expose
    public String testDrawRate2;
    /**
     * Ad and app settings arrive in the same object as the score. They have no getters and are
     * read by nothing.
     */
    @SerializedName("showfullpageadd")
    @Expose
    public String showFullPageAd;
    @SerializedName("appversion")
    @Expose
    public String appVersion;
    @SerializedName("admsg")
    @Expose
    public String adMessage;
    @SerializedName("cric_banner")
    @Expose
    public String cricBanner;
    @SerializedName("showbanner")
    @Expose
    public String showBanner;
    @SerializedName("UpdateAdmob")
    @Expose
    public String updateAdmob;
    @SerializedName("cric_full_page")
    @Expose
    public String cricFullPage;
    @SerializedName("bowler")
    @Expose
    public String bowler;
    @SerializedName("Last6Balls")
    @Expose
    public String last6Balls;
    @SerializedName("batsman")
    @Expose
    public String batsman;
    /**
     * sessionA, sessionB, sessionOver and rateA have no getters here; MatchOdds shares their keys
     * and exposes them.
     */
    @SerializedName("sessionB")
    @Expose
    public String sessionB;
    @SerializedName("sessionOver")
    @Expose
    public String sessionOver;

    @SerializedName("rateA")
    @Expose
    public String rateA;

    @SerializedName("sessionA")
    @Expose
    public String sessionA;
    /**
     * Stored as oversa and oversb but exposed through getOversA and getOversB.
     */
    @SerializedName("oversA")
    @Expose
    public String oversa;
    @SerializedName("oversB")
    @Expose
    public String oversb;

    /**
     * Read from lowercase "matchtype"; a reply spelling it "MatchType" or "Matchtype" leaves this
     * field null.
     */
    @SerializedName("matchtype")
    @Expose
    public String matchType;
    /**
     * MatchOdds also reads runxa and runxb; here they are exposed as getRunsA and getRunsB.
     */
    @SerializedName("runxa")
    @Expose
    public String runsA;
    @SerializedName("runxb")
    @Expose
    public String runsB;
    @SerializedName("runrate")
    @Expose
    public String runRate;
    @SerializedName("balls")
    @Expose
    public String balls;

    public String getWicketB() {
        return wicketB;
    }

    public String getBatsman() {
        return batsman;
    }

    public String getBowler() {
        return bowler;
    }

    public String getLast6Balls() {
        return last6Balls;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getSession4Alt() {
        return ns4;
    }

    public String getSession6Alt() {
        return ns6;
    }

    public String getOversA() {
        return oversa;
    }

    public String getOversB() {
        return oversb;
    }


    public String getSession4() {
        return s4;
    }

    public String getSession6() {
        return s6;
    }

    public String getScore() {
        return score;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamABanner() {
        return teamABanner;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getTeamBBanner() {
        return teamBBanner;
    }

    public String getTestTeamA() {
        return testTeamA;
    }

    public String getTestTeamARate1() {
        return testTeamARate1;
    }

    public String getTestTeamARate2() {
        return testTeamARate2;
    }

    public String getTestTeamB() {
        return testTeamB;
    }

    public String getTestTeamBRate1() {
        return testTeamBRate1;
    }

    public String getTestTeamBRate2() {
        return testTeamBRate2;
    }

    public String getTestDrawRate1() {
        return testDrawRate1;
    }

    public String getTestDrawRate2() {
        return testDrawRate2;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalBalls() {
        return totalBalls;
    }

    public String getWicketA() {
        return wicketA;
    }

    public String getRunsA() {
        return runsA;
    }

    public String getRunsB() {
        return runsB;
    }

    public String getRunRate() {
        return runRate;
    }

    public String getBalls() {
        return balls;
    }

}
