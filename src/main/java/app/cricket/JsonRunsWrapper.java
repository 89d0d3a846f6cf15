/*
 * Unwraps a reply whose "jsonruns" key holds a MatchOdds object; getJsonRuns returns null if the
 * key is absent.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonRunsWrapper {
    @Expose
    @SerializedName("jsonruns")
    public MatchOdds jsonRuns;

    public MatchOdds getJsonRuns() {
        return jsonRuns;
    }
}
