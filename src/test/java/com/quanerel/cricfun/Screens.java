package com.quanerel.cricfun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanerel.cricfun.utility.CricFun;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What the screen tests share: the activities a test starts, the main looper, texts and touches. */
final class Screens {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Screens() {
    }

    /** Builds and sets up (creates, starts, resumes) the activity; {@link #destroyAll()} ends it. */
    static <T extends Activity> ActivityController<T> setup(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** For @After: destroys the test's activities (their pollers stop) and closes the app's socket. */
    static void destroyAll() {
        started.forEach(ActivityController::close);
        started.clear();
        // socket.io keeps one socket per address across tests: leave it closed and without listeners
        CricFun.getInstance().getSocket().off();
        CricFun.getInstance().getSocket().close();
    }

    private static FragmentActivity last() {
        return (FragmentActivity) started.get(started.size() - 1).get();
    }

    /** The fragment in R.id.main_container of the activity set up last. */
    static Fragment shown() {
        return last().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Selects that item of the last activity's bottom navigation; returns the fragment then shown. */
    static Fragment select(int item) {
        ((BottomNavigationView) last().findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        idle();
        return shown();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) last().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    static Object drawable(int id) {
        return last().getDrawable(id).getConstantState();
    }

    /** The data written with single quotes, as JSON. */
    static String json(String quoted) {
        return quoted.replace('\'', '"');
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (where replies are delivered) until the condition holds, 10 s at most. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        for (idle(); !condition.getAsBoolean(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            LockSupport.parkNanos(20_000_000);
        }
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    /** The texts of the view's shown TextViews, in layout order, each followed by "|". */
    static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** A touch on the view at x = 10: down at the first y, moves, up at the last (a tap when two equal). */
    static void gesture(View view, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < ys.length - 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 10, ys[i], 0));
            idle();
        }
    }

    /*
     * Pulls the layout down until its spinner runs, then calls the listener that the layout calls when the
     * spinner's animation ends: Robolectric draws no frames and never reports that end.
     */
    static void pull(SwipeRefreshLayout layout) {
        gesture(layout, 10, 200, 500, 500);
        assertTrue(layout.isRefreshing());
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    static void pull(SwipyRefreshLayout layout) {
        gesture(layout, 10, 200, 500, 500);
        assertTrue(layout.isRefreshing());
        ReflectionHelpers.<SwipyRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh(SwipyRefreshLayoutDirection.TOP);
    }
}
