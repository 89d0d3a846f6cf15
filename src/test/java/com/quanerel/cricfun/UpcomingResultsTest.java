/*
 * Checks the upcoming and results tabs of MultiHomeActivity. Each test builds its own server data
 * through open(), which serves one match without a result and twelve finished matches, appends
 * optional extra JSON, launches the activity and selects a tab. Tests count server requests per
 * endpoint to see whether a reload or a call happened. A server can be stopped or nulled during a
 * test, so cleanup tolerates a missing one.
 */
package com.quanerel.cricfun;

import static com.quanerel.cricfun.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.quanerel.cricfun.Activity.MultiHomeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import app.fragments.MatchResultFragment;
import app.fragments.UpcomingFragment;
import stubserver.StubServer;

/** Issue 6: the upcoming and results tabs. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingResultsTest {
    /**
     * Null after failedCallShowsWeakConnection, or when a test fails before open() runs.
     */
    private StubServer server;
    private MultiHomeActivity activity;

    @After
    public void stop() {
        destroyAll();
        // Avoids stopping a server that the test has already stopped and cleared.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void upcomingListsMatchesAndReloadsOnPull() {
        UpcomingFragment upcoming = (UpcomingFragment) open("", R.id.navigation_upcoming);
        // The one expected row is match 201, the only entry served without Result or MatchType.
        waitFor(() -> upcoming.upcomingRecycler.getChildCount() == 1 && !upcoming.swipeRefresh.isRefreshing());
        assertEquals("3rd ODI|Oval|10 AM|Hawks|Lions|", texts(upcoming.upcomingRecycler.getChildAt(0)));
        pull(upcoming.swipeRefresh);
        // Two requests are the first load plus the pull.
        waitFor(() -> server.requests("upcomingMatches") == 2 && !upcoming.swipeRefresh.isRefreshing());
    }

    @Test
    public void upcomingRefreshWithoutMatchesEmptiesListAndStopsSpinner() {
        UpcomingFragment upcoming = (UpcomingFragment) open("", R.id.navigation_upcoming);
        waitFor(() -> upcoming.upcomingRecycler.getChildCount() == 1 && !upcoming.swipeRefresh.isRefreshing());
        server.stop();
        // The refresh now gets no matches, so the old row must be removed.
        server = StubServer.start("{}");
        pull(upcoming.swipeRefresh);
        waitFor(() -> !upcoming.swipeRefresh.isRefreshing() && upcoming.upcomingRecycler.getChildCount() == 0);
    }

    @Test
    public void resultsListFirstPageAndTapOpensMatch() {
        MatchResultFragment results = openResults();
        // The first page holds ten of the twelve finished matches; the second holds the remaining
        // two.
        assertEquals(10, results.adapter.getItemCount());
        // The page is scrolled to startIndex (1), so the first row shown is the second entry.
        View row = results.recyclerView.getChildAt(0);
        assertEquals("Match 2|Oval|9 AM|Hawks|Lions|Hawks won|", texts(row));
        // Tapping five pixels below the row's top keeps the gesture inside that row.
        gesture(results.recyclerView, row.getTop() + 5, row.getTop() + 5);
        Intent open = shadowOf(activity).getNextStartedActivity();
        String extras = open.getComponent().getShortClassName().substring(10);
        for (String key : new String[] {"MatchId", "MatchType", "MatchT", "Match", "TeamA", "TeamB"}) {
            extras += " " + open.getStringExtra(key);
        }
        // 302 is 300 + 2, the id given to "Match 2" by the loop in open().
        assertEquals("HomeActivity 302 Result T20 Match 2 Hawks Lions", extras);
    }

    @Test
    public void pullingResultsLoadsTheSecondPage() {
        MatchResultFragment results = openResults();
        // The list is scrolled to the top because a pull only refreshes when the list cannot
        // scroll further up.
        results.recyclerView.scrollToPosition(0);
        idle();
        pull(results.swipeRefresh);
        // A count of 2 (12 minus 10) shows that the second page replaces the first instead of
        // being added to it.
        waitFor(() -> results.adapter.getItemCount() == 2 && !results.swipeRefresh.isRefreshing());
        assertTrue(texts(results.recyclerView.getChildAt(0)).startsWith("Match 11|"));
    }

    @Test
    public void successFalseShowsApiError() {
        // The extra adds a "fail" key naming upcomingMatches to the served JSON.
        UpcomingFragment upcoming = (UpcomingFragment) open(", \"fail\": [\"upcomingMatches\"]", R.id.navigation_upcoming);
        waitForToast(activity.getString(R.string.api_error));
        assertFalse(upcoming.swipeRefresh.isRefreshing());
    }

    @Test
    public void failedCallShowsWeakConnection() {
        open("", R.id.navigation_home);
        server.stop();
        // Cleared so the cleanup step does not stop it a second time.
        server = null;
        select(R.id.navigation_upcoming);
        waitForToast(activity.getString(R.string.inter_conn_weak));
    }

    @Test
    public void noNetworkShowsToastAndSendsNothing() throws InterruptedException {
        open("", R.id.navigation_home);
        offline();
        select(R.id.navigation_upcoming);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // Gives any stray request time to reach the server before the zero count is checked.
        Thread.sleep(300);
        assertEquals(0, server.requests("upcomingMatches"));
    }

    /** Serves one upcoming match and twelve finished ones (301 to 312), then shows the tab. */
    private Object open(String extra, int tab) {
        // Match 201 has no MatchType or Result.
        StringBuilder data = new StringBuilder("{\"matches\": [{\"MatchId\": 201, \"Title\": \"3rd ODI\", \"TeamA\": \"Hawks\","
                + " \"TeamB\": \"Lions\", \"venue\": \"Oval\", \"Matchtime\": \"10 AM\"}");
        for (int i = 1; i <= 12; i++) {
            data.append(", {\"MatchId\": ").append(300 + i).append(", \"Title\": \"Match ").append(i).append("\", \"TeamA\":"
                    + " \"Hawks\", \"TeamB\": \"Lions\", \"venue\": \"Oval\", \"Matchtime\": \"9 AM\", \"MatchType\": \"T20\","
                    + " \"Result\": \"Hawks won\"}");
        }
        // The extra goes between the closing "]" of matches and the final "}", so it must start
        // with a comma when not empty.
        server = StubServer.start(data + "]" + extra + "}");
        activity = setup(MultiHomeActivity.class, null).get();
        return select(tab);
    }

    private MatchResultFragment openResults() {
        MatchResultFragment results = (MatchResultFragment) open("", R.id.navigation_result);
        // Results load asynchronously, so the test waits for at least one row.
        waitFor(() -> results.recyclerView.getChildCount() > 0);
        return results;
    }
}
