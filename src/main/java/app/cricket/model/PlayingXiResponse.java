/*
 * Gson model for the GetAllPlayers reply: a success flag, a message and a flat list of PlayerEntry
 * rows carrying batting figures. Each row names its team, side and inning, so grouping players by
 * team or inning is left to the caller. Numeric figures are boxed Integers, while textual ones
 * such as TeamRuns stay strings.
 */
package app.cricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayingXiResponse {

    /**
     * Stays null, not empty, when the Playerslist key is missing.
     */
    @SerializedName("Playerslist")
    @Expose
    public List<PlayerEntry> playersList = null;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("msg")
    @Expose
    public String msg;

    public List<PlayerEntry> getPlayersList() {
        return playersList;
    }


    public Boolean getSuccess() {
        return success;
    }

    public static class PlayerEntry {

        @SerializedName("TeamName")
        @Expose
        public String teamName;
        @SerializedName("TeamShortName")
        @Expose
        public String teamShortName;
        @SerializedName("PlayerName")
        @Expose
        public String playerName;
        /**
         * Team total kept as the server's text, not parsed into a number.
         */
        @SerializedName("TeamRuns")
        @Expose
        public String teamRuns;
        @SerializedName("PlayerImage")
        @Expose
        public String playerImage;
        /**
         * Integer rather than int, so a missing key yields null, and unboxing it, as in int r =
         * getRuns(), throws NullPointerException.
         */
        @SerializedName("Runs")
        @Expose
        public Integer runs;
        @SerializedName("TeamSide")
        @Expose
        public String teamSide;
        @SerializedName("Balls")
        @Expose
        public Integer balls;
        @SerializedName("four")
        @Expose
        public Integer fours;
        @SerializedName("six")
        @Expose
        public Integer sixes;
        @SerializedName("seqno")
        @Expose
        public Integer seqNo;
        /**
         * Not-out flag kept as a number; test it by value, not as a boolean.
         */
        @SerializedName("isnotout")
        @Expose
        public Integer isNotOut;
        @SerializedName("inning")
        @Expose
        public Integer inning;
        @SerializedName("outby")
        @Expose
        public String outBy;
        /**
         * Captain flag, 1 for the captain, 0 otherwise.
         */
        @SerializedName("iscaptain")
        @Expose
        public Integer isCaptain;

        public Integer getBalls() {
            return balls;
        }

        public Integer getFours() {
            return fours;
        }

        public Integer getInning() {
            return inning;
        }

        public Integer getIsNotOut() {
            return isNotOut;
        }

        public String getOutBy() {
            return outBy;
        }

        public String getPlayerImage() {
            return playerImage;
        }

        public String getPlayerName() {
            return playerName;
        }

        public Integer getRuns() {
            return runs;
        }

        public Integer getSixes() {
            return sixes;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamShortName() {
            return teamShortName;
        }

        /**
         * Returns the boxed flag, not a boolean despite the is prefix; compare it with 1 and guard
         * against null.
         */
        public Integer isCaptain() {
            return isCaptain;
        }

        public String getTeamRuns() {
            return teamRuns;
        }

        public String getTeamSide() {
            return teamSide;
        }
    }
}
