/*
 * Checks the series screens against a StubServer that is seeded before each test with two series
 * and one match. Series 1, "League", has one points row and one fixture, and series 2, "Cup", has
 * neither. Tests either select the series tab of MultiHomeActivity or start SeriesDetailActivity
 * directly with SeriesId and SeriesTitle extras. Data arrives asynchronously, so each check first
 * waits for rows to appear. Child fragments are fetched by type through page(). Screens are
 * destroyed before the server stops.
 */
package com.quanerel.cricfun;

import static com.quanerel.cricfun.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.quanerel.cricfun.Activity.MultiHomeActivity;
import com.quanerel.cricfun.Activity.SeriesDetailActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.fragments.PointsTableFragment;
import app.fragments.SeriesDetailFragment;
import app.fragments.SeriesListFragment;
import app.fragments.UpcomingMatchesFragment;
import stubserver.StubServer;

/** Issue 5: the series tab, a series' fixtures and points table, SeriesDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    /**
     * Replaced by emptySeriesListStopsSpinner with a server that serves "{}".
     */
    private StubServer server;
    private MultiHomeActivity activity;

    @Before
    public void serve() {
        // Dates are given as day-month-year; "05-03-2021" is expected to show as "05 Mar", and
        // "TBA" is expected to show as "null".
        server = StubServer.start("{\"series\": [{\"seriesid\": 1, \"seriesname\": \"League\", \"startdate\": \"05-03-2021\","
                + " \"enddate\": \"21-11-2021\", \"points\": [{\"TeamName\": \"Hawks\", \"Matches\": 4, \"Won\": 3, \"Lost\": 1,"
                + " \"NR\": 0, \"Pts\": 6, \"NRR\": \"+0.845\"}]}, {\"seriesid\": 2, \"seriesname\": \"Cup\", \"startdate\": \"TBA\","
                + " \"enddate\": \"30-12-2021\"}], \"matches\": [{\"MatchId\": 101, \"seriesid\": 1, \"Title\": \"1st T20\","
                + " \"TeamA\": \"Hawks\", \"TeamB\": \"Lions\", \"venue\": \"Oval\", \"MatchType\": \"T20\", \"Matchtime\": \"7 PM\","
                + " \"Result\": \"Hawks won\"}]}");
    }

    @After
    public void stop() {
        destroyAll();
        server.stop();
    }

    @Test
    public void seriesTabListsSeriesAndTapOpensDetailOnBackStack() {
        RecyclerView list = openSeriesTab();
        // The row's texts are each ended by "|"; the dates are joined by " - ", so 05-03-2021 and
        // 21-11-2021 give "05 Mar - 21 Nov".
        assertEquals("League|05 Mar - 21 Nov|", texts(list.getChildAt(0)));
        // A tap at (5, 5) lands inside the first row, which is series 1.
        gesture(list, 5, 5);
        assertTrue(shown() instanceof SeriesDetailFragment);
        // The numeric seriesid 1 is kept as the string "1" in a static field.
        assertEquals("1", SeriesDetailFragment.seriesId);
        activity.onBackPressed();
        // Lets the back-stack pop run before the shown fragment is checked again.
        idle();
        assertTrue(shown() instanceof SeriesListFragment);
    }

    @Test
    public void detailShowsTitleFixturesAndPointsTable() {
        gesture(openSeriesTab(), 5, 5);
        SeriesDetailFragment detail = (SeriesDetailFragment) shown();
        // trim() keeps the check independent of whitespace around the tab labels.
        assertEquals("League|Fixture|Points Table", detail.titleView.getText() + "|"
                + detail.tabLayout.getTabAt(0).getText().toString().trim() + "|" + detail.tabLayout.getTabAt(1).getText().toString().trim());

        // page() idles first, so the pager's child fragments are attached before the lookup.
        RecyclerView fixture = page(detail.getChildFragmentManager(), UpcomingMatchesFragment.class).matchRecycler;
        waitFor(() -> fixture.getChildCount() == 1);
        assertEquals("Hawks Vs Lions 1st T20|Oval|7 PM|Hawks|Lions|Hawks won|", texts(fixture.getChildAt(0)));
        fixture.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The short class name is ".Activity.HomeActivity"; dropping its first ten characters
        // leaves "HomeActivity". The extras come from match 101: MatchT is "Result" and Match is
        // its title.
        assertEquals("HomeActivity 101 Result T20 1st T20", open.getComponent().getShortClassName().substring(10) + " "
                + open.getStringExtra("MatchId") + " " + open.getStringExtra("MatchType") + " " + open.getStringExtra("MatchT")
                + " " + open.getStringExtra("Match"));

        detail.tabLayout.getTabAt(1).select();
        idle();
        // Selecting the second tab must move the pager to page 1.
        assertEquals(1, detail.viewPager.getCurrentItem());
        RecyclerView table = page(detail.getChildFragmentManager(), PointsTableFragment.class).tableRecycler;
        waitFor(() -> table.getChildCount() == 1);
        // Column order is TeamName, Matches, Won, Lost, NR, Pts, NRR, taken from the single Hawks
        // row.
        assertEquals("Hawks|4|3|1|0|6|+0.845|", texts(table.getChildAt(0)));
    }

    @Test
    public void activityShowsTabsOfItsSeriesAndBackCloses() {
        SeriesDetailActivity screen = openActivity("1");
        assertEquals("League|", texts(screen.findViewById(R.id.title)));
        assertEquals(2, screen.tabLayout.getTabCount());
        RecyclerView fixture = page(screen.getSupportFragmentManager(), UpcomingMatchesFragment.class).matchRecycler;
        RecyclerView table = page(screen.getSupportFragmentManager(), PointsTableFragment.class).tableRecycler;
        // Both tabs load on their own, so the test waits until each has its one row before
        // closing.
        waitFor(() -> fixture.getChildCount() == 1 && table.getChildCount() == 1);
        ViewGroup bar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick(); // the back arrow is the toolbar's only clickable child
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyRepliesShowNoDataInBothTabs() {
        // Series 2 has no points and no match in the served data, so both tabs get empty replies.
        SeriesDetailActivity screen = openActivity("2");
        UpcomingMatchesFragment fixture = page(screen.getSupportFragmentManager(), UpcomingMatchesFragment.class);
        PointsTableFragment table = page(screen.getSupportFragmentManager(), PointsTableFragment.class);
        waitFor(() -> fixture.noDataLayout.isShown() && table.noDataLayout.isShown());
        // With no data, the refresh layouts are hidden entirely, not merely left empty.
        assertTrue(fixture.refreshLayout.getVisibility() == View.GONE && table.refreshLayout.getVisibility() == View.GONE);
    }

    @Test
    public void emptySeriesListStopsSpinner() {
        server.stop();
        // "{}" has no series key at all; the list must still end its refresh.
        server = StubServer.start("{}");
        activity = setup(MultiHomeActivity.class, null).get();
        SeriesListFragment series = (SeriesListFragment) select(R.id.navigation_series);
        waitFor(() -> !series.refreshLayout.isRefreshing());
    }

    @Test
    public void dateThatDoesNotParseShowsNull() {
        // Row 1 is Cup, whose start date "TBA" does not parse.
        assertEquals("Cup|null - 30 Dec|", texts(openSeriesTab().getChildAt(1)));
    }

    private RecyclerView openSeriesTab() {
        activity = setup(MultiHomeActivity.class, null).get();
        RecyclerView list = ((SeriesListFragment) select(R.id.navigation_series)).seriesRecycler;
        // Two rows, one per served series.
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    private SeriesDetailActivity openActivity(String id) {
        // seriesId is static and so outlives a test; it is cleared so a value from an earlier test
        // cannot carry over.
        SeriesDetailFragment.seriesId = null;
        return setup(SeriesDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SeriesDetailActivity.class).putExtra("SeriesId", id).putExtra("SeriesTitle", "League")).get();
    }

    private static <T> T page(FragmentManager manager, Class<T> type) {
        idle();
        // findFirst().get() throws NoSuchElementException when no fragment of that type is
        // attached.
        return type.cast(manager.getFragments().stream().filter(type::isInstance).findFirst().get());
    }
}
