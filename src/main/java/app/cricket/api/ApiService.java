/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns a Call that does nothing until the caller executes or
 * enqueues it. Every path is relative to the base URL of the Retrofit instance that builds this
 * interface. GET endpoints take no body, while most POST endpoints send a string map as a JSON
 * body whose keys the server defines.
 */
package app.cricket.api;

import app.cricket.AllMatchesResponse;
import app.cricket.MatchRecord;
import app.cricket.MatchStatResponse;
import app.cricket.NewsResponse;
import app.cricket.PointsTableResponse;
import app.cricket.SeriesInfo;
import app.cricket.model.LiveJsonData;
import app.cricket.model.LiveLineMatch;
import app.cricket.model.MatchListResponse;
import app.cricket.model.PlayingXiResponse;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {

    @GET("SportsNews")
    Call<NewsResponse> getSportsNews();

    @POST("Register")
    @Headers("Content-Type:application/json")
    Call<Object> register(@Body Map<String, String> body);


    @GET("upcomingMatches")
    Call<MatchListResponse> getUpcomingMatches();

    @POST("MatchOdds")
    Call<app.cricket.MatchListResponse> getMatchOdds(@Body Map<String, String> body);

    @POST("LiveSeries")
    Call<ArrayList<SeriesInfo>> getLiveSeries();

    @POST("GetAllPlayers")
    Call<PlayingXiResponse> getAllPlayers(@Body Map<String, String> body);

    @GET("LiveLine")
    Call<ArrayList<LiveLineMatch>> getLiveLine();

    @POST("LiveLine_Match")
    Call<ArrayList<LiveJsonData>> getLiveLineMatch(@Body Map<String, String> body);

    @POST("SeriesMatches")
    Call<ArrayList<MatchRecord>> getSeriesMatches(@Body Map<String, String> body);

    @POST("Pointstable")
    Call<PointsTableResponse> getPointsTable(@Body Map<String, String> body);

    @POST("MatchStats")
    Call<MatchStatResponse> getMatchStats(@Body Map<String, String> body);

    @POST("MatchResults")
    Call<AllMatchesResponse> getMatchResults(@Body Map<String, String> body);
}
