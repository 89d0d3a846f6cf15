/*
 * Parses a reply listing match statistics: each MatchStat row carries a match name and three name
 * and description pairs. Gson fills the fields by exact key, and callers check getSuccess and walk
 * getMatchStats.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchStatResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("msg")
    @Expose
    public String message;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList directly; the field stays null when
     * "Matchst" is absent. MatchListResponse reads the same key with a different row type.
     */
    @SerializedName("Matchst")
    @Expose
    public ArrayList<MatchStat> matchStats;

    public ArrayList<MatchStat> getMatchStats() {
        return matchStats;
    }

    public Boolean getSuccess() {
        return success;
    }


    /**
     * Only the rows implement Serializable, so a MatchStat can go through Java serialization on
     * its own, while the response object itself cannot.
     */
    public static class MatchStat implements Serializable {

        @SerializedName("stat1name")
        @Expose
        public String stat1Name;
        @SerializedName("matchname")
        @Expose
        public String matchName;
        @SerializedName("stat2name")
        @Expose
        public String stat2Name;
        @SerializedName("stat3name")
        @Expose
        public String stat3Name;
        @SerializedName("stat1descr")
        @Expose
        public String stat1Description;
        @SerializedName("stat2descr")
        @Expose
        public String stat2Description;
        @SerializedName("stat3descr")
        @Expose
        public String stat3Description;


        public String getMatchName() {
            return matchName;
        }

        public String getStat1Description() {
            return stat1Description;
        }

        public String getStat1Name() {
            return stat1Name;
        }

        public String getStat2Description() {
            return stat2Description;
        }

        public String getStat2Name() {
            return stat2Name;
        }

        public String getStat3Description() {
            return stat3Description;
        }

        public String getStat3Name() {
            return stat3Name;
        }
    }
}
