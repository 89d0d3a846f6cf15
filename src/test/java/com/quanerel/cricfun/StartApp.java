package com.quanerel.cricfun;

import static com.quanerel.cricfun.Screens.idle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanerel.cricfun.Activity.MultiHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The start command (mvn -q -Pstart test): starts the stand-in server with stubs/sample-data.json,
 * launches MultiHomeActivity under Robolectric with the app's manifest and application, waits for
 * the first data (match cards and series rows) and prints the texts of the visible views, then those
 * of each further match card as the pager shows it. Where Robolectric has native graphics for the
 * machine (x86_64) it also saves the screen as target/start/main-screen.png. Not a test: the normal
 * test run leaves it out, and it runs in a JVM of its own (phone-sized screen, native graphics).
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    /** Turns on native graphics before Robolectric reads its configuration, where they exist. */
    public static class Runner extends RobolectricTestRunner {
        static final boolean NATIVE_GRAPHICS = System.getProperty("os.arch").matches("amd64|x86_64");

        static {
            if (NATIVE_GRAPHICS) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), "UTF-8"));
        try (ActivityController<MultiHomeActivity> controller = Robolectric.buildActivity(MultiHomeActivity.class).setup()) {
            View root = controller.get().getWindow().getDecorView();
            long deadline = System.currentTimeMillis() + 30000;
            do {
                Thread.sleep(100);
                idle();
            } while (!(hasItems(root, ViewPager.class) && hasItems(root, RecyclerView.class))
                    && System.currentTimeMillis() < deadline);

            System.out.println("---- MultiHomeActivity shows:");
            printTexts(root);
            if (Runner.NATIVE_GRAPHICS) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File("target/start/main-screen.png");
                png.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("---- screen saved as " + png.getAbsolutePath());
            }
            ViewPager cards = find(root, ViewPager.class);
            for (int page = 1; cards != null && page < cards.getAdapter().getCount(); page++) {
                cards.setCurrentItem(page, false);
                idle();
                System.out.println("---- match card " + (page + 1) + ":");
                printTexts(cards);
            }
        } finally {
            server.stop();
        }
    }

    /** Whether a shown view of that kind (match pager, series list) has data in its adapter. */
    private static boolean hasItems(View view, Class<?> kind) {
        if (kind.isInstance(view) && view.isShown()) {
            if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
                return ((ViewPager) view).getAdapter().getCount() > 0;
            }
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
                return ((RecyclerView) view).getAdapter().getItemCount() > 0;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasItems(((ViewGroup) view).getChildAt(i), kind)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> kind) {
        if (kind.isInstance(view) && view.isShown()) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints each shown text on the screen as "id: text", in layout order. */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "text";
            try {
                if (view.getId() != View.NO_ID) {
                    id = view.getResources().getResourceEntryName(view.getId());
                }
            } catch (RuntimeException madeAtRunTime) {
                // an id without a resource name keeps "text"
            }
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
