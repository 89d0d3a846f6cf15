/*
 * Robolectric tests for the non-live tabs of HomeActivity: Playing XI, Test Playing XI, match
 * stats and odds. Each test starts a StubServer with one match (id 7) built from the player and
 * odds JSON helpers, opens the activity on it, then waits for the RecyclerViews or tab layouts to
 * fill. The column and titles helpers read the visible rows and tab labels for the assertions. The
 * server is stopped and the screens are destroyed after each test.
 */
package com.quanerel.cricfun;

import static com.quanerel.cricfun.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.quanerel.cricfun.Activity.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.fragments.MatchStatsFragment;
import app.fragments.PlayingXiFragment;
import app.fragments.TestPlayingXiFragment;
import app.fragments.OddsFragment;
import app.fragments.StatsFragment;
import app.fragments.TeamFragment;
import app.fragments.TeamListFragment;
import app.fragments.TeamAFragment;
import app.fragments.TeamBFragment;
import app.match.ui.PlayerScoresAdapter;
import stubserver.StubServer;

/** The match screen's tabs (issue 9): Playing XI, Test Playing XI, stats and odds. */
@RunWith(RobolectricTestRunner.class)
public class MatchTabsTest {
    /**
     * Started by open in each test. Some tests stop it early to simulate network failure.
     */
    private StubServer server;
    private HomeActivity activity;

    @After
    public void stop() {
        destroyAll();
        server.stop();
    }

    /**
     * Side strings match loosely: "Team A" and "team a" go to the first list, and "Team B" and "B"
     * go to the second.
     */
    @Test
    public void playingXiSplitsTeamsMarksCaptainAndRoundsStrikeRate() {
        open("", "'players': [" + player("Team A", "Hawks", "R Patel", 1, 1, 45, 30, "")
                + "," + player("team a", "Hawks", "S Grey", 0, 1, 0, 0, "")
                + "," + player("Team B", "Lions", "M Stone", 0, 1, 10, 3, "b Rao")
                + "," + player("B", "Lions", "D Frost", 0, 1, 7, 7, "") + "]", "T20");
        PlayingXiFragment xi = (PlayingXiFragment) shown();
        RecyclerView first = ((TeamAFragment) xi.pagerAdapter.getItem(0)).teamRecyclerView;
        RecyclerView second = ((TeamBFragment) xi.pagerAdapter.getItem(1)).teamRecyclerView;
        waitFor(() -> first.getChildCount() == 2 && second.getChildCount() == 2);

        // Tab titles combine the team name with the two-letter short name from player(), ending in
        // a space.
        assertEquals(Arrays.asList("Hawks (HA) ", "Lions (LI) "), titles(xi.tabLayout));
        assertEquals(Arrays.asList("R Patel*", "S Grey"), column(first, R.id.txtPlayerName));
        // Strike rate is runs / balls × 100: 45 off 30 gives "150", and 0 off 0 gives "0.00".
        assertEquals(Arrays.asList("150", "0.00"), column(first, R.id.txtPlayerSR));
        assertEquals(Arrays.asList("M Stone", "D Frost"), column(second, R.id.txtPlayerName));
        // 10 off 3 is 333.33, shown as "333.3". 7 off 7 is exactly "100".
        assertEquals(Arrays.asList("333.3", "100"), column(second, R.id.txtPlayerSR));
        assertEquals("b Rao", text(second.getChildAt(0), R.id.outBy));
        // An empty outby value hides the dismissal view instead of showing blank text.
        assertEquals(View.GONE, second.getChildAt(1).findViewById(R.id.outBy).getVisibility());

        xi.tabLayout.getTabAt(1).select();
        assertEquals(1, xi.viewPager.getCurrentItem());
    }

    @Test
    public void playerWithoutPhotoReboundIntoRowWithPhotoShowsNone() {
        // Only the first player gets a PlayerImage, so the first row loads a drawable and the
        // second has none.
        open("", "'players': [" + player("Team A", "Hawks", "R Patel", 1, 1, 45, 30, "").replace("}", ", 'PlayerImage': 'rp.png'}")
                + "," + player("Team A", "Hawks", "S Grey", 0, 1, 0, 0, "") + "]", "T20");
        PlayingXiFragment xi = (PlayingXiFragment) shown();
        TeamAFragment team = (TeamAFragment) xi.pagerAdapter.getItem(0);
        waitFor(() -> team.teamRecyclerView.getChildCount() == 2);
        PlayerScoresAdapter.PlayerViewHolder row = (PlayerScoresAdapter.PlayerViewHolder)
                team.teamRecyclerView.getChildViewHolder(team.teamRecyclerView.getChildAt(0));
        assertNotNull(row.playerImage.getDrawable());
        // Binding the second player into the first player's row must clear the image left over
        // from the earlier bind.
        team.teamAdapter.onBindViewHolder(row, 1); // the row recycled for the player without photo
        idle();
        assertEquals("S Grey", text(row.nameText));
        assertNull(row.playerImage.getDrawable());
    }

