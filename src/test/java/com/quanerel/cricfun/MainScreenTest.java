/*
 * Robolectric tests for the launcher and the matches screen, run against a local StubServer. The
 * server serves one JSON fixture with a series and four matches. open() is the shared start for
 * every test: it starts the server, chooses socket or polling mode, launches MultiHomeActivity and
 * waits until the match pager holds four pages. The tests then check card contents and badges, the
 * series row, navigation, the footer ad and the disclaimer dialog. They also check live score
 * updates and that sockets, pollers and static views are released when the screen is left. The
 * server and activity fields are set by open(), and stop() tears both down after each test.
 */
package com.quanerel.cricfun;

import static com.quanerel.cricfun.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quanerel.cricfun.Activity.HomeActivity;
import com.quanerel.cricfun.Activity.MultiHomeActivity;
import com.quanerel.cricfun.utility.CricFun;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.fragments.MatchResultFragment;
import app.fragments.MatchesFragment;
import app.fragments.MoreFragment;
import app.fragments.SeriesDetailFragment;
import app.fragments.SeriesListFragment;
import app.fragments.UpcomingFragment;
import stubserver.StubServer;

/** The launcher (issue 2) and the main screen (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Footer keys for match 102. Tests that remove this text from DATA get the no-footer case,
     * which expects the banner ad visible and the footer image gone.
     */
    private static final String FOOTER = "'footerstatus': '1', 'footerurl': 'http://127.0.0.1:18080/images/foot.png',"
            + " 'footerredirect': 'http://127.0.0.1:18080/promo', ";
    /**
     * Match order gives card positions 0 to 3 as 102, 103, 104, 101. Match 102 has a named bowler
     * and is expected to show the live badge. Match 103 has bowler "0" and today's date, and is
     * expected to show the today badge. Match 104 has a future date and is expected to show
     * upcoming. Match 101 has a Result and is expected to show finished.
     */
    private static final String DATA = "{'series': [{'seriesid': 7, 'seriesname': 'Summer Cup',"
            + " 'startdate': '05-04-2025', 'enddate': '20-05-2025'}], 'matches': ["
            + "{'MatchId': 102, " + FOOTER + "'Title': 'India vs Australia', 'TeamA': 'IND', 'TeamB': 'AUS',"
            + " 'TeamAImage': 'ind.png', 'MatchType': 'T20', 'Matchtime': '7:30 PM', 'MatchDate': '01-01-2020',"
            + " 'score': {'title': 'India vs Australia 1st T20 Match', 'wicketA': '120/3',"
            + " 'oversA': '15.2', 'bowler': 'Starc'}, 'odds': {'rateA': '45', 'rateB': '47', 'fav': 'IND'}},"
            + "{'MatchId': 103, 'Title': 'England vs NZ', 'TeamA': 'ENG', 'TeamB': 'NZ', 'MatchType': 'Test',"
            + " 'MatchDate': 'TODAY', 'score': {'title': 'England 250/4 C.RR 3.50|Day 2', 'wicketA': '250/4',"
            + " 'oversA': '70', 'bowler': '0'}, 'odds': {'rateA': '30', 'rateB': '32'}},"
            + "{'MatchId': 104, 'Title': 'SA vs PAK', 'MatchType': 'ODI', 'MatchDate': '01-01-2099'},"
            + "{'MatchId': 101, 'Title': 'WI vs SL', 'MatchType': 'ODI', 'MatchDate': '01-01-2020',"
            + " 'Result': 'WI won by 5 runs'}]}";
    /**
     * Every test calls open(), which sets this field before stop() uses it.
     */
    private StubServer server;
    private MultiHomeActivity activity;

    @After
    public void stop() {
        destroyAll();
        server.stop();
    }

    private MatchesFragment open(String data, boolean liveFeed) {
        // TODAY is replaced with the current date in the same dd-MM-yyyy pattern as the other
        // MatchDate values, so match 103 counts as today whenever the test runs.
        server = StubServer.start(json(data).replace("TODAY", new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date())));
        // Only the polling test passes false. The other tests pass true and rely on the socket
        // feed.
        server.setLiveFeed(liveFeed);
        activity = setup(MultiHomeActivity.class, null).get();
        MatchesFragment matches = (MatchesFragment) shown();
        // Four pages, one per fixture match, must exist before any card or page lookup is
        // meaningful.
        waitFor(() -> matches.pagerAdapter.getCount() == 4);
        return matches;
    }

    @Test
    public void launcherRunsTheApplicationAndShowsMatchListWithFiveTabs() {
        open(DATA.replace(FOOTER, ""), true);
        assertSame(RuntimeEnvironment.getApplication(), CricFun.getInstance());
        assertNotNull(CricFun.getInstance().getPreferences());
        // Five menu items, the same five that the navigation test selects in turn.
        assertEquals(5, activity.bottomNavigation.getMenu().size());
        assertEquals(View.VISIBLE, MultiHomeActivity.adView.getVisibility());
        assertEquals(View.GONE, MultiHomeActivity.footerAdImage.getVisibility());
    }

    @Test
    public void destroyedScreenLeavesItsViewsInNoStaticField() {
        open(DATA.replace(FOOTER, ""), true);
        assertNotNull(MultiHomeActivity.adView);
        // After destroy, the static ad and footer views must be null so the finished screen's
        // views are not held.
        destroyAll();
        assertNull(MultiHomeActivity.adView);
        assertNull(MultiHomeActivity.footerAdImage);
    }

    @Test
    public void cardShowsTitleTimeTeamsScoresAndRates() {
        // page() matches on the txtTitle text among the pager's attached children.
        View card = page(open(DATA, true), "India vs Australia");
        assertEquals("7:30 PM", text(card, R.id.txtTime));
        assertEquals("IND", text(card, R.id.txtLeftSideTeam));
        assertEquals("120/3", text(card, R.id.scorea));
        // The overs text wraps the fixture's oversA value, so 15.2 becomes "Overs (15.2)".
        assertEquals("Overs (15.2)", text(card, R.id.overs));
        assertEquals("45", text(card, R.id.rate));
        assertEquals("IND", text(card, R.id.fav));
        assertEquals(View.VISIBLE, card.findViewById(R.id.rateLL).getVisibility());
    }

    @Test
    public void liveCardWithoutOddsShowsScoresAndHidesOnlyRates() {
        MatchesFragment matches = open(DATA, true);
        // Clearing jsonRuns after load stands for a live match with no odds. card() then builds a
        // fresh view, so the change is reflected.
        matches.matchList.get(0).jsonRuns = "";
        View card = card(matches, 0);
        assertBadge(card, R.drawable.live);
        assertEquals("120/3", text(card, R.id.scorea));
        assertEquals(View.VISIBLE, card.findViewById(R.id.scorea).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.rateLL).getVisibility());
    }

    @Test
    public void seriesListShowsNameAndDateRange() {
        MatchesFragment matches = open(DATA, true);
        // Series rows arrive through a separate asynchronous request, so the test waits for the
        // row instead of reading it at once.
        waitFor(() -> matches.upcomingRecycler.getChildCount() == 1);
        View row = matches.upcomingRecycler.getChildAt(0);
        assertEquals("Summer Cup", text(row, R.id.txtSeriesName));
        // The dd-MM-yyyy start and end dates are expected as day plus short month name joined by "
        // - ", with the year dropped.
        assertEquals("05 Apr - 20 May", text(row, R.id.txtFromTo));
    }

    @Test
    public void tappingCardOpensMatchAndTappingSeriesOpensItsDetail() {
        MatchesFragment matches = open(DATA, true);
        page(matches, "India vs Australia").findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("MatchId"));
        // The score title "India vs Australia 1st T20 Match" is expected without the word Match,
        // keeping its trailing space.
        assertEquals("India vs Australia 1st T20 ", intent.getStringExtra("Match"));
        assertEquals("Live", intent.getStringExtra("MatchType"));
        assertEquals("T20", intent.getStringExtra("MatchT"));

        waitFor(() -> matches.upcomingRecycler.getChildCount() == 1);
        // Start and end share one point, five pixels inside the first series row.
        float y = matches.upcomingRecycler.getChildAt(0).getTop() + 5;
        gesture(matches.upcomingRecycler, y, y);
        assertTrue(shown() instanceof SeriesDetailFragment);
        assertEquals("7", shown().getArguments().getString("SeriesId"));
        // Opening series detail adds exactly one back-stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void broadcastScoreUpdatesItsCardUntilTheScreenIsLeft() {
        MatchesFragment matches = open(DATA, true);
        waitFor(() -> matches.socket.hasListeners("broadcastScore"));
        // The pushed score targets match 102 only. The checks below expect its status set to 1 and
        // adMsg cleared, while match 103 keeps status 0.
        server.pushScore(102, "{\"wicketA\": \"130/4\", \"bowler\": \"Cummins\"}");
        waitFor(() -> matches.matchList.get(0).getStatus() == 1);
        assertEquals("130/4", matches.matchList.get(0).getLiveScore().getWicketA());
        assertEquals("", matches.matchList.get(0).adMsg);
        assertEquals("130/4", text(page(matches, "India vs Australia"), R.id.scorea));
        assertEquals(0, matches.matchList.get(1).getStatus());

        // Switching tabs must remove both socket listeners.
        select(R.id.navigation_series);
        assertFalse(matches.socket.hasListeners("broadcastScore"));
        assertFalse(matches.socket.hasListeners("CONNECTION_ESTABLISHED"));
    }

    @Test
    public void footerDataReplacesBannerAndOpensRedirect() {
        open(DATA, true);
        waitFor(() -> MultiHomeActivity.footerAdImage.getVisibility() == View.VISIBLE);
        // The footer URL is expected to be stored in preferences as well as shown.
        assertEquals("http://127.0.0.1:18080/images/foot.png", activity.preferences.getString("starMainfooterurl", ""));
        assertEquals(View.GONE, MultiHomeActivity.adView.getVisibility());
        MultiHomeActivity.footerAdImage.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18080/promo", view.getDataString());
    }

    @Test
    public void infoOpensDisclaimerAndNavigationSwitchesTabs() {
        open(DATA, true);
        activity.findViewById(R.id.info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected dialog text is the info string followed by the Close button label, as
        // texts() joins them.
        assertEquals(activity.getString(R.string.info_text) + "|Close|", texts(dialog.findViewById(android.R.id.content)));
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());

        // Parallel arrays: each menu item is paired with the fragment class it must show. The list
        // ends on home, so the loop finishes back on the matches screen.
        int[] items = {R.id.navigation_series, R.id.navigation_upcoming, R.id.navigation_result, R.id.navigation_more, R.id.navigation_home};
        Class<?>[] shownFor = {SeriesListFragment.class, UpcomingFragment.class, MatchResultFragment.class, MoreFragment.class, MatchesFragment.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(shownFor[i], select(items[i]).getClass());
        }
    }

    @Test
    public void cardBadgesFollowResultBowlerAndDateAndTestHidesRates() {
        MatchesFragment matches = open(DATA, true);
        // Positions follow the fixture order of matches.
        View live = card(matches, 0), today = card(matches, 1), upcoming = card(matches, 2), finished = card(matches, 3);
        assertBadge(live, R.drawable.live);
        assertBadge(today, R.drawable.today_ic);
        // Match 103 is a Test, so its rates row is expected hidden even though it has odds.
        assertEquals(View.GONE, today.findViewById(R.id.rateLL).getVisibility());
        assertBadge(upcoming, R.drawable.upcoming);
        assertBadge(finished, R.drawable.finished);
        assertEquals("WI won by 5 runs", text(finished, R.id.txtResult));
        assertEquals(View.GONE, finished.findViewById(R.id.scorea).getVisibility());
    }

    @Test
    public void openMatchCutsTitleAtRunRateAndSendsResultWithoutScore() {
        MatchesFragment matches = open(DATA, true);
        // Match 103's score title "England 250/4 C.RR 3.50|Day 2" is expected cut before the
        // run-rate part, giving "England 250/4".
        matches.pagerAdapter.openMatch(1);
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals("England 250/4", test.getStringExtra("Match"));
        // Match 104 has no score, so the expected Match extra is its plain Title and MatchType is
        // Result.
        matches.pagerAdapter.openMatch(2);
        Intent upcoming = shadowOf(activity).getNextStartedActivity();
        assertEquals("Result", upcoming.getStringExtra("MatchType"));
        assertEquals("SA vs PAK", upcoming.getStringExtra("Match"));
    }

    @Test
    public void stringReplyStartsOnePollerThatStopsWhenScreenIsLeft() {
        MatchesFragment matches = open(DATA, false);
        // In polling mode the screen must start a scheduler and poll at least three times. The
        // server's LiveLine request count confirms those polls reached it.
        waitFor(() -> matches.scheduler != null && matches.pollCount >= 3);
        assertTrue(server.requests("LiveLine") >= 3);
        select(R.id.navigation_series);
        assertNull(matches.scheduler);
    }

    @Test
    public void leavingWhileDisconnectedReleasesTheSocketAndALateScoreIsIgnored() {
        MatchesFragment matches = open(DATA, true);
        waitFor(() -> matches.socket.hasListeners("broadcastScore"));
        // Dropping the socket is expected to start the polling task as a fallback.
        matches.socket.disconnect();
        waitFor(() -> matches.pollingTask != null);
        select(R.id.navigation_series);
        assertNull(matches.scheduler);
        assertFalse(matches.socket.hasListeners("disconnect"));
        assertFalse(matches.socket.hasListeners("broadcastScore"));
        // Passes only if the listener ignores a score that arrives after the screen was left,
        // without throwing.
        matches.scoreListener.call(json("{'MatchId': 102}"));
    }

    @Test
    public void newScreenWhileConnectedFallsBackToPollingOnDisconnect() {
        // The first screen is left and a new MatchesFragment is opened while the socket is still
        // connected. Its later disconnect must still start polling.
        MatchesFragment first = open(DATA, true);
        waitFor(() -> first.socket.hasListeners("broadcastScore"));
        select(R.id.navigation_series);
        MatchesFragment matches = (MatchesFragment) select(R.id.navigation_home);
        assertTrue(matches.socket.connected());
        matches.socket.disconnect();
        waitFor(() -> matches.pollingTask != null);
    }

    /**
     * Only pages currently attached to the pager are searched, and a missing title fails the test.
     */
    private static View page(MatchesFragment matches, String title) {
        for (int i = 0; i < matches.viewPager.getChildCount(); i++) {
            View child = matches.viewPager.getChildAt(i);
            if (title.equals(text(child, R.id.txtTitle))) {
                return child;
            }
        }
        throw new AssertionError("no page " + title);
    }

    private View card(MatchesFragment matches, int position) {
        // Builds the card in a throwaway ViewPager, so any position can be checked whether or not
        // the real pager has it attached.
        return (View) matches.pagerAdapter.instantiateItem(new ViewPager(activity), position);
    }

    private static void assertBadge(View card, int id) {
        // Equal constant states mean the badge background came from the same drawable resource.
        assertSame(drawable(id), card.findViewById(R.id.liveTxt).getBackground().getConstantState());
    }
}
