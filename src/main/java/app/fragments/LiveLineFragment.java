/*
 * Shows the live score, odds and commentary of the match whose id is HomeActivity.matchId, filling
 * one inflated layout from two sources: a Retrofit request in loadScores and socket.io pushes on
 * "broadcastScore" handled by broadcastScoreListener. onCreateView binds the views, sets up the
 * footer and banner ads, calls the inherited startRefreshing(swipeRefresh), fetches once with
 * loadScores(false) and then calls connectSocket. The one-second poller from the no-argument
 * startRefreshing starts only when the socket path asks for it: a String reply to
 * CONNECTION_ESTABLISHED, a failed push subscription, a disconnect or a connect error. Both update
 * paths share lastBallKey to detect a new commentary line, which triggers a blink animation and
 * text-to-speech. onPause and onStop cancel the poller, onPause also shuts down speech (onResume
 * rebuilds it), and onDestroy unregisters the socket listeners.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.quanerel.cricfun.Activity.HomeActivity;
import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import com.quanerel.cricfun.utility.CricFun;

import app.cricket.JsonDataWrapper;
import app.cricket.JsonRunsWrapper;
import app.cricket.MatchDetail;
import app.cricket.MatchOdds;
import app.cricket.ScoreCard;
import app.cricket.model.LiveJsonData;
import app.cricket.ui.DampedCosineInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveLineFragment extends BaseFragment {


    /**
     * Layout inflated in onCreateView and returned to the framework; every view field below is
     * looked up from it in bindViews.
     */
    public View rootView;
    /**
     * testLayout and odiLayout are always switched together on each update, so exactly one of them
     * is visible afterwards, chosen by whether the match type equals "Test" ignoring case.
     */
    public LinearLayout  testLayout;
    public LinearLayout  odiLayout;


    /**
     * Filled only when the match type is "Test"; for other matches these keep whatever text they
     * last had while their layout is hidden.
     */
    public TextView testTeamAName,testTeamBName,testTeamARate1,testTeamARate2,testTeamBRate1,testTeamBRate2,drawRateA,drawRateB;

    /**
     * Filled from getSession4 and getSession4Alt of every update, whichever path it comes from.
     */
    public TextView strikerFours,nonStrikerFours;
    /**
     * Filled from getSession6 and getSession6Alt of every update.
     */
    public TextView strikerSixes,nonStrikerSixes;

    /**
     * Its touch listener hands touch interception back to the parent of commentaryText; see
     * bindViews.
     */
    public NestedScrollView scrollView;
    public TextView summaryText;

    /**
     * Main score widgets written by both update paths; rateA, rateB, the session fields and fav
     * come from the odds part of the data.
     */
    public TextView teamAName, teamBName, overs, scoreA, scoreB, rateA, rateB, fav, sessionover, session, sessionB, sessionRunTextView, sessionBallTextView;
    /**
     * Banner name last sent to Glide for teamAImage. An update reloads the image only when its
     * banner differs from this, so a one-second poll does not reload the same picture each tick;
     * starting empty makes the first non-empty banner load.
     */
    public String teamAImageUrl = "";
    public String teamBImageUrl = "";
    /**
     * Set in connectSocket from CricFun.getInstance().getSocket(); the listeners and onDestroy use
     * this reference.
     */
    public Socket socket;

    public LinearLayout adsLayout;

    /**
     * Non-null exactly while a poller is running: startRefreshing treats null as "no poller", and
     * onPause and onStop set it back to null after shutdownNow so a later call can start a new
     * one.
     */
    public ScheduledExecutorService refreshExecutor;
    /**
     * Handle of the repeating task; assigned in the same step as refreshExecutor, so it is
     * non-null whenever refreshExecutor is.
     */
    public ScheduledFuture<?> refreshTask;


    /**
     * Made visible when the runs part of getBowler() splits into at least one item, hidden when it
     * splits into none.
     */
    public LinearLayout statsCard;

    /**
     * Hidden when getBalls() equals "0", shown for any other value.
     */
    public LinearLayout sixBallsLayout;

    public ImageView teamAImage, teamBImage;
    public TextView commentaryText, bowlerStatusText, strikerBatsmanText, batsmanText, strikerRunsText, strikerBallsText, nonStrikerRunsText, nonStrikerBallsText;
    /**
     * Commentary string (getScore()) of the last update that counted as a change, shared by both
     * update paths. Empty means none seen yet, so the first update always counts as a change.
     * Example: "4", then "4" again is no change, then "1" is a change and becomes the new key.
     */
    public String lastBallKey = "";
    /**
     * Score of the update being compared against lastBallKey.
     */
    public String currentBallKey = "";
    /**
     * Change flag for the push path; loadScores uses animateBall for the same purpose.
     */
    public boolean runsChanged = false;

    /**
     * Recreated in every onResume and shut down in every onPause; speakScore uses it.
     */
    public TextToSpeech speech;

    /**
     * When unchecked, speakScore says nothing.
     */
    public CheckBox speakerCheckBox = null;
    public TextView targetText, ccRR, RRR,strikerSr,otherSr;

    /**
     * Activity captured in bindViews and passed to Glide for the team banners.
     */
    public Context appContext;
    /**
     * Loaded from R.anim.blink in bindViews; both paths replace its interpolator before each
     * start.
     */
    public Animation blinkAnimation;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the footer image URL and its redirect, read by loadFooterAd.
     */
    public SharedPreferences prefs;

    /**
     * Set by loadScores when the commentary changed; read by updateScoreView, which blinks and
     * speaks only when it is true and animation was requested.
     */
    public boolean animateBall;

    /**
     * Shown instead of adView when a custom footer URL is stored in prefs.
     */
    public ImageView footerAdImage;


    public AdView adView;


    /**
     * Read and cleared only in connectListener.
     */
    public boolean connectionPending = false;

    /**
     * A dropped connection switches to polling so the score keeps updating; startRefreshing
     * ignores the call if a poller already runs.
     */
    public Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            refreshScoreFromSocket(LiveLineFragment.this);
        }
    };

    /**
     * Logs the connection and clears connectionPending when it was set.
     */
    public Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e(" onConnect ", "" + args.toString());
            if (connectionPending) {
                Log.e(" onConnect ", "" + socket.connected());
                connectionPending = false;
            }
        }
    };

    /**
     * Same fallback as a disconnect: a failed connection attempt starts the poller.
     */
    public Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            refreshScoreFromSocket(LiveLineFragment.this);

        }
    };

    /**
     * Only logs a reconnection; it neither resubscribes nor stops polling.
     */
    public Emitter.Listener reconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e(" onReconnection ", "" + args.toString());
        }
    };

    /**
     * Reply to the CONNECTION_REQUEST sent in connectSocket. A String first argument selects
     * polling; any other type subscribes broadcastScoreListener for pushes. With no arguments
     * args[0] throws and the outer catch swallows it, so neither mode starts.
     */
    public Emitter.Listener connectionEstablishedListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                Log.e(" onConnectionEstb ", "" + socket.connected());
                if (args[0] instanceof String) {

                    startRefreshing();
                    Log.e(" Response [0]", "" + args[0]);
                } else {
                    try {
                        Log.e(" Response [1]", "" + args[0]);
                        socket.on("broadcastScore", broadcastScoreListener);
                    } catch (Exception e) {
                        // fall back to polling
                        startRefreshing();
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Handles one pushed score. All view work goes through runOnUiThread. args[0] is parsed as a
     * MatchDetail, and a null result ends processing without touching any view.
     */
    public Emitter.Listener broadcastScoreListener = new Emitter.Listener() {
        // The try and catch around this call cover only getActivity() and posting the Runnable; an
        // exception thrown inside run() happens later on the UI thread and does not reach this
        // catch.
        @Override
        public void call(Object... args) {
            try {
                // While the fragment is detached getActivity() returns null, so this call throws
                // and the catch below logs and calls reloadScores instead.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Object rawJson = args[0];

                        Gson gson = new Gson();
                        // Gson parses the string form of the payload; rawJson is kept only for the
                        // log line below.
                        MatchDetail matchDetail = gson.fromJson(args[0].toString(), MatchDetail.class);

                        if (matchDetail == null) {
                            return;
                        }


                        // Pushes for other matches are dropped: the payload's int id must equal
                        // HomeActivity.matchId parsed as an int.
                        if (matchDetail.getMatchId() == Integer.parseInt(HomeActivity.matchId)) {
                            Log.e(" stream Line", rawJson.toString() + "");
                            strikerFours.setText(matchDetail.getSession4());
                            nonStrikerFours.setText(matchDetail.getSession4Alt());

                            strikerSixes.setText(matchDetail.getSession6());
                            nonStrikerSixes.setText(matchDetail.getSession6Alt());

                            if (matchDetail.getMatchType().equalsIgnoreCase("Test")) {
                                odiLayout.setVisibility(View.GONE);
                                testLayout.setVisibility(View.VISIBLE);
                                testTeamAName.setText(matchDetail.getTestTeamA());
                                testTeamBName.setText(matchDetail.getTestTeamB());
                                testTeamARate1.setText(matchDetail.getTestTeamARate1());
                                testTeamARate2.setText(matchDetail.getTestTeamARate2());
                                testTeamBRate1.setText(matchDetail.getTestTeamBRate1());
                                testTeamBRate2.setText(matchDetail.getTestTeamBRate2());

                                drawRateA.setText(matchDetail.getTestDrawRate1());
                                drawRateB.setText(matchDetail.getTestDrawRate2());
                            } else {
                                testLayout.setVisibility(View.GONE);
                                odiLayout.setVisibility(View.VISIBLE);
                            }



                            // strike rates; any parse failure resets both to 0.0
                            try {
                                // The runs and balls texts read here are the ones written by the
                                // previous update, because this update writes them further down. A
                                // "-" in runs or an empty field skips the calculation. Example:
                                // runs "45", balls "30" gives 45/30*100 = 150.0, cast to int 150
                                // and shown as "150.0"; runs "7", balls "9" gives 77.77, shown as
                                // "77.0".
                                if (!(strikerRunsText.getText().toString().contains("-")||TextUtils.isEmpty(strikerRunsText.getText())||TextUtils.isEmpty(strikerBallsText.getText()))) {
                                    double runs = Integer.parseInt(strikerRunsText.getText().toString().trim());
                                    double balls = Integer.parseInt(strikerBallsText.getText().toString().trim());
                                    // The int cast truncates the rate to a whole number, and
                                    // storing it back in a double keeps the trailing ".0" in the
                                    // text.
                                    double per = (int)(runs/balls*100);
                                    strikerSr.setText(per +"");
                                }
                                if (!(nonStrikerRunsText.getText().toString().contains("-")||TextUtils.isEmpty(nonStrikerRunsText.getText())  ||TextUtils.isEmpty(nonStrikerBallsText.getText()))) {
                                    double runs = Integer.parseInt(nonStrikerRunsText.getText().toString().trim());
                                    double balls = Integer.parseInt(nonStrikerBallsText.getText().toString().trim());

                                    double per = (int)(runs/balls*100);

                                    otherSr.setText(per +"");


                                }
                            } catch (Exception e) {
                                otherSr.setText("0.0");
                                strikerSr.setText(   "0.0");
                            }


                            // Change detection on the commentary string: the first push always
                            // counts, a push with the same text ignoring case does not, and a
                            // different text counts and becomes the new lastBallKey.
                            if (!lastBallKey.equalsIgnoreCase("")) {
                                currentBallKey = matchDetail.getScore();
                                if (currentBallKey.equalsIgnoreCase(lastBallKey)) {
                                    runsChanged = false;
                                } else {
                                    runsChanged = true;
                                    lastBallKey = matchDetail.getScore();
                                }

                            } else {
                                runsChanged = true;
                                lastBallKey = matchDetail.getScore();
                            }

                            // Any commentary containing "break" or "time" requests an
                            // interstitial, and this check runs on every push, including pushes
                            // that repeat the same text; loadScores instead requires this
                            // condition and the one below together.
                            if (matchDetail.getScore().contains("break")||matchDetail.getScore().contains("time")) {
                                showInterstitialAd();

                            }

                            // Second trigger, independent of the first here: the last six balls
                            // are not "------" and the total balls value is "00".
                            if (!matchDetail.getLast6Balls().equalsIgnoreCase("------")&&matchDetail.getTotalBalls().equalsIgnoreCase("00")) {
                                showInterstitialAd();

                            }


                            // Score, overs, commentary and the six-ball strip are updated only
                            // when the commentary string is non-empty.
                            if (commentaryText.getText() != null && matchDetail.getScore().length() > 0) {
                                scoreA.setText(matchDetail.getRunsA());
                                scoreB.setText(matchDetail.getRunsB());
                                overs.setText(matchDetail.getOversA() + " Overs");
                                commentaryText.setText(matchDetail.getScore());

                                teamAName.setText(matchDetail.getTeamA());
                                teamBName.setText(matchDetail.getTeamB());


                                // The last six balls are split on "-", e.g. "1-4-0-W-2-6" fills
                                // six cells with "1", "4", "0", "w", "2", "6" after lowercasing. A
                                // shorter list updates only the first cells and leaves the rest
                                // with their old text.
                                if (matchDetail.getLast6Balls() != null || !TextUtils.isEmpty(matchDetail.getLast6Balls())) {
                                    String ballValues = matchDetail.getLast6Balls();
                                    String[] ballValuesArray = ballValues.split("-");

                                    if (ballValuesArray.length > 0) {
                                        firstBallScore.setText(ballValuesArray[0].toLowerCase());
                                        if (ballValuesArray.length > 1) {
                                            secondBallScore.setText(ballValuesArray[1].toLowerCase());
                                        }
                                        if (ballValuesArray.length > 2) {
                                            thirdBallScore.setText(ballValuesArray[2].toLowerCase());
                                        }
                                        if (ballValuesArray.length > 3) {
                                            fourthBallScore.setText(ballValuesArray[3].toLowerCase());
                                        }
                                        if (ballValuesArray.length > 4) {
                                            fifthBallScore.setText(ballValuesArray[4].toLowerCase());
                                        }
                                        if (ballValuesArray.length > 5) {
                                            sixthBallScore.setText(ballValuesArray[5].toLowerCase());
                                        }
                                    }

                                }

                                // Blink and speech happen only for a changed commentary line, and
                                // speech only when blinkAnimation was loaded; an unchanged line
                                // stops any running blink.
                                if (runsChanged) {
                                    if (blinkAnimation != null) {
                                        blinkAnimation.setInterpolator(new DampedCosineInterpolator(0.2, 10 * 2));
                                        commentaryText.startAnimation(blinkAnimation);
                                        speakScore(matchDetail.getScore());
                                    }

                                } else {
                                    if (blinkAnimation != null) {
                                        commentaryText.clearAnimation();
                                    }
                                }
                            }


                            // The banner URL is teamURL() followed by the banner name; Glide is
                            // called only when the name differs from the one already loaded, and
                            // the launcher icon stands in while loading or on error.
                            if (getActivity() != null && !TextUtils.isEmpty(matchDetail.getTeamABanner())) {
                                if (!matchDetail.getTeamABanner().equals(teamAImageUrl)) {
                                    teamAImageUrl = matchDetail.getTeamABanner();
                                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher);
                                    Glide.with(appContext).load(teamURL() +(matchDetail.getTeamABanner())).apply(options).into(teamAImage);
                                }
                            }

                            if (getActivity() != null && !TextUtils.isEmpty(matchDetail.getTeamBBanner())) {
                                if (!matchDetail.getTeamBBanner().equals(teamBImageUrl)) {
                                    teamBImageUrl = matchDetail.getTeamBBanner();
                                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher);
                                    Glide.with(appContext).load(teamURL() +(matchDetail.getTeamBBanner())).apply(options).into(teamBImage);
                                }
                            }


                            try {
                                // The run-rate text before "|" holds both rates. Example: "C.RR:
                                // 7.50, R.RR: 9.20|x" gives "C.RR: 7.50, R.RR: 9.20", split on
                                // "C.RR" then on "R.RR" into ": 7.50, " and ": 9.20", shown as
                                // "7.50" and "9.20". split takes a regex, so each dot matches any
                                // character. Without "|", substring throws and both texts keep
                                // their old values.
                                if (matchDetail.getRunRate().substring(0, matchDetail.getRunRate().indexOf("|")).contains("C.RR")) {
                                    String afterlastBallScore = matchDetail.getRunRate().substring(0, matchDetail.getRunRate().indexOf("|")).split("C.RR")[1];
                                    String[] afterlastBallScoreArray = afterlastBallScore.split("R.RR");

                                    String tempcResultCRR = afterlastBallScoreArray[0];

                                    // Commas are removed only when a colon was found first; the
                                    // trimmed remainder is shown.
                                    if (tempcResultCRR.contains(":")) {
                                        tempcResultCRR = tempcResultCRR.replace(":", "");
                                        if (tempcResultCRR.contains(",")) {
                                            tempcResultCRR = tempcResultCRR.replace(",", "");
                                        }
                                    }
                                    ccRR.setText("C.R.R : " + tempcResultCRR.trim());

                                    // Stays "0.0" when the text has no part after "R.RR".
                                    String tempResult = "0.0";
                                    try {
                                        if (afterlastBallScoreArray.length >= 2 && afterlastBallScoreArray[1] != null) {
                                            tempResult = afterlastBallScoreArray[1];
                                            if (tempResult.contains(":")) {
                                                tempResult = tempResult.replace(":", "");
                                                if (tempResult.contains(",")) {
                                                    tempResult = tempResult.replace(",", "");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }


                                    RRR.setText("R.R.R : " + tempResult.trim());

                                }
                            } catch (Exception e) {

                            }


                            // Text before the first "|" of getBatsman() goes to strikerBatsmanText
                            // and the rest to batsmanText, e.g. "A|B" shows "A" and "B".
                            strikerBatsmanText.setText(matchDetail.getBatsman().substring(0, matchDetail.getBatsman().indexOf("|")));
                            batsmanText.setText(matchDetail.getBatsman().substring(matchDetail.getBatsman().indexOf("|") + 1));
                            // getBowler() holds runs before "|" and balls after it, each
                            // comma-separated. Example: "12,30|15,22" writes runs 12 to
                            // nonStrikerRunsText and 30 to strikerRunsText, then balls 15 and 22
                            // to the matching balls fields; these feed the strike rates of the
                            // next update.
                            String recentScoreValues = matchDetail.getBowler().substring(0, matchDetail.getBowler().indexOf("|"));
                            if (recentScoreValues != null && recentScoreValues.length() > 0) {
                                String[] array = recentScoreValues.split(",");
                                if (array.length > 0) {
                                    if (array[0] != null) {
                                        nonStrikerRunsText.setText(array[0]);
                                    }
                                    if (array.length > 1) {
                                        strikerRunsText.setText(array[1]);
                                    }
                                    statsCard.setVisibility(View.VISIBLE);
                                } else {
                                    statsCard.setVisibility(View.GONE);
                                }
                            }
                            String ballsValues = matchDetail.getBowler().substring(matchDetail.getBowler().indexOf("|") + 1);
                            if (ballsValues != null && ballsValues.length() > 0) {
                                String[] array = ballsValues.split(",");
                                if (array.length > 0) {
                                    if (array[0] != null) {
                                        nonStrikerBallsText.setText(ballsValues.split(",")[0]);
                                    }
                                    if (array.length > 1) {
                                        strikerBallsText.setText(ballsValues.split(",")[1]);
                                    }
                                }
                            }
                            // bowlerStatusText shows the raw getBalls() value, which also decides
                            // the six-ball strip below.
                            bowlerStatusText.setText(matchDetail.getBalls());


                            // Total balls empty or "0" hides the target and required rate; "00"
                            // leaves their visibility and text as they were; any other value shows
                            // both and recomputes the target.
                            if (matchDetail.getTotalBalls() != null&&!matchDetail.getTotalBalls().equalsIgnoreCase("")) {
                                if (matchDetail.getTotalBalls().equalsIgnoreCase("0")) {
                                    RRR.setVisibility(View.GONE);
                                    targetText.setVisibility(View.GONE);
                                }
                                else  if (!matchDetail.getTotalBalls().equalsIgnoreCase("00")) {
                                    targetText.setVisibility(View.VISIBLE);
                                    RRR.setVisibility(View.VISIBLE);
                                    try {
                                        // Runs needed = runs before "/" in runsB minus runs before
                                        // "/" in runsA plus 1; balls left = total balls minus
                                        // whole overs times 6 minus the balls after the dot.
                                        // Example: runsB "180/6", runsA "150/4", oversA "15.3",
                                        // totalBalls "120" gives 31 runs in 27 balls. A parse
                                        // failure keeps the previous target text.
                                        int runs = Integer.parseInt(matchDetail.getRunsB().substring(0,matchDetail.getRunsB().indexOf("/")))-Integer.parseInt(matchDetail.getRunsA().substring(0,matchDetail.getRunsA().indexOf("/")))+1;
                                        int totalBalls = Integer.parseInt(matchDetail.getTotalBalls());
                                        int balls = Integer.parseInt(matchDetail.getOversA().substring(0,matchDetail.getOversA().indexOf(".")));
                                        int balls2   = Integer.parseInt(matchDetail.getOversA().substring(matchDetail.getOversA().indexOf(".")+1));
                                       int totalBallsLeft = totalBalls - (balls*6)-balls2;
                                        targetText.setText(matchDetail.getTeamA()+" needs " + runs + " runs in " + totalBallsLeft + " balls to win");
                                    } catch (Exception e) {

                                    }


                                }
                            } else {
                                targetText.setVisibility(View.GONE);
                                RRR.setVisibility(View.GONE);
                            }

                            // The six-ball strip is hidden only when getBalls() equals "0".
                            if (!matchDetail.getBalls().equalsIgnoreCase("0")) {
                                sixBallsLayout.setVisibility(View.VISIBLE);
                            } else {
                                sixBallsLayout.setVisibility(View.GONE);
                            }


                            rateA.setText(matchDetail.getRateA());
                            rateB.setText(matchDetail.getRateB());
                            session.setText(matchDetail.getSessionA());
                            sessionB.setText(matchDetail.getSessionB());
                            sessionover.setText(matchDetail.getSessionOver());
                            fav.setText(matchDetail.getFavourite());
                                // Replaces each two-character sequence backslash followed by n in
                                // the summary with the platform line separator so the summary
                                // shows real line breaks; the polled summary is only trimmed.
                                String  content =  matchDetail.getSummary().trim().replace("\\n",System.getProperty("line.separator"));
                                summaryText.setText(content);

                            sessionRunTextView.setText(matchDetail.getSessionRun());
                            sessionBallTextView.setText(matchDetail.getSessionBall());
                        }
                    }
                });
            } catch (Exception e) {
                // Falls back to one request through loadScores with animation on when the Runnable
                // cannot be posted.
                Log.e(" Exception ", "" + e.getMessage());
                reloadScores(LiveLineFragment.this, true);
            }
        }
    };


    /**
     * Public no-argument constructor, which the Android framework needs to re-create the fragment.
     */
    public LiveLineFragment() {

    }

    @Override
    public void onPause() {
        // refreshTask is non-null here because startRefreshing assigns it together with
        // refreshExecutor. Only polling stops; the socket listeners stay registered, so pushes can
        // still update the views while paused.
        if (refreshExecutor != null) {
            refreshTask.cancel(true);
            refreshExecutor.shutdownNow();
            refreshExecutor = null;
        }

        // The engine is shut down but the field keeps the old instance until onResume replaces it.
        if (speech != null) {
            speech.shutdown();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // A new engine is built on every resume because onPause shut down the previous one; the
        // language is set to UK English once initialization does not report ERROR. The poller is
        // not restarted here.
        speech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    speech.setLanguage(Locale.UK);
                }
            }
        });

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same teardown as onPause; after a pause refreshExecutor is already null, so this usually
        // does nothing.
        if (refreshExecutor != null) {
            refreshTask.cancel(true);
            refreshExecutor.shutdownNow();
            refreshExecutor = null;
        }

    }

    /**
     * Does nothing without network. If the socket is already connected, only the score listener and
     * the polling fallbacks are attached. Otherwise connect() and the CONNECTION_REQUEST call run
     * first and the lifecycle listeners are attached, so CONNECTION_ESTABLISHED later decides
     * between push and polling.
     */
    public void connectSocket() {
        if (isNetworkAvailable()) {
            socket = CricFun.getInstance().getSocket();
            // On an already connected socket no CONNECTION_REQUEST is sent, so pushes go straight
            // to broadcastScoreListener and disconnect or connect errors start polling.
            if (socket.connected()) {
                socket.on("broadcastScore", broadcastScoreListener);
                socket.on("disconnect", disconnectListener);
                socket.on("connect_error", connectErrorListener);
            } else {

                try {
                    if (socket != null && !socket.connected()) {
                        JSONObject sendData = new JSONObject();


                        // The request carries an empty JSON object; the server's reply arrives
                        // later as CONNECTION_ESTABLISHED, handled by
                        // connectionEstablishedListener.
                        socket.connect();
                        socket.emit("CONNECTION_REQUEST", sendData);
                        socket.on("CONNECTION_ESTABLISHED", connectionEstablishedListener);
                        socket.on("disconnect", disconnectListener);
                        socket.on("connect", connectListener);
                        socket.on("connect_error", connectErrorListener);
                        socket.on("reconnect", reconnectListener);


                    }
                } catch (Exception e) {
                    Log.e(" Exception ", "" + e.getMessage());
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // off removes exactly these listener instances, so other handlers on the shared socket are
        // untouched; the socket itself is not disconnected here.
        if (socket != null) {
            socket.off("broadcastScore", broadcastScoreListener);
            socket.off("CONNECTION_ESTABLISHED", connectionEstablishedListener);
            socket.off("disconnect", disconnectListener);
            socket.off("connect", connectListener);
            socket.off("connect_error", connectErrorListener);
            socket.off("reconnect", reconnectListener);
        }

    }


    /**
     * Builds a fresh interstitial on every call with ad unit "INTER_1" and shows it as soon as it
     * loads. A load failure requests the same ad again, and this repeats on every further failure.
     * Any exception while setting it up is swallowed.
     */
    public  void showInterstitialAd() {

        try {

            final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId("INTER_1");
            final AdRequest adRequest  = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    interstitialAd.loadAd(adRequest);
                }

                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });


        } catch (Exception e) {

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_liveline, container, false);
        // All setup shares one try, so an exception skips the remaining steps while rootView is
        // still returned.
        try {
            prefs = CricFun.getInstance().getPreferences();
            bindViews(rootView);
            loadFooterAd();

            startRefreshing(swipeRefresh);
            // The first fetch passes false, so the initial score neither blinks nor speaks; it
            // only sets lastBallKey and animateBall.
            loadScores(false);
            connectSocket();

            // The Google banner is requested even when loadFooterAd has hidden adView in favour of
            // the custom footer image.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new BannerAdListener(this));

        } catch (Exception e) {

        }
        return rootView;
    }

    /**
     * Static bridge used by the socket listeners to start the poller on the given fragment.
     */
    public static void refreshScoreFromSocket(LiveLineFragment fragment) {
        fragment.startRefreshing();
    }

    /**
     * Static bridge to loadScores, used by the poller, the push fallback and pull-to-refresh.
     */
    public static void reloadScores(LiveLineFragment fragment, boolean animate) {
        fragment.loadScores(animate);
    }

    /**
     * Synchronized together with the null check so concurrent callers start at most one poller.
     * Without network no poller starts, and a later call can try again. The task runs every second
     * from time zero, posts loadScores(true) to the UI thread, and skips a tick while getActivity()
     * is null.
     */
    public final synchronized void startRefreshing() {
        // Any exception while creating or scheduling is swallowed, leaving refreshExecutor as it
        // was at that point.
        try {
            if (!isNetworkAvailable()) {
                return;
            }
            // keep a single poller running
            if (refreshExecutor != null) {
                return;
            }
            refreshExecutor = Executors.newSingleThreadScheduledExecutor();
            // Each tick only posts a Runnable that enqueues a request, so the executor thread
            // never blocks and a request is issued roughly every second while the poller runs.
            refreshTask = refreshExecutor.scheduleAtFixedRate(new Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      if (LiveLineFragment.this.getActivity() != null) {
                                                                          LiveLineFragment.this.getActivity().runOnUiThread(new Runnable() {
                                                                              @Override
                                                                              public void run() {
                                                                                  try {
                                                                                      LiveLineFragment.reloadScores(LiveLineFragment.this, true);
                                                                                  } catch (Exception e) {
                                                                                  }
                                                                              }
                                                                          });
                                                                      }
                                                                  }
                                                              }
                    , 0, 1, TimeUnit.SECONDS);
        } catch (Exception e) {

        }
    }

    /**
     * With a non-empty "starMainfooterurl" in prefs the custom footer image replaces the Google
     * banner; otherwise the banner is shown and the image hidden. Nothing happens when prefs is
     * null.
     */
    public final void loadFooterAd() {

        try {
            if (prefs != null) {
                if (!TextUtils.isEmpty(prefs.getString("starMainfooterurl", "")) &&
                        prefs.getString("starMainfooterurl", "").length() > 0) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                footerAdImage.setVisibility(View.VISIBLE);
                                adView.setVisibility(View.GONE);
                                // Glide skips its memory cache for the footer image but stores it
                                // on disk with DiskCacheStrategy.ALL.
                                Glide.with(getActivity()).load(prefs.getString("starMainfooterurl", "")).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(footerAdImage);
                                footerAdImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Tapping the footer opens "starMainfooterredirect" only
                                        // when that value is non-empty.
                                        if (!TextUtils.isEmpty(prefs.getString("starMainfooterredirect", ""))) {
                                            openUrl(prefs.getString("starMainfooterredirect", ""));
                                        }
                                    }
                                });

                            } catch (Exception e) {

                            }
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            adView.setVisibility(View.VISIBLE);
                            footerAdImage.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Must run before any update, since both update paths write to these fields without null
     * checks; it also captures appContext for Glide.
     */
    public final void bindViews(View view) {
        appContext = getActivity();

        footerAdImage = view.findViewById(R.id.adCustomeFooter);
        adsLayout = view.findViewById(R.id.llAds);
        ccRR = view.findViewById(R.id.ccRR);
        RRR = view.findViewById(R.id.RRR);

        strikerSr = view.findViewById(R.id.srStriker);
        otherSr = view.findViewById(R.id.srOther);

        speakerCheckBox = (CheckBox) view.findViewById(R.id.Speaker);
        adView = view.findViewById(R.id.adView);

        testLayout = view.findViewById(R.id.llTest);
        odiLayout = view.findViewById(R.id.llODI);

        testTeamAName = view.findViewById(R.id.TestTeamA);
        testTeamBName = view.findViewById(R.id.TestTeamB);
        testTeamARate1 = view.findViewById(R.id.TestTeamARate1);
        testTeamARate2 = view.findViewById(R.id.TestTeamARate2);
        testTeamBRate1 = view.findViewById(R.id.TestTeamBRate1);
        testTeamBRate2 = view.findViewById(R.id.TestTeamBRate2);
        drawRateA = view.findViewById(R.id.drawRateA);
        drawRateB = view.findViewById(R.id.drawRateB);
        strikerFours = view.findViewById(R.id.striker4s);
        nonStrikerFours = view.findViewById(R.id.nonstriker4s);
         strikerSixes = view.findViewById(R.id.strikerSix);
         nonStrikerSixes = view.findViewById(R.id.nonstrikerSix);
         scrollView = view.findViewById(R.id.scrollView);
         summaryText = view.findViewById(R.id.summary);

          teamAName = (TextView) view.findViewById(R.id.teama);
         teamBName = (TextView) view.findViewById(R.id.teamb);
         overs = (TextView) view.findViewById(R.id.overs);
         scoreA = (TextView) view.findViewById(R.id.score);
         scoreB = (TextView) view.findViewById(R.id.scoreb);
         rateA = (TextView) view.findViewById(R.id.rateA);
         rateB = (TextView) view.findViewById(R.id.rateB);
         fav = (TextView) view.findViewById(R.id.fav);
         sessionover = (TextView) view.findViewById(R.id.sessionover);
         session = (TextView) view.findViewById(R.id.session);
         sessionB = (TextView) view.findViewById(R.id.sessionb);
         sessionRunTextView = (TextView) view.findViewById(R.id.sessionrunx);
         sessionBallTextView = (TextView) view.findViewById(R.id.sessionballx);
         bowlerStatusText = (TextView) view.findViewById(R.id.bowlerstatus);
         strikerBatsmanText = (TextView) view.findViewById(R.id.strikerbatsman);
         batsmanText = (TextView) view.findViewById(R.id.batsman);
         strikerRunsText = (TextView) view.findViewById(R.id.strikerruns);
         strikerBallsText = (TextView) view.findViewById(R.id.strikerballs);
         nonStrikerRunsText = (TextView) view.findViewById(R.id.nonstrikerruns);
         nonStrikerBallsText = (TextView) view.findViewById(R.id.nonstrikerballs);
         sixBallsLayout = (LinearLayout) view.findViewById(R.id.layout6Balls);
         targetText = (TextView) view.findViewById(R.id.target);
         firstBallScore = (TextView) view.findViewById(R.id.textFirstballScore);
         secondBallScore = (TextView) view.findViewById(R.id.textSecondballScore);
         thirdBallScore = (TextView) view.findViewById(R.id.textThirdballScore);
         fourthBallScore = (TextView) view.findViewById(R.id.textFourthballScore);
         fifthBallScore = (TextView) view.findViewById(R.id.textFifthballScore);
         sixthBallScore = (TextView) view.findViewById(R.id.textSixthballScore);

         swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        teamAImage = view.findViewById(R.id.img_teamA);
        teamBImage = view.findViewById(R.id.img_teamB);

        statsCard = view.findViewById(R.id.card_view2222);

        commentaryText = (TextView) view.findViewById(R.id.textView99);

        // ScrollingMovementMethod lets the commentary text scroll on its own inside the
        // NestedScrollView.
        commentaryText.setMovementMethod(new ScrollingMovementMethod());
          // Touching the outer scroll view lets the parent intercept touches again, undoing the
          // hold set by the commentary listener below; returning false leaves normal touch
          // handling in place.
          scrollView.setOnTouchListener(new View.OnTouchListener() {


              @Override
              public boolean onTouch(View v, MotionEvent event) {
                  commentaryText.getParent().requestDisallowInterceptTouchEvent(false);
                  return false;
              }
          });
        // Touching the commentary asks its parent not to intercept, so the drag scrolls the text
        // instead of the page.
        commentaryText.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                commentaryText.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        // A pull-to-refresh fetches with animation off, so it never blinks or speaks; loadScores
        // calls stopRefreshing(swipeRefresh) when the request finishes or fails.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadScores(LiveLineFragment.this, false);
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark_trans, R.color.colorAccent,
                R.color.colorPrimaryDark, R.color.box_bg);


    }


    /**
     * Opens the URL with an ACTION_VIEW intent; null or empty URLs are ignored, and any exception
     * from startActivity, such as no app handling the URL, is swallowed.
     */
    @Override
    public void openUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                urlIntent.setData(Uri.parse(url));
                getActivity().startActivity(urlIntent);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Speaks only when speakerCheckBox is checked. "4-4-4" becomes "4 run" and "6-6-6" becomes "6
     * run"; a single digit from 0 to 6 gets " run" appended, so "2" is spoken as "2 run"; other
     * text is spoken as it is. QUEUE_FLUSH drops anything still being spoken. Exceptions are
     * swallowed.
     */
    public final void speakScore(String score) {
        try {
            if (speakerCheckBox.isChecked()) {
                String temp = score;
                if (score.equalsIgnoreCase("4-4-4")) {
                    temp = "4 run";
                } else if (score.equalsIgnoreCase("6-6-6")) {
                    temp = "6 run";
                }

                speech.speak(temp + (score.equalsIgnoreCase("0") || score.equalsIgnoreCase("1") ||
                        score.equalsIgnoreCase("2") || score.equalsIgnoreCase("3") || score.equalsIgnoreCase("4") ||
                        score.equalsIgnoreCase("5") || score.equalsIgnoreCase("6") ? " run" : ""), TextToSpeech.QUEUE_FLUSH, null);
            }


        } catch (Exception e) {

        }
    }

    /**
     * Cells of the last-six-balls strip, filled in order from the "-"-separated list.
     */
    public TextView firstBallScore, secondBallScore, thirdBallScore, fourthBallScore, fifthBallScore, sixthBallScore;

    /**
     * Without network nothing is requested. Otherwise the first element of the response list
     * carries two JSON strings: jsonData, parsed into the ScoreCard for score, batsmen and target,
     * and jsonRuns, parsed into the MatchOdds for rates, sessions and summary. The callback runs
     * on the main thread, so views are written directly.
     */
    public final void loadScores(final boolean animate) {
        if (!isNetworkAvailable()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("MatchId", "" + HomeActivity.matchId);
        buildApi(baseURL()).getLiveLineMatch(map).enqueue(new Callback<ArrayList<LiveJsonData>>() {
            @Override
            public void onResponse(Call<ArrayList<LiveJsonData>> call, Response<ArrayList<LiveJsonData>> response) {
                try {
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        // The request map sends only MatchId. An empty response list makes get(0)
                        // throw, which the catch below turns into stopRefreshing.
                        JsonDataWrapper data = gson.fromJson(response.body().get(0).getJsonData(), JsonDataWrapper.class);
                        // A null jsonData or jsonRuns returns before any view is touched and
                        // without calling stopRefreshing.
                        if (response.body().get(0).getJsonData() == null) {
                            return;
                        }
                        if (response.body().get(0).getJsonRuns() == null) {
                            return;
                        }
                        JsonRunsWrapper runsJsonData = gson.fromJson(response.body().get(0).getJsonRuns(), JsonRunsWrapper.class);
                        final ScoreCard scoreCard = data.getJsonData();
                        final MatchOdds matchOdds = runsJsonData.getJsonRuns();


                        strikerFours.setText(scoreCard.getSession4());
                        nonStrikerFours.setText(scoreCard.getSession4Alt());

                        strikerSixes.setText(scoreCard.getSession6());
                        nonStrikerSixes.setText(scoreCard.getSession6Alt());

                        if (scoreCard.getMatchType().equalsIgnoreCase("Test")) {
                            odiLayout.setVisibility(View.GONE);
                            testLayout.setVisibility(View.VISIBLE);
                            testTeamAName.setText(scoreCard.getTestTeamA());
                            testTeamBName.setText(scoreCard.getTestTeamB());
                            testTeamARate1.setText(scoreCard.getTestTeamARate1());
                            testTeamARate2.setText(scoreCard.getTestTeamARate2());
                            testTeamBRate1.setText(scoreCard.getTestTeamBRate1());
                            testTeamBRate2.setText(scoreCard.getTestTeamBRate2());

                            drawRateA.setText(scoreCard.getTestDrawRate1());
                            drawRateB.setText(scoreCard.getTestDrawRate2());
                        } else {
                            testLayout.setVisibility(View.GONE);
                            odiLayout.setVisibility(View.VISIBLE);
                        }



                        // strike rates; any parse failure resets both to 0.0
                        try {
                            // Same strike-rate calculation as the push path, again reading the
                            // runs and balls texts left by the previous update; "45" runs off "30"
                            // balls shows "150.0".
                            if (!(strikerRunsText.getText().toString().contains("-")||TextUtils.isEmpty(strikerRunsText.getText())||TextUtils.isEmpty(strikerBallsText.getText()))) {
                                double runs = Integer.parseInt(strikerRunsText.getText().toString().trim());
                                double balls = Integer.parseInt(strikerBallsText.getText().toString().trim());
                                double per = (int)(runs/balls*100);
                                strikerSr.setText(per +"");
                            }
                            if (!(nonStrikerRunsText.getText().toString().contains("-")||TextUtils.isEmpty(nonStrikerRunsText.getText())  ||TextUtils.isEmpty(nonStrikerBallsText.getText()))) {
                                double runs = Integer.parseInt(nonStrikerRunsText.getText().toString().trim());
                                double balls = Integer.parseInt(nonStrikerBallsText.getText().toString().trim());

                                double per = (int)(runs/balls*100);

                                otherSr.setText(per +"");


                            }
                        } catch (Exception e) {
                            otherSr.setText("0.0");
                            strikerSr.setText(   "0.0");
                        }




                        // Same change detection as the push path but writing animateBall, which
                        // updateScoreView reads when animate is true.
                        if (lastBallKey.equalsIgnoreCase("")) {
                            animateBall = true;
                            lastBallKey = scoreCard.getScore();
                        } else {

                            currentBallKey = scoreCard.getScore();
                            if (currentBallKey.equalsIgnoreCase(lastBallKey)) {
                                animateBall = false;
                            } else {
                                animateBall = true;
                                lastBallKey = scoreCard.getScore();
                            }

                        }

                        // Unlike the push path, both conditions must hold here: the commentary
                        // contains "break" or "time", and the last six balls are not "------" with
                        // total balls "00".
                        if ((scoreCard.getScore().contains("break")||scoreCard.getScore().contains("time"))
                                && (!scoreCard.getLast6Balls().equalsIgnoreCase("------")&&scoreCard.getTotalBalls().equalsIgnoreCase("00"))) {
                            showInterstitialAd();
                        }



                        // updateScoreView writes the commentary, team names and six-ball strip and
                        // decides on blink and speech.
                        if (commentaryText.getText() != null && scoreCard.getScore().length() > 0) {
                            scoreA.setText(scoreCard.getRunsA());
                            scoreB.setText(scoreCard.getRunsB());
                            overs.setText(scoreCard.getOversA() + " Overs");

                            updateScoreView(LiveLineFragment.this, scoreCard, animate);
                        }


                        // Same banner rule as the push path: reload only when the banner name
                        // differs from the one already loaded.
                        if (getActivity() != null && (!TextUtils.isEmpty(scoreCard.getTeamABanner()))) {
                            if (!scoreCard.getTeamABanner().equals(teamAImageUrl)) {
                                teamAImageUrl = scoreCard.getTeamABanner();
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher);
                                Glide.with(appContext).load(teamURL() +( scoreCard.getTeamABanner())).apply(options).into(teamAImage);
                            }
                        }

                        if (getActivity() != null && (!TextUtils.isEmpty(scoreCard.getTeamBBanner()))) {
                            if (!scoreCard.getTeamBBanner().equals(teamBImageUrl)) {
                                teamBImageUrl = scoreCard.getTeamBBanner();
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher);
                                Glide.with(appContext).load(teamURL() +( scoreCard.getTeamBBanner())).apply(options).into(teamBImage);
                            }
                        }


                        try {
                            // Same run-rate parsing as the push path, e.g. "C.RR: 7.50, R.RR:
                            // 9.20|x" gives "7.50" and "9.20", with a different label for the
                            // current rate.
                            if (scoreCard.getRunRate().substring(0, scoreCard.getRunRate().indexOf("|")).contains("C.RR")) {
                                String afterlastBallScore = scoreCard.getRunRate().substring(0, scoreCard.getRunRate().indexOf("|")).split("C.RR")[1];
                                String[] afterlastBallScoreArray = afterlastBallScore.split("R.RR");

                                String tempcResultCRR = afterlastBallScoreArray[0];

                                if (tempcResultCRR.contains(":")) {
                                    tempcResultCRR = tempcResultCRR.replace(":", "");
                                    if (tempcResultCRR.contains(",")) {
                                        tempcResultCRR = tempcResultCRR.replace(",", "");
                                    }
                                }
                                ccRR.setText("Current Run Rate " + tempcResultCRR.trim());

                                String tempResult = "0.0";
                                try {
                                    if (afterlastBallScoreArray.length >= 2 && afterlastBallScoreArray[1] != null) {
                                        tempResult = afterlastBallScoreArray[1];
                                        if (tempResult.contains(":")) {
                                            tempResult = tempResult.replace(":", "");
                                            if (tempResult.contains(",")) {
                                                tempResult = tempResult.replace(",", "");
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }


                                RRR.setText("R.R.R : " + tempResult.trim());

                            }
                        } catch (Exception e) {

                        }


                        // Text before the first "|" is the striker's name, the rest the other
                        // batsman's.
                        strikerBatsmanText.setText(scoreCard.getBatsman().substring(0, scoreCard.getBatsman().indexOf("|")));
                        batsmanText.setText(scoreCard.getBatsman().substring(scoreCard.getBatsman().indexOf("|") + 1));
                        // Runs before "|" and balls after it in getBowler(), e.g. "12,30|15,22"
                        // gives non-striker 12 runs off 15 balls and striker 30 off 22.
                        String recentScoreValues = scoreCard.getBowler().substring(0, scoreCard.getBowler().indexOf("|"));
                        if (recentScoreValues != null && recentScoreValues.length() > 0) {
                            String[] array = recentScoreValues.split(",");
                            if (array.length > 0) {
                                if (array[0] != null) {
                                    nonStrikerRunsText.setText(array[0]);
                                }
                                if (array.length > 1) {
                                    strikerRunsText.setText(array[1]);
                                }
                                statsCard.setVisibility(View.VISIBLE);
                            } else {
                                statsCard.setVisibility(View.GONE);
                            }
                        }
                        String ballsValues = scoreCard.getBowler().substring(scoreCard.getBowler().indexOf("|") + 1);
                        if (ballsValues != null && ballsValues.length() > 0) {
                            String[] array = ballsValues.split(",");
                            if (array.length > 0) {
                                if (array[0] != null) {
                                    nonStrikerBallsText.setText(ballsValues.split(",")[0]);
                                }
                                if (array.length > 1) {
                                    strikerBallsText.setText(ballsValues.split(",")[1]);
                                }
                            }
                        }
                        bowlerStatusText.setText(scoreCard.getBalls());

                        // Empty total balls or "0" hides target and required rate; "00" leaves
                        // them as they were; any other value recomputes the target.
                        if (scoreCard.getTotalBalls() != null&&!scoreCard.getTotalBalls().equalsIgnoreCase("")) {
                            if (scoreCard.getTotalBalls().equalsIgnoreCase("0")) {
                                RRR.setVisibility(View.GONE);
                                targetText.setVisibility(View.GONE);
                            }
                            else  if (!scoreCard.getTotalBalls().equalsIgnoreCase("00")) {
                                targetText.setVisibility(View.VISIBLE);
                                RRR.setVisibility(View.VISIBLE);
                                try {
                                    // Runs needed = runsB before "/" minus runsA before "/" plus
                                    // 1; balls left = total balls minus whole overs times 6 minus
                                    // the balls after the dot. With "180/6", "150/4", "15.3" and
                                    // "120" this shows 31 runs in 27 balls; a parse failure keeps
                                    // the previous text.
                                    int first = Integer.parseInt(scoreCard.getRunsB().substring(0,scoreCard.getRunsB().indexOf("/")));
                                    int second = Integer.parseInt(scoreCard.getRunsA().substring(0,scoreCard.getRunsA().indexOf("/")));
                                    int runs = first-(second)+1;
                                     int firstOver = Integer.parseInt(scoreCard.getOversA().substring(0,scoreCard.getOversA().indexOf(".")));
                                    firstOver = firstOver*6;
                                    int secondOver = Integer.parseInt(scoreCard.getOversA().substring(scoreCard.getOversA().indexOf(".")+1));
                                    int totalOver = Integer.parseInt(scoreCard.getTotalBalls());
                                    int balls = totalOver - firstOver - secondOver ;
                                    targetText.setText(scoreCard.getTeamA() + " needs " + runs + " runs in " + balls + " balls to win");
                                } catch (Exception e) {

                                }

                            }
                        } else {
                            targetText.setVisibility(View.GONE);
                            RRR.setVisibility(View.GONE);
                        }


                        // Odds, sessions and summary come from jsonRuns, not from the score card.
                        rateA.setText(matchOdds.getRateA());
                        rateB.setText(matchOdds.getRateB());
                        session.setText(matchOdds.getSessionA());
                        sessionB.setText(matchOdds.getSessionB());
                        sessionover.setText(matchOdds.getSessionOver());
                        fav.setText(matchOdds.getFavourite());

                        // Only trimmed here; the push path also turns backslash-n sequences into
                        // line breaks.
                        summaryText.setText(matchOdds.getSummary().trim());
                        sessionRunTextView.setText(matchOdds.getSessionRun());
                        sessionBallTextView.setText(matchOdds.getSessionBall());

                        if (scoreCard.getBalls().equalsIgnoreCase("0")) {
                            sixBallsLayout.setVisibility(View.GONE);
                        } else {
                            sixBallsLayout.setVisibility(View.VISIBLE);
                        }

                        // Every completion path, success, non-200 code, exception or failure,
                        // stops the swipe indicator, except the two early returns on null JSON
                        // strings above.
                        stopRefreshing(swipeRefresh);
                    } else {
                        stopRefreshing(swipeRefresh);
                    }
                } catch (Exception e) {
                    stopRefreshing(swipeRefresh);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<LiveJsonData>> call, Throwable throwable) {
                stopRefreshing(swipeRefresh);
                Log.e("onFailure ", "" + throwable.getMessage());

            }
        });


    }


    /**
     * Static so that loadScores can update the given fragment from its callback. The commentary,
     * names and six-ball strip are written first; with animatetext false the animation is left
     * untouched. With animatetext true, a changed line (animateBall) blinks and is spoken when
     * blinkAnimation exists, and an unchanged line clears any running blink.
     */
    public static void updateScoreView(LiveLineFragment fragment, ScoreCard scoreCard, boolean animatetext) {
        fragment.commentaryText.setText(scoreCard.getScore());
        fragment.teamAName.setText(scoreCard.getTeamA());
        fragment.teamBName.setText(scoreCard.getTeamB());

        // Splits "1-4-0-W-2-6" into six lowercased cells; a shorter list leaves the remaining
        // cells with their old text.
        if (scoreCard.getLast6Balls() != null || !TextUtils.isEmpty(scoreCard.getLast6Balls())) {
            String ballValues = scoreCard.getLast6Balls();
            String[] ballValuesArray = ballValues.split("-");

            if (ballValuesArray.length > 0) {
                fragment.firstBallScore.setText(ballValuesArray[0].toLowerCase());
                if (ballValuesArray.length > 1) {
                    fragment.secondBallScore.setText(ballValuesArray[1].toLowerCase());
                }
                if (ballValuesArray.length > 2) {
                    fragment.thirdBallScore.setText(ballValuesArray[2].toLowerCase());
                }
                if (ballValuesArray.length > 3) {
                    fragment.fourthBallScore.setText(ballValuesArray[3].toLowerCase());
                }
                if (ballValuesArray.length > 4) {
                    fragment.fifthBallScore.setText(ballValuesArray[4].toLowerCase());
                }
                if (ballValuesArray.length > 5) {
                    fragment.sixthBallScore.setText(ballValuesArray[5].toLowerCase());
                }
            }

        }
        if (animatetext) {
            if (fragment.animateBall) {
                if (fragment.blinkAnimation != null) {
                    fragment.blinkAnimation.setInterpolator(new DampedCosineInterpolator(0.2, 10 * 2));
                    fragment.commentaryText.startAnimation(fragment.blinkAnimation);
                    fragment.speakScore(scoreCard.getScore());
                }
                // Returning here keeps the clearAnimation below from cancelling the blink that was
                // just started.
                return;

            } else {
                // Without a loaded animation there is nothing to clear, so the method ends here.
                if (fragment.blinkAnimation == null) {
                    return;
                }
            }
            fragment.commentaryText.clearAnimation();
        }
    }


}