    /**
     * Going to stats and back must rebuild the team pages and fill them again, not leave them
     * empty.
     */
    @Test
    public void playingXiListsPlayersAgainAfterStats() {
        open("", "'players': [" + player("Team A", "Hawks", "R Patel", 1, 1, 45, 30, "") + "]", "T20");
        select(R.id.navigation_stats);
        select(R.id.navigation_playing11);
        PlayingXiFragment xi = (PlayingXiFragment) shown();
        waitFor(() -> xi.tabLayout.getTabCount() == 2);
        RecyclerView first = ((TeamAFragment) xi.pagerAdapter.getItem(0)).teamRecyclerView;
        waitFor(() -> first != null && first.isAttachedToWindow() && first.getChildCount() == 1);
    }

    @Test
    public void playingXiWithoutPlayersShowsNoDataLayout() {
        // An empty player list shows the no-data layout and hides the main one.
        open("", "'players': []", "T20");
        PlayingXiFragment xi = (PlayingXiFragment) shown();
        waitFor(() -> xi.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, xi.mainLayout.getVisibility());
    }

    @Test
    public void testPlayingXiListsEachInningsReversedAndToggles() {
        // Five players across three inning/side groups. The expected 11 rows are 3 headings, 5
        // player rows and 3 closing header rows.
        open("", "'players': [" + player("Team A", "Avalon", "A1", 0, 1, 1, 1, "")
                + "," + player("Team A", "Avalon", "A2", 0, 1, 2, 2, "")
                + "," + player("Team B", "Borealis", "B1", 0, 1, 3, 3, "")
                + "," + player("Team A", "Avalon", "A3", 0, 2, 4, 4, "")
                + "," + player("Team A", "Avalon", "A4", 0, 2, 5, 5, "") + "]", "Test");
        TestPlayingXiFragment xi = (TestPlayingXiFragment) shown();
        ViewGroup rows = xi.placeHolderView;
        waitFor(() -> rows.getChildCount() == 11);

        // each section: its heading, that side's players of that inning in reverse order, a header row
        HashSet<String> sections = new HashSet<>();
        StringBuilder section = new StringBuilder();
        // A heading row starts a new section, a player row adds its name, and any other row closes
        // the section. Sections are compared as a set, so their order is not checked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.headingTxt) != null) {
                section = new StringBuilder(text(row, R.id.headingTxt) + text(row, R.id.headingTeamScore));
            } else if (row.findViewById(R.id.txtPlayerName) != null) {
                section.append("|").append(text(row, R.id.txtPlayerName));
            } else {
                sections.add(section.toString());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("Avalon (1st Innings) ( 100/1 )|A2|A1",
                "Borealis (1st Innings) ( 100/1 )|B1", "Avalon (2nd Innings) ( 100/1 )|A4|A3")), sections);

        View heading = rows.getChildAt(0);
        View firstRow = rows.getChildAt(1);
        ImageView icon = heading.findViewById(R.id.toggleIcon);
        // Sections start collapsed. Each click on the heading toggles the player rows and swaps
        // the arrow icon.
        assertEquals(View.GONE, firstRow.getVisibility());
        heading.performClick();
        assertEquals(View.VISIBLE, firstRow.getVisibility());
        assertSame(drawable(R.drawable.ic_expand_more), icon.getDrawable().getConstantState());
        heading.performClick();
        assertEquals(View.GONE, firstRow.getVisibility());
        assertSame(drawable(R.drawable.ic_expand_less), icon.getDrawable().getConstantState());
    }

    @Test
    public void testPlayingXiRefusedShowsApiError() {
        // The 'fail' root key makes the stub server refuse GetAllPlayers, which must give the
        // api_error toast and stop the spinner.
        open("'fail': ['GetAllPlayers'], ", "'players': []", "Test");
        waitForToast(activity.getString(R.string.api_error));
        assertFalse(((TestPlayingXiFragment) shown()).swipeRefresh.isRefreshing());
    }

    @Test
    public void testPlayingXiPlayerWithoutSideStopsSpinnerAndShowsApiError() {
        // A player with no TeamSide must end in the same error path as a refused call.
        open("", "'players': [{'PlayerName': 'A1', 'inning': 1}]", "Test");
        waitForToast(activity.getString(R.string.api_error));
        assertFalse(((TestPlayingXiFragment) shown()).swipeRefresh.isRefreshing());
    }

    @Test
    public void testPlayingXiFailedRefreshStopsSpinner() {
        TestPlayingXiFragment xi = openTestPlayingXi();
        // With the server stopped, a pull must end in the weak-connection toast rather than a
        // spinner that never stops.
        server.stop();
        pull(xi.swipeRefresh);
        waitForToast(activity.getString(R.string.inter_conn_weak));
        assertFalse(xi.swipeRefresh.isRefreshing());
    }

    @Test
    public void testPlayingXiFailingAfterLeavingTheTabDoesNotCrash() {
        TestPlayingXiFragment xi = openTestPlayingXi();
        server.stop();
        pull(xi.swipeRefresh);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_stats);
        // Runs the tab switch at once, so the Playing XI request fails while its fragment is
        // already detached.
        activity.getSupportFragmentManager().executePendingTransactions();
        // the stats request fails after the Playing XI one, which by then reached the detached fragment
        waitForToast(activity.getString(R.string.no_internet));
        assertTrue(shown() instanceof MatchStatsFragment);
    }

    @Test
    public void statsShowOneTabPerNamedStat() {
        // stat2 has an empty name and gets no tab. The description HTML is rendered as plain text.
        open("", "'stats': {'stat1name': 'Head to head', 'stat1descr': '<b>Played 9</b>: Hawks 5',"
                + " 'stat2name': '', 'stat2descr': 'unnamed', 'stat3name': 'Venue', 'stat3descr': 'Flat'}", "T20");
        select(R.id.navigation_stats);
        MatchStatsFragment stats = (MatchStatsFragment) shown();
        waitFor(() -> stats.viewPager.getAdapter() != null && stats.tabLayout.getTabCount() == 2);
        assertEquals("Hawks vs Lions", text(stats.matchDetailView));
        assertEquals(Arrays.asList("Head to head", "Venue"), titles(stats.tabLayout));
        StatsFragment page = (StatsFragment) ((androidx.fragment.app.FragmentPagerAdapter) stats.viewPager.getAdapter()).getItem(0);
        waitFor(() -> page.htmlView != null);
        assertEquals("Played 9: Hawks 5", page.htmlView.getText().toString().trim());
    }

    @Test
    public void statsWithoutNetworkShowToast() {
        open("", "'players': []", "T20");
        // Offline, the stats tab must show the no-internet toast without sending any MatchStats
        // request.
        offline();
        select(R.id.navigation_stats);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests("MatchStats"));
    }

    @Test
    public void oddsSplitRowsByInningsAndReloadOnPull() {
        // Rows with isfirstinning '1' go to the first tab and rows with '0' to the second, and
        // each tab is titled with its batting team.
        open("", "'oddsrows': [" + odds("Lions", "1", "2025-03-14 19:58:10") + "," + odds("Lions", "1", "2025-03-14 20:31:45")
                + "," + odds("Hawks", "0", "2025-03-14 21:12:05") + "]", "T20");
        select(R.id.navigation_odds);
        OddsFragment odds = (OddsFragment) shown();
        RecyclerView first = ((TeamFragment) odds.pagerAdapter.getItem(0)).teamRecycler;
        RecyclerView second = ((TeamListFragment) odds.pagerAdapter.getItem(1)).teamRecycler;
        waitFor(() -> first.getChildCount() == 2 && second.getChildCount() == 1);

        assertEquals(Arrays.asList("Lions", "Hawks"), titles(odds.tabLayout));
        // The time column shows the clock part of subdate as hours and minutes with a leading
        // space.
        assertEquals(Arrays.asList(" 19:58", " 20:31"), column(first, R.id.time));
        View row = second.getChildAt(0);
        assertEquals(Arrays.asList("Hawks", "55", "57", "48", "50", "6.0", "54"), Arrays.asList(text(row, R.id.Battingteam),
                text(row, R.id.SessionA), text(row, R.id.SessionB), text(row, R.id.MrateA), text(row, R.id.MrateB),
                text(row, R.id.oversions), text(row, R.id.Score)));

        odds.tabLayout.getTabAt(1).select();
        assertEquals(1, odds.viewPager.getCurrentItem());

        // Reloading must not duplicate rows: the second list still has one entry after the pull.
        pull(odds.swipeRefresh);
        waitFor(() -> server.requests("MatchOdds") == 2 && !odds.swipeRefresh.isRefreshing());
        assertEquals(1, second.getChildCount());
    }

    @Test
    public void oddsRowsWithoutClockTimeShowNoTime() {
        // Only a value of a date followed by a clock time yields a time. An empty value, a date
        // alone, or a time before the date all show an empty string.
        open("", "'oddsrows': [" + odds("Lions", "1", "") + "," + odds("Lions", "1", "2025-03-14")
                + "," + odds("Lions", "1", "19:58 2025-03-14") + "," + odds("Lions", "1", "2025-03-14 19:58:10") + "]", "T20");
        select(R.id.navigation_odds);
        RecyclerView first = ((TeamFragment) ((OddsFragment) shown()).pagerAdapter.getItem(0)).teamRecycler;
        waitFor(() -> first.getChildCount() == 4);
        assertEquals(Arrays.asList("", "", "", " 19:58"), column(first, R.id.time));
    }

    private TestPlayingXiFragment openTestPlayingXi() {
        open("", "'players': []", "Test");
        TestPlayingXiFragment xi = (TestPlayingXiFragment) shown();
        // Waits for the first load to end so a later pull can be seen to start and stop on its
        // own.
        waitFor(() -> !xi.swipeRefresh.isRefreshing());
        return xi;
    }

    /** Serves one match (id 7) with the given keys and opens HomeActivity on it as a finished match. */
    private void open(String rootKeys, String matchKeys, String format) {
        // rootKeys is placed before 'matches', so a non-empty value must end with a comma, as in
        // "'fail': ['GetAllPlayers'], ".
        String data = "{" + rootKeys + "'matches': [{'MatchId': 7, 'Title': 'Hawks vs Lions', 'Result': 'Hawks won', "
                + matchKeys + "}]}";
        server = StubServer.start(json(data));
        Intent intent = new Intent().putExtra("MatchId", "7").putExtra("Match", " Hawks vs Lions ")
                .putExtra("MatchType", "Result").putExtra("MatchT", format);
        // MatchType "Result" opens the screen as a finished match, and format selects the Playing
        // XI or the Test Playing XI tab.
        activity = setup(HomeActivity.class, intent).get();
        idle();
    }

    private static String player(String side, String team, String name, int captain, int inning, int runs, int balls, String outBy) {
        // The short name is the first two letters of the team name in upper case, so a team name
        // must have at least two characters. Every player reports TeamRuns '100/1', one four and
        // no sixes.
        return "{'TeamSide': '" + side + "', 'TeamName': '" + team + "', 'TeamShortName': '" + team.substring(0, 2).toUpperCase()
                + "', 'TeamRuns': '100/1', 'PlayerName': '" + name + "', 'iscaptain': " + captain + ", 'inning': " + inning
                + ", 'Runs': " + runs + ", 'Balls': " + balls + ", 'four': 1, 'six': 0, 'outby': '" + outBy + "'}";
    }

    private static String odds(String team, String firstInning, String subDate) {
        // All odds rows share the same session, rate, overs and score values. Only the team, the
        // inning flag and the time differ.
        return "{'Battingteam': '" + team + "', 'isfirstinning': '" + firstInning + "', 'SessionA': '55', 'SessionB': '57',"
                + " 'MrateA': '48', 'MrateB': '50', 'overs': '6.0', 'Score': '54', 'subdate': '" + subDate + "'}";
    }

    private static List<String> titles(TabLayout tabs) {
        // Reads every tab's label in tab order, turning a null label into "null".
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> values = new ArrayList<>();
        // Reads only the rows currently attached to the RecyclerView, so a test waits for the
        // expected child count before calling this.
        for (int i = 0; i < list.getChildCount(); i++) {
            values.add(text(list.getChildAt(i), id));
        }
        return values;
    }
}
