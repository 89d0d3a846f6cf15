/*
 * Gson model for one element of the LiveLine_Match reply: two strings holding further JSON for the
 * caller to parse, plus an untyped app version.
 */
package app.cricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveJsonData {

    @SerializedName("jsondata")
    @Expose
    public String jsonData;
    @SerializedName("jsonruns")
    @Expose
    public String jsonRuns;

    @SerializedName("Appversion")
    @Expose
    public Object appVersion;

    public String getJsonData() {
        return jsonData;
    }


    public String getJsonRuns() {
        return jsonRuns;
    }
}
