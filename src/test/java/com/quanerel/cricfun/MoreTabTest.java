/*
 * Drives the More tab of MultiHomeActivity under Robolectric against a StubServer that answers
 * with a canned news payload. It checks the version label, the News, Registration and Share cards,
 * the news list with pull-to-refresh and its detail screen, and the registration form's validation
 * and server replies. Before each test, openMoreTab starts the server and selects the More item.
 * After each test, stop destroys the activities through Screens and only then stops the server.
 * The helpers openCard, openRegister, submit and assertRefused click views of the shown fragment,
 * then check toasts, field focus and the progress dialog.
 */
package com.quanerel.cricfun;

import static com.quanerel.cricfun.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quanerel.cricfun.Activity.MultiHomeActivity;
import com.quanerel.cricfun.Activity.NewsDetailView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.fragments.NewsFragment;
import app.fragments.RegisterFragment;
import app.match.ui.NewsAdapter;
import stubserver.StubServer;

/** The More tab (issue 7): version, cards, share, news with its detail screen, registration. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    /**
     * Image URL of the first article; the detail screen must receive this exact string as the
     * newsImage extra, and building both the stub data and the assertion from it keeps them in
     * step.
     */
    private static final String IMAGE = System.getenv("APP_IMAGE_URL") + "win.png";
    private StubServer server;
    private MultiHomeActivity activity;

    @Before
    public void openMoreTab() {
        // Two articles: only the first has an image URL, which the detail and image tests rely on,
        // and the second, without one, gives the recycled-row case.
        server = StubServer.start("{\"news\": [{\"title\": \"Big win\", \"description\": \"Short text\","
                + " \"content\": \"Full story\", \"URLToImage\": \"" + IMAGE + "\"},"
                + " {\"title\": \"Second\", \"description\": \"Other\", \"content\": \"More\"}]}");
        // A null intent starts the activity with no extras; setup records the controller so
        // shown() and select() act on this activity.
        activity = setup(MultiHomeActivity.class, null).get();
        // With the More tab selected, shown() returns the fragment whose cards openCard clicks.
        select(R.id.navigation_more);
    }

    @After
    public void stop() {
        // Activities are closed before the server stops so their pollers and the app socket are
        // not left calling a stopped stub.
        destroyAll();
        server.stop();
    }

    @Test
    public void moreShowsVersionOpensNewsAndRegisterAndShares() {
        assertEquals("Version : 1.2", text(shown().getView(), R.id.appVersion));
        openCard(R.id.cardNews);
        assertTrue(shown() instanceof NewsFragment);
        // Each card replaces the fragment in the container, so the More tab has to be reselected
        // before the next card can be found.
        select(R.id.navigation_more);
        openCard(R.id.cardRegistration);
        assertTrue(shown() instanceof RegisterFragment);
        select(R.id.navigation_more);
        openCard(R.id.cardShare);
        // Sharing opens no fragment: it starts a chooser, whose wrapped send intent must carry a
        // text ending in the app's store link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.quanerel.cricfun"));
    }

    @Test
    public void newsListsArticlesReloadsOnPullAndOpensDetail() {
        openCard(R.id.cardNews);
        NewsFragment news = (NewsFragment) shown();
        // Loading is asynchronous: the row count could be reached while the spinner still runs, so
        // both must hold before rows are read.
        waitFor(() -> news.newsRecycler.getChildCount() == 2 && !news.swipeRefresh.isRefreshing());
        View row = news.newsRecycler.getChildAt(0);
        assertEquals("Big win", text(row, R.id.newsHeading));
        assertEquals("Short text", text(row, R.id.newsText));

        // pull also invokes the refresh listener, so the spinner turns on and a second SportsNews
        // request goes out; one came from opening the card, hence the wait for two.
        pull(news.swipeRefresh);
        assertTrue(news.swipeRefresh.isRefreshing());
        waitFor(() -> server.requests("SportsNews") == 2 && !news.swipeRefresh.isRefreshing());

        row = news.newsRecycler.getChildAt(0);
        // A tap 5 px below the first row's top lands inside that row, so the adapter should start
        // the detail screen for the first article.
        gesture(news.newsRecycler, row.getTop() + 5, row.getTop() + 5);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMAGE, open.getStringExtra("newsImage"));
        // Robolectric records started intents without launching them, so the detail activity is
        // set up by hand from the captured intent.
        NewsDetailView detail = setup(NewsDetailView.class, open).get();
        assertEquals("Big win", text(detail.newsTitle));
        assertEquals("Full story", text(detail.newsDescription));
        assertNotNull(detail.newsImage.getDrawable());
        detail.findViewById(R.id.backBtn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void newsRefreshWithoutArticlesEmptiesTheList() {
        openCard(R.id.cardNews);
        NewsFragment news = (NewsFragment) shown();
        waitFor(() -> news.newsRecycler.getChildCount() == 2 && !news.swipeRefresh.isRefreshing());
        // A fresh stub answering {} replaces the first, so its request counter starts over and one
        // request means exactly the pull below.
        server.stop();
        server = StubServer.start("{}");
        pull(news.swipeRefresh);
        waitFor(() -> server.requests("SportsNews") == 1 && !news.swipeRefresh.isRefreshing());
        // A tap where the first row used to be must now start nothing.
        gesture(news.newsRecycler, 5, 5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> news.newsRecycler.getChildCount() == 0);
    }

    @Test
    public void failedNewsCallStopsSpinnerAndShowsWeakConnection() {
        // The server stops before the card opens, so the very first news request fails; the
        // fragment must toast the weak-connection text and also stop its spinner.
        server.stop();
        openCard(R.id.cardNews);
        NewsFragment news = (NewsFragment) shown();
        waitForToast(activity.getString(R.string.inter_conn_weak));
        assertFalse(news.swipeRefresh.isRefreshing());
    }

    @Test
    public void articleWithoutImageReboundIntoRowWithImageShowsNone() {
        openCard(R.id.cardNews);
        NewsFragment news = (NewsFragment) shown();
        waitFor(() -> news.newsRecycler.getChildCount() == 2 && !news.swipeRefresh.isRefreshing());
        // Row 0 shows the article with an image, so its ImageView holds a drawable before the
        // rebind below.
        NewsAdapter.NewsViewHolder row = (NewsAdapter.NewsViewHolder) news.newsRecycler.getChildViewHolder(news.newsRecycler.getChildAt(0));
        assertNotNull(row.newsImage.getDrawable());
        news.newsAdapter.onBindViewHolder(row, 1); // the row recycled for the article without image
        // Idling lets anything posted by the rebind run, so a drawable left over from the first
        // article would still be seen here.
        idle();
        assertEquals("Second", text(row.headingText));
        assertNull(row.newsImage.getDrawable());
    }

    @Test
    public void registerPostsFormThenClearsIt() {
        RegisterFragment form = openRegister();
        // Spaces around the name are accepted; the progress dialog shows as soon as the request
        // starts, before any reply.
        submit(form, " Ravi ", "9876543210", "ravi@example.com");
        assertTrue(form.progressDialog.isShowing());
        waitForToast("Registered Successfully !");
        // On success all three fields are emptied.
        assertEquals("", text(form.nameInput));
        assertEquals("", text(form.phoneInput));
        assertEquals("", text(form.emailInput));
        assertFalse(form.progressDialog.isShowing());
    }

    @Test
    public void secondRegistrationOfSameNameIsRefused() {
        RegisterFragment form = openRegister();
        submit(form, "Ravi", "9876543210", "ravi@example.com");
        waitForToast("Registered Successfully !");
        // The stub refuses the repeated name even with a different phone and email; both
        // submissions reach the server, and on refusal the form keeps its input.
        submit(form, "Ravi", "9123456780", "other@example.com");
        waitForToast("Username Already Exist !");
        assertEquals(2, server.requests("Register"));
        assertEquals("Ravi", text(form.nameInput));
        assertFalse(form.progressDialog.isShowing());
    }

    @Test
    public void failedRegistrationClosesProgressAndShowsWeakConnection() {
        RegisterFragment form = openRegister();
        // The server stops after the form opens, so validation passes and the failure comes from
        // the request itself.
        server.stop();
        submit(form, "Ravi", "9876543210", "ravi@example.com");
        waitForToast(activity.getString(R.string.inter_conn_weak));
        assertFalse(form.progressDialog.isShowing());
    }

    @Test
    public void blankNameIsRefused() {
        RegisterFragment form = openRegister();
        // A name of spaces only counts as empty, so validation stops before any dialog is made.
        submit(form, "  ", "9876543210", "ravi@example.com");
        assertRefused(form, "Please enter valid Username", form.nameInput);
    }

    @Test
    public void phoneShorterThanTenIsRefused() {
        RegisterFragment form = openRegister();
        // Nine digits, one short of the ten the form needs.
        submit(form, "Ravi", "987654321", "ravi@example.com");
        assertRefused(form, "Please enter valid Phone", form.phoneInput);
    }

    @Test
    public void malformedEmailIsRefused() {
        RegisterFragment form = openRegister();
        submit(form, "Ravi", "9876543210", "ravi@example");
        // The expected toast keeps the form's double space exactly, since the comparison is by
        // equality.
        assertRefused(form, "Please  enter valid Email", form.emailInput);
    }

    @Test
    public void noNetworkShowsToastAndSendsNothing() throws InterruptedException {
        // Marks the active network as disconnected before the form opens.
        offline();
        RegisterFragment form = openRegister();
        submit(form, "Ravi", "9876543210", "ravi@example.com");
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // A null dialog shows the offline check runs before the progress dialog is ever created.
        assertNull(form.progressDialog);
        // The pause gives any stray background request time to reach the stub before its counter
        // is read as zero.
        Thread.sleep(300);
        assertEquals(0, server.requests("Register"));
    }

    private void openCard(int id) {
        // performClick runs the card's listener at once; idle then lets the fragment transaction
        // it queued on the main looper complete.
        shown().getView().findViewById(id).performClick();
        idle();
    }

    private RegisterFragment openRegister() {
        openCard(R.id.cardRegistration);
        return (RegisterFragment) shown();
    }

    /**
     * Fills all three fields and taps submit without waiting, so callers either check the
     * immediate state or wait for a toast.
     */
    private static void submit(RegisterFragment form, String name, String phone, String email) {
        form.nameInput.setText(name);
        form.phoneInput.setText(phone);
        form.emailInput.setText(email);
        form.getView().findViewById(R.id.btn_submit_reg).performClick();
    }

    /**
     * Validation runs inside the click, so the toast can be read at once; the refused field must
     * hold focus and no progress dialog may exist.
     */
    private void assertRefused(RegisterFragment form, String toast, EditText field) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(field.hasFocus());
        assertNull(form.progressDialog);
    }
}
