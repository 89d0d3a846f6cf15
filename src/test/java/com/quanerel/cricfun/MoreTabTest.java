package com.quanerel.cricfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.cricfun.Activity.MultiHomeActivity;
import com.quanerel.cricfun.Activity.NewsDetailView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.fragments.NewsFragment;
import app.fragments.RegisterFragment;
import stubserver.StubServer;

/** The More tab (issue 7): version, cards, share, news with its detail screen, registration. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    private static final String IMAGE = System.getenv("APP_IMAGE_URL") + "win.png";
    private StubServer server;
    private MultiHomeActivity activity;

    @Before
    public void openMoreTab() {
        server = StubServer.start("{\"news\": [{\"title\": \"Big win\", \"description\": \"Short text\","
                + " \"content\": \"Full story\", \"URLToImage\": \"" + IMAGE + "\"},"
                + " {\"title\": \"Second\", \"description\": \"Other\", \"content\": \"More\"}]}");
        activity = Robolectric.buildActivity(MultiHomeActivity.class).setup().get();
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_more);
        idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void moreShowsVersionOpensNewsAndRegisterAndShares() {
        assertEquals("Version : 1.2", ((TextView) shown().getView().findViewById(R.id.appVersion)).getText().toString());
        openCard(R.id.cardNews);
        assertTrue(shown() instanceof NewsFragment);
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_more);
        idle();
        openCard(R.id.cardRegistration);
        assertTrue(shown() instanceof RegisterFragment);
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_more);
        idle();
        openCard(R.id.cardShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.quanerel.cricfun"));
    }

    @Test
    public void newsListsArticlesReloadsOnPullAndOpensDetail() {
        openCard(R.id.cardNews);
        NewsFragment news = (NewsFragment) shown();
        waitFor(() -> news.newsRecycler.getChildCount() == 2 && !news.swipeRefresh.isRefreshing());
        View row = news.newsRecycler.getChildAt(0);
        assertEquals("Big win", text(row, R.id.newsHeading));
        assertEquals("Short text", text(row, R.id.newsText));

        // Pulling down: the spinner's end-of-animation hands over to the listener the fragment set.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(news.swipeRefresh, "mListener").onRefresh();
        assertTrue(news.swipeRefresh.isRefreshing());
        waitFor(() -> server.requests("SportsNews") == 2 && !news.swipeRefresh.isRefreshing());

        row = news.newsRecycler.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        touch(news.newsRecycler, t, MotionEvent.ACTION_DOWN, row.getTop() + 5);
        touch(news.newsRecycler, t + 50, MotionEvent.ACTION_UP, row.getTop() + 5);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMAGE, open.getStringExtra("newsImage"));
        NewsDetailView detail = Robolectric.buildActivity(NewsDetailView.class, open).setup().get();
        assertEquals("Big win", detail.newsTitle.getText().toString());
        assertEquals("Full story", detail.newsDescription.getText().toString());
        assertNotNull(detail.newsImage.getDrawable());
        detail.findViewById(R.id.backBtn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void registerPostsFormThenClearsIt() {
        RegisterFragment form = openRegister();
        submit(form, " Ravi ", "9876543210", "ravi@example.com");
        assertTrue(form.progressDialog.isShowing());
        waitFor(() -> "Registered Successfully !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", form.nameInput.getText().toString());
        assertEquals("", form.phoneInput.getText().toString());
        assertEquals("", form.emailInput.getText().toString());
        assertFalse(form.progressDialog.isShowing());
    }

    @Test
    public void secondRegistrationOfSameNameIsRefused() {
        RegisterFragment form = openRegister();
        submit(form, "Ravi", "9876543210", "ravi@example.com");
        waitFor(() -> "Registered Successfully !".equals(ShadowToast.getTextOfLatestToast()));
        submit(form, "Ravi", "9123456780", "other@example.com");
        waitFor(() -> "Username Already Exist !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.requests("Register"));
        assertEquals("Ravi", form.nameInput.getText().toString());
        assertFalse(form.progressDialog.isShowing());
    }

    @Test
    public void blankNameIsRefused() {
        RegisterFragment form = openRegister();
        submit(form, "  ", "9876543210", "ravi@example.com");
        assertRefused(form, "Please enter valid Username", form.nameInput);
    }

    @Test
    public void phoneShorterThanTenIsRefused() {
        RegisterFragment form = openRegister();
        submit(form, "Ravi", "987654321", "ravi@example.com");
        assertRefused(form, "Please enter valid Phone", form.phoneInput);
    }

    @Test
    public void malformedEmailIsRefused() {
        RegisterFragment form = openRegister();
        submit(form, "Ravi", "9876543210", "ravi@example");
        assertRefused(form, "Please  enter valid Email", form.emailInput);
    }

    @Test
    public void noNetworkShowsToastAndSendsNothing() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        RegisterFragment form = openRegister();
        submit(form, "Ravi", "9876543210", "ravi@example.com");
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(form.progressDialog);
        Thread.sleep(300);
        assertEquals(0, server.requests("Register"));
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void openCard(int id) {
        shown().getView().findViewById(id).performClick();
        idle();
    }

    private RegisterFragment openRegister() {
        openCard(R.id.cardRegistration);
        return (RegisterFragment) shown();
    }

    private static void submit(RegisterFragment form, String name, String phone, String email) {
        form.nameInput.setText(name);
        form.phoneInput.setText(phone);
        form.emailInput.setText(email);
        form.getView().findViewById(R.id.btn_submit_reg).performClick();
    }

    private void assertRefused(RegisterFragment form, String toast, EditText field) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(field.hasFocus());
        assertNull(form.progressDialog);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void touch(View view, long time, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.getWidth() / 2f, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
