/*
 * Robolectric tests that open HomeActivity on match 101 served by a StubServer and check its tabs,
 * menus and live-line fragment. Each test first calls start or open to serve the data set, then
 * launch to build the screen, then waits on the fragment through waitFor. The subscribe and push
 * helpers wait for a socket listener and for a pushed score to show, so later assertions never
 * race the background updates. The @After method destroys the screens and stops the server that
 * the test started.
 */
package com.quanerel.cricfun;

import static com.quanerel.cricfun.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.quanerel.cricfun.Activity.HomeActivity;
import com.quanerel.cricfun.utility.CricFun;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.fragments.LiveLineFragment;
import app.fragments.MatchStatsFragment;
import app.fragments.PlayingXiFragment;
import app.fragments.TestPlayingXiFragment;
import app.fragments.OddsFragment;
import stubserver.StubServer;

/** The match screen and its live line (issue 8), against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {
    private StubServer server;
    /**
     * Kept so tests can drive the activity lifecycle, for example pausing to shut down speech or
     * stopping to end polling.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    /**
     * Destroys every screen built through setup first, then stops the stub server, so the next
     * test starts with a fresh server and no leftover activity.
     */
    @After
    public void stop() {
        destroyAll();
        server.stop();
    }

    /**
     * Covers the title, the static match id, each bottom-navigation tab and its fragment type, the
     * share and info menu items, and the back button.
     */
    @Test
    public void matchScreenShowsTitleSwitchesTabsAndMenus() {
        LiveLineFragment live = open();
        assertEquals("India v Australia", text(activity.findViewById(R.id.title)));
        assertEquals("101", HomeActivity.matchId);
        assertSame(live, shown());
        assertTrue(select(R.id.navigation_stats) instanceof MatchStatsFragment);
        assertTrue(select(R.id.navigation_playing11) instanceof PlayingXiFragment);
        assertTrue(select(R.id.navigation_odds) instanceof OddsFragment);
        assertTrue(select(R.id.navigation_home) instanceof LiveLineFragment);

        // The share item is expected to start a chooser rather than a direct share intent.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_info));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.info_text), text(dialog.findViewById(android.R.id.message)));
        // Clicking the positive button only queues the dismissal, so the looper must idle before
        // the dialog reports it is no longer showing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherMatchTypesDropTheLiveLineAndOpenPlayingXi() {
        // An upcoming Test match has no live-line tab, so the screen opens on the Test Playing XI
        // fragment instead.
        start("4", "120");
        launch("Upcoming", "Test");
        assertNull(activity.bottomNavigation.getMenu().findItem(R.id.navigation_home));
        assertTrue(shown() instanceof TestPlayingXiFragment);
    }

    @Test
    public void liveLineFillsViewsFromTheMatchAndReloadsOnPull() {
        LiveLineFragment f = open();
        // Values come from the served score: runxa and runxb fill the two scores, oversA gains an
        // " Overs" suffix, and the score "4" is the commentary. The W in Last6Balls is shown as a
        // lowercase w.
        assertEquals("IND|AUS|150/6|180/4|15.3 Overs|4", join(f.teamAName, f.teamBName, f.scoreA, f.scoreB, f.overs, f.commentaryText));
        assertEquals("1|4|0|w|6|2", join(f.firstBallScore, f.secondBallScore, f.thirdBallScore,
                f.fourthBallScore, f.fifthBallScore, f.sixthBallScore));
        // The bowler value '12,37|10,29' is read as non-striker then striker within each half,
        // runs before the bar and balls after it: striker 37 off 29, non-striker 12 off 10.
        assertEquals("Kohli|Rohit|37|29|12|10|3|1|1|0", join(f.strikerBatsmanText, f.batsmanText, f.strikerRunsText,
                f.strikerBallsText, f.nonStrikerRunsText, f.nonStrikerBallsText, f.strikerFours, f.nonStrikerFours,
                f.strikerSixes, f.nonStrikerSixes));
        // Target worked example: 180 - 150 + 1 = 31 runs, and 120 total balls minus 15.3 overs (93
        // balls) leaves 27. The two rates are copied from the runrate text, not computed.
        assertEquals("Current Run Rate 9.67|R.R.R : 6.20|IND needs 31 runs in 27 balls to win", join(f.ccRR, f.RRR, f.targetText));
        // The odds summary ' Good ' is shown trimmed.
        assertEquals("45|47|IND|20|170|172|Good|55|30|Starc 2-0-18-1", join(f.rateA, f.rateB, f.fav, f.sessionover,
                f.session, f.sessionB, f.summaryText, f.sessionRunTextView, f.sessionBallTextView, f.bowlerStatusText));
        assertEquals(View.GONE, f.testLayout.getVisibility());
        assertEquals(View.VISIBLE, f.sixBallsLayout.getVisibility());

        // A pull must send a second LiveLine_Match request and then clear the spinner.
        pull(f.swipeRefresh);
        waitFor(() -> server.requests("LiveLine_Match") == 2 && !f.swipeRefresh.isRefreshing());
    }

    @Test
    public void pushForThisMatchUpdatesTheViews() {
        LiveLineFragment f = subscribed();
        // The summary holds a literal backslash followed by n, which the screen turns into a line
        // break. The runrate text is reformatted from "C.RR:" to "C.R.R :".
        push("{'score':'Wicket','bowler':'0,38|0,30','summary':'Line one\\\\nLine two','runrate':'C.RR: 9.80, R.RR: 6.50|x',"
                + "'matchtype':'Test','TestTeamA':'IND','TestdrawRate1':'12','balls':'0'}");
        // Striker strike rate is 38 off 30, which is 126.7 and is shown rounded as 127.0.
        assertEquals("127.0|120.0|38|30", join(f.strikerSr, f.otherSr, f.strikerRunsText, f.strikerBallsText));
        assertEquals("Line one" + System.lineSeparator() + "Line two", text(f.summaryText));
        assertEquals("C.R.R : 9.80|R.R.R : 6.50|IND|12", join(f.ccRR, f.RRR, f.testTeamAName, f.drawRateA));
        // A pushed matchtype of Test switches from the six-ball and one-day layouts to the Test
        // layout.
        assertEquals(View.VISIBLE, f.testLayout.getVisibility());
        assertEquals(View.GONE, f.odiLayout.getVisibility());
        assertEquals(View.GONE, f.sixBallsLayout.getVisibility());
    }

    /**
     * Speech is only heard while the speaker box is checked, and pausing the screen shuts the
     * engine down.
     */
    @Test
    public void checkedSpeakerSpeaksAChangedScoreWhileResumed() {
        LiveLineFragment f = subscribed();
        assertSame(f.speech, ShadowTextToSpeech.getLastTextToSpeechInstance());
        f.speakerCheckBox.setChecked(true);
        push("{'score':'6'}");
        // A numeric score is spoken with " run" appended.
        assertEquals(List.of("6 run"), shadowOf(f.speech).getSpokenTextList());
        controller.pause();
        assertTrue(shadowOf(f.speech).isShutdown());
    }

    @Test
    public void footerReplacesBannerAndBreaksAskForInterstitials() {
        // The footer preferences must be written before the screen starts so the live line shows
        // the footer image in place of the banner.
        CricFun.getInstance().getPreferences().edit().putString("starMainfooterurl", "http://127.0.0.1:18080/images/footer.png")
                .putString("starMainfooterredirect", "http://127.0.0.1:18080/offer").commit();
        // The score "Innings break" on the first poll must not request an interstitial (checked
        // below).
        start("Innings break", "120");
        LiveLineFragment f = subscribe(launch("Live", "T20"));
        assertEquals(View.VISIBLE, f.footerAdImage.getVisibility());
        assertEquals(View.GONE, f.adView.getVisibility());
        assertEquals(1, ads("AdView"));
        f.footerAdImage.performClick();
        assertEquals("http://127.0.0.1:18080/offer", shadowOf(activity).getNextStartedActivity().getDataString());

        assertEquals(0, ads("InterstitialAd")); // poll path: "break" alone is not enough
        push("{'score':'Tea break','totalballs':'00'}");
        assertEquals(2, ads("InterstitialAd")); // push path: each condition asks
        LiveLineFragment.reloadScores(f, false);
        waitFor(() -> ads("InterstitialAd") == 3); // poll path: both conditions
        // The later push of score '1' adds exactly one more interstitial request, bringing the
        // count to four.
        push("{'score':'1'}");
        assertEquals(4, ads("InterstitialAd"));
    }

    /**
     * The star in '12*' makes the runs unparseable, and both strike rates then show 0.0. They are
     * checked after a further push that carries no bowler value.
     */
    @Test
    public void strikeRateParseFailureShowsZero() {
        LiveLineFragment f = subscribed();
        push("{'score':'1','bowler':'12*,37|10,29'}");
        push("{'score':'2'}");
        assertEquals("0.0|0.0", join(f.strikerSr, f.otherSr));
    }

    @Test
    public void pushWithOneBowlerValueOrNoTeamBBannerStillFillsTheViews() {
        LiveLineFragment f = subscribed();
        // With a single value in each half, only the non-striker gets 5 off 4, while the striker
        // keeps 37 off 29 from the poll.
        push("{'score':'W','bowler':'5|4'}");
        assertEquals("5|4|37|29", join(f.nonStrikerRunsText, f.nonStrikerBallsText, f.strikerRunsText, f.strikerBallsText));
        // A null TeamBBanner must not stop the run-rate views from updating.
        push("{'score':'1','TeamBBanner':null,'runrate':'C.RR: 9.00, R.RR: 7.00|x'}");
        assertEquals("C.R.R : 9.00|R.R.R : 7.00", join(f.ccRR, f.RRR));
    }

    /**
     * Shows when the target line changes, keeps its text or hides, depending on the totalballs
     * value pushed.
     */
    @Test
    public void targetFollowsTotalBalls() {
        LiveLineFragment f = subscribed();
        // With totalballs '00', the target keeps its earlier 31 and 27 even though runxa changes
        // to 160/6.
        push("{'score':'a','totalballs':'00','runxa':'160/6'}");
        assertEquals("IND needs 31 runs in 27 balls to win", text(f.targetText));
        // With 120 total balls, the target is recomputed as 180 - 160 + 1 = 21 runs and 120 - 98
        // (16.2 overs) = 22 balls.
        push("{'score':'b','totalballs':'120','oversA':'16.2'}");
        assertEquals("IND needs 21 runs in 22 balls to win", text(f.targetText));
        assertEquals(View.VISIBLE, f.targetText.getVisibility());
        // A totalballs of '0' hides both the target line and the required rate.
        push("{'score':'c','totalballs':'0'}");
        assertEquals(View.GONE, f.targetText.getVisibility());
        assertEquals(View.GONE, f.RRR.getVisibility());
    }

    @Test
    public void runRateWithoutRequiredShowsZero() {
        LiveLineFragment f = subscribed();
        // When the runrate text has no R.RR part, the required rate shows 0.0.
        push("{'score':'r','runrate':'C.RR: 8.00|x'}");
        assertEquals("C.R.R : 8.00|R.R.R : 0.0", join(f.ccRR, f.RRR));
    }

    @Test
    public void speechTexts() {
        LiveLineFragment f = open();
        f.speakerCheckBox.setChecked(true);
        // Only the part before the first dash is spoken, and non-numeric scores such as "Wide" are
        // spoken unchanged.
        Stream.of("4-4-4", "6-6-6", "0", "Wide").forEach(f::speakScore);
        assertEquals(List.of("4 run", "6 run", "0 run", "Wide"), shadowOf(f.speech).getSpokenTextList());
    }

    @Test
    public void anotherMatchsBroadcastIsIgnored() {
        LiveLineFragment f = subscribed();
        f.speakerCheckBox.setChecked(true);
        // A push for match 102 must leave speech untouched. The push that follows for match 101
        // gives the wait a known point to end on.
        server.pushScore(102, json("{'score':'Six','teamA':'ENG'}"));
        push("{'score':'Four'}");
        assertEquals(List.of("Four"), shadowOf(f.speech).getSpokenTextList());
    }

    /**
     * With the live feed off, the fragment falls back to one scheduled poller. Socket disconnect
     * and connect-error callbacks must reuse that executor rather than start another.
     */
    @Test
    public void feedOffStartsOnePollerThatStopsWithTheScreen() {
        start("4", "120");
        server.setLiveFeed(false);
        LiveLineFragment f = (LiveLineFragment) launch("Live", "T20");
        waitFor(() -> f.refreshTask != null);
        ScheduledExecutorService poller = f.refreshExecutor;
        f.disconnectListener.call();
        f.connectErrorListener.call();
        assertSame(poller, f.refreshExecutor);
        waitFor(() -> server.requests("LiveLine_Match") >= 3);
        // Stopping the screen clears the executor field. The request count is then sampled and
        // must not grow over a further 1.5 seconds.
        controller.pause().stop();
        assertNull(f.refreshExecutor);
        idle();
        LockSupport.parkNanos(300_000_000); // a tick posted before the stop may still send its request
        int requests = server.requests("LiveLine_Match");
        LockSupport.parkNanos(1_500_000_000);
        idle();
        assertEquals(requests, server.requests("LiveLine_Match"));
    }

    /**
     * Moving to another tab must remove every socket listener the live line added. A new live line
     * connects again and starts polling once its socket drops.
     */
    @Test
    public void leftLiveLineDropsItsSocketListenersAndANewOneStillFallsBackToPolling() {
        LiveLineFragment first = subscribed();
        select(R.id.navigation_stats);
        Stream.of("CONNECTION_ESTABLISHED", "disconnect", "connect", "connect_error", "reconnect", "broadcastScore")
                .forEach(event -> assertFalse(event, first.socket.hasListeners(event)));
        LiveLineFragment f = (LiveLineFragment) select(R.id.navigation_home);
        assertTrue(f.socket.connected());
        f.socket.disconnect();
        waitFor(() -> f.refreshTask != null);
    }

    /** Match 101 has no team images: the live line must fill all its views from a poll and a push all the same. */
    private void start(String score, String totalBalls) {
        // Serves match 101, which has full score and odds data, and a second match 102 that is
        // used only for the broadcast another match sends. The score and totalBalls arguments go
        // into match 101's score object.
        server = StubServer.start(json("{'matches':[{'MatchId':101,'Title':'India v Australia','TeamA':'IND','TeamB':'AUS',"
                + "'MatchType':'T20','score':{'score':'" + score + "','runxa':'150/6',"
                + "'runxb':'180/4','oversA':'15.3','totalballs':'" + totalBalls + "','batsman':'Kohli|Rohit','bowler':'12,37|10,29',"
                + "'Last6Balls':'1-4-0-W-6-2','runrate':'C.RR: 9.67, R.RR: 6.20|x','balls':'Starc 2-0-18-1','s4':'3','s6':'1',"
                + "'ns4':'1','ns6':'0'},'odds':{'rateA':'45','rateB':'47','fav':'IND','sessionA':'170','sessionB':'172',"
                + "'sessionOver':'20','summary':' Good ','sessionrun':'55','sessionball':'30'}},"
                + "{'MatchId':102,'TeamA':'ENG','TeamB':'NZ','MatchType':'ODI','score':{'score':'0'}}]}"));
    }

    /**
     * The Match extra carries surrounding spaces, and MatchType and MatchT choose which tabs and
     * first fragment appear. The looper is idled so the first fragment is attached before it is
     * returned.
     */
    private Fragment launch(String type, String format) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("MatchId", "101")
                .putExtra("Match", " India v Australia ").putExtra("MatchType", type).putExtra("MatchT", format);
        controller = setup(HomeActivity.class, intent);
        activity = controller.get();
        idle();
        return shown();
    }

    /** Opens the live line on the first data set and waits until its first load is shown. */
    private LiveLineFragment open() {
        // Waits for the commentary to show "4", the score served by this start call, so later
        // tests see the first load complete.
        start("4", "120");
        LiveLineFragment f = (LiveLineFragment) launch("Live", "T20");
        waitFor(() -> !f.swipeRefresh.isRefreshing() && "4".equals(text(f.commentaryText)));
        return f;
    }

    /**
     * Same as open, but also waits for the socket subscription, which every push-based test needs.
     */
    private LiveLineFragment subscribed() {
        return subscribe(open());
    }

    private LiveLineFragment subscribe(Fragment fragment) {
        LiveLineFragment f = (LiveLineFragment) fragment;
        // A push sent before the broadcastScore listener is registered would be lost, so this
        // waits for the listener as well as the first load.
        waitFor(() -> !f.swipeRefresh.isRefreshing() && f.socket != null && f.socket.hasListeners("broadcastScore"));
        return f;
    }

    /** Pushes changes for match 101 and waits until the live line shows the pushed score. */
    private void push(String changes) {
        server.pushScore(101, json(changes));
        // Pulls the score value out of the change text, for example "6" from "{'score':'6'}".
        // Every push therefore needs a 'score' entry that differs from the score already shown, or
        // the wait could end before the update arrives.
        String score = changes.replaceAll(".*'score':'([^']*)'.*", "$1");
        LiveLineFragment f = (LiveLineFragment) shown();
        waitFor(() -> score.equals(text(f.commentaryText)));
    }

    private static long ads(String kind) {
        // Counts log lines under the "Ads" tag that begin with the given ad kind, such as "AdView"
        // or "InterstitialAd".
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith(kind)).count();
    }

    /**
     * Joins the texts of the views with '|' so a single assertion can check several views at once.
     */
    private static String join(View... views) {
        return Stream.of(views).map(Screens::text).collect(Collectors.joining("|"));
    }
}
