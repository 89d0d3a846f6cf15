package com.quanerel.cricfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quanerel.cricfun.Activity.HomeActivity;
import com.quanerel.cricfun.Activity.MultiHomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.fragments.MatchResultFragment;
import app.fragments.UpcomingFragment;
import stubserver.StubServer;

/** The upcoming and results tabs (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class UpcomingResultsTest {
    private StubServer server;
    private MultiHomeActivity activity;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void upcomingListsMatchesAndReloadsOnPull() {
        UpcomingFragment upcoming = openUpcoming("");
        waitFor(() -> upcoming.upcomingRecycler.getChildCount() == 1 && !upcoming.swipeRefresh.isRefreshing());
        View row = upcoming.upcomingRecycler.getChildAt(0);
        assertEquals("3rd ODI", text(row, R.id.txtTitle));
        assertEquals("Oval", text(row, R.id.txtVenue));
        assertEquals("10:00 AM", text(row, R.id.txtMatchTime));
        assertEquals("Hawks", text(row, R.id.txtLeftSideTeam));
        assertEquals("Lions", text(row, R.id.txtRightSideTeam));
        assertEquals(View.GONE, row.findViewById(R.id.txtResult).getVisibility());

        System.err.println("DBG before w=" + upcoming.swipeRefresh.getWidth() + " h=" + upcoming.swipeRefresh.getHeight() + " refreshing=" + upcoming.swipeRefresh.isRefreshing() + " req=" + server.requests("upcomingMatches"));
        pull(upcoming.swipeRefresh);
        for (int k = 0; k < upcoming.swipeRefresh.getChildCount(); k++) { android.view.animation.Animation an = upcoming.swipeRefresh.getChildAt(k).getAnimation(); System.err.println("DBG child " + upcoming.swipeRefresh.getChildAt(k) + " anim=" + an + (an == null ? "" : " started=" + an.hasStarted() + " ended=" + an.hasEnded() + " start=" + an.getStartTime() + " now=" + android.os.SystemClock.uptimeMillis() + " dur=" + an.getDuration())); }
        System.err.println("DBG after refreshing=" + upcoming.swipeRefresh.isRefreshing() + " req=" + server.requests("upcomingMatches"));
        try { waitFor(() -> server.requests("upcomingMatches") == 2 && !upcoming.swipeRefresh.isRefreshing()); } finally { System.err.println("DBG end refreshing=" + upcoming.swipeRefresh.isRefreshing() + " req=" + server.requests("upcomingMatches") + " LiveLine=" + server.requests("LiveLine")); }
    }

    @Test
    public void resultsListFirstPageAndTapOpensMatch() {
        MatchResultFragment results = openResults();
        assertEquals(10, results.adapter.getItemCount());
        // The page is scrolled to startIndex (1), so the first row shown is the second entry.
        View row = results.recyclerView.getChildAt(0);
        assertEquals("Match 2", text(row, R.id.txtTitle));
        assertEquals("Hawks won", text(row, R.id.txtResult));
        assertEquals("Oval", text(row, R.id.txtVenue));
        assertEquals("09:00 AM", text(row, R.id.txtMatchTime));
        assertEquals("Hawks", text(row, R.id.txtLeftSideTeam));
        assertEquals("Lions", text(row, R.id.txtRightSideTeam));

        long t = SystemClock.uptimeMillis();
        touch(results.recyclerView, t, MotionEvent.ACTION_DOWN, row.getTop() + 5);
        touch(results.recyclerView, t + 50, MotionEvent.ACTION_UP, row.getTop() + 5);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("302", open.getStringExtra("MatchId"));
        assertEquals("Result", open.getStringExtra("MatchType"));
        assertEquals("T20", open.getStringExtra("MatchT"));
        assertEquals("Match 2", open.getStringExtra("Match"));
        assertEquals("Hawks", open.getStringExtra("TeamA"));
        assertEquals("Lions", open.getStringExtra("TeamB"));
    }

    @Test
    public void pullingResultsLoadsTheSecondPage() {
        MatchResultFragment results = openResults();
        pull(results.swipeRefresh);
        waitFor(() -> results.adapter.getItemCount() == 2 && !results.swipeRefresh.isRefreshing());
        assertEquals(11, results.startIndex);
        assertEquals("Match 11", text(results.recyclerView.getChildAt(0), R.id.txtTitle));
    }

    @Test
    public void successFalseShowsApiError() {
        openUpcoming(", \"fail\": [\"upcomingMatches\"]");
        waitForToast(R.string.api_error);
    }

    @Test
    public void failedCallShowsWeakConnection() {
        openActivity("");
        server.stop();
        server = null;
        select(R.id.navigation_upcoming);
        waitForToast(R.string.inter_conn_weak);
    }

    @Test
    public void noNetworkShowsToastAndSendsNothing() throws InterruptedException {
        openActivity("");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        select(R.id.navigation_upcoming);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertEquals(0, server.requests("upcomingMatches"));
    }

    private void openActivity(String extra) {
        StringBuilder matches = new StringBuilder("{\"MatchId\": 201, \"Title\": \"3rd ODI\", \"TeamA\": \"Hawks\","
                + " \"TeamB\": \"Lions\", \"venue\": \"Oval\", \"Matchtime\": \"10:00 AM\", \"MatchType\": \"ODI\"}");
        for (int i = 1; i <= 12; i++) {
            matches.append(", {\"MatchId\": ").append(300 + i).append(", \"Title\": \"Match ").append(i)
                    .append("\", \"TeamA\": \"Hawks\", \"TeamB\": \"Lions\", \"venue\": \"Oval\", \"Matchtime\": \"09:00 AM\","
                            + " \"MatchType\": \"T20\", \"Result\": \"Hawks won\"}");
        }
        server = StubServer.start("{\"matches\": [" + matches + "]" + extra + "}");
        activity = Robolectric.buildActivity(MultiHomeActivity.class).setup().get();
        idle();
    }

    private UpcomingFragment openUpcoming(String extra) {
        openActivity(extra);
        select(R.id.navigation_upcoming);
        return (UpcomingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private MatchResultFragment openResults() {
        openActivity("");
        select(R.id.navigation_result);
        MatchResultFragment results = (MatchResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        waitFor(() -> results.recyclerView.getChildCount() > 0);
        return results;
    }

    private void select(int item) {
        activity.bottomNavigation.setSelectedItemId(item);
        idle();
    }

    private void waitForToast(int message) {
        String expected = activity.getString(message);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        touch(layout, t, MotionEvent.ACTION_DOWN, 10);
        touch(layout, t + 20, MotionEvent.ACTION_MOVE, 200);
        touch(layout, t + 40, MotionEvent.ACTION_MOVE, 500);
        touch(layout, t + 60, MotionEvent.ACTION_UP, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(View view, long time, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.getWidth() / 2f, y, 0));
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
