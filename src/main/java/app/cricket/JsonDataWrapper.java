/*
 * Unwraps a reply whose "jsondata" key holds a ScoreCard object; getJsonData returns null if the
 * key is absent.
 */
package app.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonDataWrapper {
    @Expose
    @SerializedName("jsondata")
    public ScoreCard jsonData;

    public ScoreCard getJsonData() {
        return jsonData;
    }
}
