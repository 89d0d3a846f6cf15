package com.quanerel.cricfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.cricfun.Activity.HomeActivity;
import com.quanerel.cricfun.Activity.MultiHomeActivity;
import com.quanerel.cricfun.Activity.SeriesDetailActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fragments.PointsTableFragment;
import app.fragments.SeriesDetailFragment;
import app.fragments.SeriesListFragment;
import app.fragments.UpcomingMatchesFragment;
import stubserver.StubServer;

/** The series tab, a series' fixtures and points table, and SeriesDetailActivity (issue 5). */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    private static final String DATA = "{\"series\": ["
            + "{\"seriesid\": 1, \"seriesname\": \"Coastal League\", \"startdate\": \"05-03-2021\", \"enddate\": \"21-11-2021\","
            + " \"points\": [{\"TeamName\": \"Hawks\", \"Matches\": 4, \"Won\": 3, \"Lost\": 1, \"NR\": 0, \"Pts\": 6, \"NRR\": \"+0.845\"}]},"
            + "{\"seriesid\": 2, \"seriesname\": \"Cup\", \"startdate\": \"TBA\", \"enddate\": \"30-12-2021\"}],"
            + " \"matches\": [{\"MatchId\": 101, \"seriesid\": 1, \"Title\": \"1st T20\", \"TeamA\": \"Hawks\", \"TeamB\": \"Lions\","
            + " \"venue\": \"Oval\", \"MatchType\": \"T20\", \"Matchtime\": \"07:30 PM\", \"Result\": \"Hawks won\"}]}";
    private StubServer server;
    private MultiHomeActivity activity;

    @Before
    public void start() {
        server = StubServer.start(DATA);
        SeriesDetailFragment.seriesId = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void seriesTabListsSeriesAndTapOpensDetailOnBackStack() {
        SeriesListFragment list = openSeriesTab();
        View row = list.seriesRecycler.getChildAt(0);
        assertEquals("Coastal League", text(row, R.id.txtSeriesName));
        assertEquals("05 Mar - 21 Nov", text(row, R.id.txtFromTo));

        tap(list.seriesRecycler, row);
        assertTrue(shown() instanceof SeriesDetailFragment);
        assertEquals("1", SeriesDetailFragment.seriesId);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof SeriesListFragment);
    }

    @Test
    public void seriesDetailShowsTitleFixturesAndPointsTable() {
        SeriesListFragment list = openSeriesTab();
        tap(list.seriesRecycler, list.seriesRecycler.getChildAt(0));
        SeriesDetailFragment detail = (SeriesDetailFragment) shown();
        assertEquals("Coastal League", detail.titleView.getText().toString());
        assertEquals(View.VISIBLE, detail.titleView.getVisibility());
        assertEquals("Fixture", detail.tabLayout.getTabAt(0).getText().toString().trim());
        assertEquals("Points Table", detail.tabLayout.getTabAt(1).getText().toString().trim());

        UpcomingMatchesFragment fixture = page(detail.getChildFragmentManager(), UpcomingMatchesFragment.class);
        waitFor(() -> fixture.matchRecycler.getChildCount() == 1);
        View match = fixture.matchRecycler.getChildAt(0);
        assertEquals("Hawks Vs Lions 1st T20", text(match, R.id.txtTitle));
        assertEquals("Oval", text(match, R.id.txtVenue));
        assertEquals("07:30 PM", text(match, R.id.txtMatchTime));
        assertEquals("Hawks", text(match, R.id.txtLeftSideTeam));
        assertEquals("Lions", text(match, R.id.txtRightSideTeam));
        assertEquals("Hawks won", text(match, R.id.txtResult));
        match.findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("101", open.getStringExtra("MatchId"));
        assertEquals("Result", open.getStringExtra("MatchType"));
        assertEquals("T20", open.getStringExtra("MatchT"));
        assertEquals("1st T20", open.getStringExtra("Match"));

        detail.tabLayout.getTabAt(1).select();
        idle();
        assertEquals(1, detail.viewPager.getCurrentItem());
        PointsTableFragment points = page(detail.getChildFragmentManager(), PointsTableFragment.class);
        waitFor(() -> points.tableRecycler.getChildCount() == 1);
        View team = points.tableRecycler.getChildAt(0);
        String[] expected = {"Hawks", "4", "3", "1", "0", "6", "+0.845"};
        int[] ids = {R.id.teamName, R.id.teamPlay, R.id.teamWins, R.id.teamLoss, R.id.teamNrs, R.id.teamPoints, R.id.teamNRR};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(team, ids[i]));
        }
    }

    @Test
    public void activityShowsTabsForItsSeriesAndBackCloses() {
        SeriesDetailActivity screen = openActivity("1");
        assertEquals("1", SeriesDetailFragment.seriesId);
        assertEquals("Coastal League", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(2, screen.tabLayout.getTabCount());
        UpcomingMatchesFragment fixture = page(screen.getSupportFragmentManager(), UpcomingMatchesFragment.class);
        PointsTableFragment points = page(screen.getSupportFragmentManager(), PointsTableFragment.class);
        waitFor(() -> fixture.matchRecycler.getChildCount() == 1 && points.tableRecycler.getChildCount() == 1);

        ViewGroup toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyRepliesShowNoDataInBothTabs() {
        SeriesDetailActivity screen = openActivity("2");
        UpcomingMatchesFragment fixture = page(screen.getSupportFragmentManager(), UpcomingMatchesFragment.class);
        PointsTableFragment points = page(screen.getSupportFragmentManager(), PointsTableFragment.class);
        waitFor(() -> fixture.noDataLayout.getVisibility() == View.VISIBLE && points.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fixture.refreshLayout.getVisibility());
        assertEquals(View.GONE, points.refreshLayout.getVisibility());
    }

    @Test
    public void dateThatDoesNotParseShowsNull() {
        SeriesListFragment list = openSeriesTab();
        assertEquals("null - 30 Dec", text(list.seriesRecycler.getChildAt(1), R.id.txtFromTo));
    }

    private SeriesListFragment openSeriesTab() {
        activity = Robolectric.buildActivity(MultiHomeActivity.class).setup().get();
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_series);
        idle();
        SeriesListFragment list = (SeriesListFragment) shown();
        waitFor(() -> list.seriesRecycler.getChildCount() == 2);
        return list;
    }

    private SeriesDetailActivity openActivity(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class)
                .putExtra("SeriesId", id).putExtra("SeriesTitle", "Coastal League");
        return Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static <T> T page(FragmentManager manager, Class<T> type) {
        idle();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tap(RecyclerView recycler, View row) {
        long t = SystemClock.uptimeMillis();
        float x = recycler.getWidth() / 2f, y = row.getTop() + 5;
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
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
