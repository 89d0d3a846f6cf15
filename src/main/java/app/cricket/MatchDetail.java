/*
 * Carries one match's full live state in a single Gson-filled object: teams and banners, score,
 * wickets, overs and balls, current batsman and bowler, the last six balls, rates, favourite,
 * session figures, summary and the test-match team and draw rates. Its JSON keys are those of
 * ScoreCard without the ad and app settings, plus every key of MatchOdds and "MatchId", so one
 * reply of this shape holds what JsonDataWrapper and JsonRunsWrapper receive separately. Every
 * field except matchId is a String, and every getter just returns its field.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchDetail {

    /**
     * Keys are matched exactly and case-sensitively: this class reads "matchtype", whereas
     * AllMatchesResponse reads "Matchtype" and MatchRecord reads "MatchType", so each class finds
     * the value only under its own spelling.
     */
    @SerializedName("matchtype")
    @Expose
    public String matchType;
    @SerializedName("bowler")
    @Expose
    public String bowler;
    @SerializedName("Last6Balls")
    @Expose
    public String last6Balls;
    @SerializedName("batsman")
    @Expose
    public String batsman;
    @SerializedName("sessionB")
    @Expose
    public String sessionB;
    @SerializedName("sessionOver")
    @Expose
    public String sessionOver;
    @SerializedName("sessionA")
    @Expose
    public String sessionA;
    @SerializedName("rateA")
    @Expose
    public String rateA;
    @SerializedName("rateB")
    @Expose
    public String rateB;
    @SerializedName("fav")
    @Expose
    public String favourite;
    @SerializedName("summary")
    @Expose
    public String summary;
    @SerializedName("runxa")
    @Expose
    public String runsA;
    @SerializedName("runxb")
    @Expose
    public String runsB;
    /**
     * ns4 and ns6 are returned by getSession4Alt and getSession6Alt, and s4 and s6 by getSession4
     * and getSession6; callers see the getter names, not the field names.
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
    /**
     * Gson writes a JSON number or boolean into a String field as its text, so wickets sent as 3
     * are stored as "3"; a missing key or JSON null leaves the field null, and nothing here
     * converts it back to a number.
     */
    @SerializedName("wicketA")
    @Expose
    public String wicketA;
    @SerializedName("wicketB")
    @Expose
    public String wicketB;
    /**
     * Stored as oversa and oversb but exposed through getOversA and getOversB.
     */
    @SerializedName("oversA")
    @Expose
    public String oversa;
    /**
     * A primitive int, so a missing or null "MatchId" leaves 0 rather than null; callers cannot
     * tell an absent id from an id of 0.
     */
    @SerializedName("MatchId")
    @Expose
    public int matchId;
    @SerializedName("oversB")
    @Expose
    public String oversb;
    @SerializedName("runrate")
    @Expose
    public String runRate;
    @SerializedName("balls")
    @Expose
    public String balls;
    @SerializedName("sessionrun")
    @Expose
    public String sessionRun;
    @SerializedName("sessionball")
    @Expose
    public String sessionBall;

    /**
     * Test-match block: two team names, each with two rates, and a draw entry with its own two
     * rates, all kept as the strings received.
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
     * testDraw has no getter, and nothing reads it.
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

    public String getWicketB() {
        return wicketB;
    }

    public String getBatsman() {
        return batsman;
    }

    public String getBowler() {
        return bowler;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getLast6Balls() {
        return last6Balls;
    }

    public int getMatchId() {
        return matchId;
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

    public String getSession4() {
        return s4;
    }

    public String getSession6() {
        return s6;
    }

    public String getScore() {
        return score;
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

    /**
     * getTestTeamA sits apart from the other test-match getters; it reads the "TestTeamA" key, as
     * its ScoreCard counterpart does.
     */
    public String getTestTeamA() {
        return testTeamA;
    }

    public String getRunRate() {
        return runRate;
    }

    public String getBalls() {
        return balls;
    }

    public String getSessionRun() {
        return sessionRun;
    }

    public String getSessionBall() {
        return sessionBall;
    }


}
