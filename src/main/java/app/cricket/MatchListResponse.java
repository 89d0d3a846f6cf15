/*
 * Parses a list reply of per-match live summaries: each MatchInfo row holds score, overs, wickets,
 * session and match rates, favourite, team runs, batting team, an innings flag and a submission
 * date, all as text except the id. Gson fills the public fields by exact key, and callers check
 * getSuccess and read the rows through getMatches.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchListResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("msg")
    @Expose
    public String message;
    /**
     * MatchStatResponse reads the same "Matchst" key into MatchStat rows; each class maps it to
     * its own element type. The list stays null when the key is absent.
     */
    @SerializedName("Matchst")
    @Expose
    public List<MatchInfo> matches = null;

    public List<MatchInfo> getMatches() {
        return matches;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class MatchInfo {

        /**
         * Read from "id", not "MatchId" as in the other match classes, and boxed, so it is null
         * when absent.
         */
        @SerializedName("id")
        @Expose
        public Integer matchId;
        @SerializedName("SessionA")
        @Expose
        public String sessionA;
        @SerializedName("Score")
        @Expose
        public String score;
        @SerializedName("overs")
        @Expose
        public String overs;
        @SerializedName("wickets")
        @Expose
        public String wickets;
        @SerializedName("SessionB")
        @Expose
        public String sessionB;
        @SerializedName("MrateA")
        @Expose
        public String matchRateA;
        @SerializedName("MrateB")
        @Expose
        public String matchRateB;
        @SerializedName("favourite")
        @Expose
        public String favourite;
        @SerializedName("subdate")
        @Expose
        public String subDate;
        @SerializedName("Teamruns")
        @Expose
        public String teamRuns;
        /**
         * Kept as a String, so a JSON 1 or "1" both arrive as the text "1"; nothing here turns it
         * into a boolean.
         */
        @SerializedName("isfirstinning")
        @Expose
        public String isFirstInning;
        @SerializedName("Battingteam")
        @Expose
        public String battingTeam;


        public String getBattingTeam() {
            return battingTeam;
        }

        public String getIsFirstInning() {
            return isFirstInning;
        }

        public String getMatchRateA() {
            return matchRateA;
        }

        public String getMatchRateB() {
            return matchRateB;
        }

        public String getOvers() {
            return overs;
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

        public String getSubDate() {
            return subDate;
        }
    }


}
