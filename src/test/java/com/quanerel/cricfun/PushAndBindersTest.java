/*
 * Exercises the app's Firebase messaging service, three binder stubs and the looping pager adapter
 * under Robolectric. receivePush builds the service, turns key/value pairs into a RemoteMessage,
 * and returns the head of the main looper's queue, so a test sees what onMessageReceived posted.
 * transact writes an interface token and arguments into a Parcel and runs a stub's transaction.
 * call also reads the exception header and an int result. The pager tests size a
 * LoopRecyclerViewPager to 300 by 200 through layout, then check which wrapped page it shows and
 * how positions fold back onto the three pages.
 */
package com.quanerel.cricfun;

import static com.quanerel.cricfun.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.quanerel.cricfun.firebase.MyFirebaseMessagingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import app.customtabs.CustomTabsHostService;
import app.customtabs.PostMessageHostService;
import app.messaging.MessageRunnable;
import app.notify.NotificationCompatSideChannelService;
import app.ui.pager.InfiniteLoopAdapter;

/** Push messages, the binder stubs and the looping pager adapter (issue 10). */
@RunWith(RobolectricTestRunner.class)
public class PushAndBindersTest {
    /**
     * Descriptor the custom tabs stub enforces; call writes it as the interface token of every
     * transaction.
     */
    private static final String TABS = "android.support.customtabs.ICustomTabsService";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push built from key/value pairs; returns what it left on the main looper. */
    private Message receivePush(String... keyValues) {
        // create() runs onCreate; idling afterwards drains what it posted, so the queue head read
        // at the end is what the push itself left.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        idle();
        Bundle push = new Bundle();
        // Arguments pair up as key then value; an odd count reads past the array's end and throws.
        for (int i = 0; i < keyValues.length; i += 2) {
            push.putString(keyValues[i], keyValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(push));
        // mMessages is the head of the MessageQueue's pending list, read by reflection because the
        // queue has no getter for it; it is null when nothing is pending.
        return ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
    }

    @Test
    public void dataMessageInBackgroundPostsMessageRunnable() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Listing the app's only process as cached makes the service treat the app as in the
        // background, the case in which it posts a MessageRunnable.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        // The from key is taken by RemoteMessage as the sender, not as data, so only score reaches
        // the runnable's payload.
        MessageRunnable posted = (MessageRunnable) receivePush("score", "120/3", "from", "/topics/all").getCallback();
        assertEquals(Collections.singletonMap("score", "120/3"), posted.payload);
        idle(); // the check runs: no task is listed, and that is caught
    }

    @Test
    public void dataMessageInForegroundPostsNothingAndNotificationBodyIsLogged() {
        // Robolectric lists this app's process at foreground importance
        assertNull(receivePush("score", "120/3", "gcm.n.body", "Wicket!"));
        // gcm.n.body becomes the notification body of the RemoteMessage; the tag matches the
        // service's name cut to 23 characters.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMessagingServ").stream()
                .anyMatch(log -> log.msg.equals("Message Notification Body: Wicket!")));
    }

    /**
     * Returns the reply unread; the assertion fails whenever the stub does not handle the code,
     * since Binder.transact returns false for unknown codes.
     */
    private static Parcel transact(IBinder stub, int code, String descriptor, Consumer<Parcel> args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        args.accept(data);
        assertTrue(stub.transact(code, data, reply, 0));
        return reply;
    }

    /**
     * readException consumes the status header the stub writes first and rethrows a remote
     * exception, so the int after it is the result; boolean results arrive as 1 or 0.
     */
    private static int call(IBinder stub, int code, Consumer<Parcel> args) throws RemoteException {
        Parcel reply = transact(stub, code, TABS, args);
        reply.readException();
        return reply.readInt();
    }

    @Test
    public void customTabsCodesReachTheHostService() throws RemoteException {
        // A fresh stub starts with no session, which the first code 8 call depends on.
        IBinder stub = new CustomTabsHostService().onBind(null);
        // The same Binder instance is written into every session argument, so the host sees a
        // single client session.
        Binder client = new Binder();
        Uri origin = Uri.parse("http://127.0.0.1/page");
        Consumer<Parcel> session = p -> p.writeStrongBinder(client);
        // The 1 flags a present parcelable before the Uri is flattened; noBundle's 0 marks an
        // absent Bundle, as AIDL lays out nullable parcelables.
        Consumer<Parcel> withOrigin = p -> {
            p.writeInt(1);
            origin.writeToParcel(p, 0);
        };
        Consumer<Parcel> noBundle = p -> p.writeInt(0);
        Consumer<Parcel> message = session.andThen(p -> p.writeString("hi")).andThen(noBundle);

        // Code 8 with the same message is refused here and returns RESULT_SUCCESS only once a
        // session is open and code 7 has been called with it.
        assertEquals(CustomTabsHostService.RESULT_FAILURE_DISALLOWED, call(stub, 8, message)); // no session yet
        // Code 2 takes only a long and needs no session.
        assertEquals(1, call(stub, 2, p -> p.writeLong(0)));
        assertEquals(1, call(stub, 3, session));
        assertEquals(0, call(stub, 3, session)); // already open
        // writeTypedList(null) writes -1, an absent list.
        assertEquals(1, call(stub, 4, session.andThen(withOrigin).andThen(noBundle).andThen(p -> p.writeTypedList(null))));
        assertEquals(0, call(stub, 5, ((Consumer<Parcel>) p -> p.writeString("unknown")).andThen(noBundle))); // no result
        assertEquals(1, call(stub, 6, session.andThen(noBundle)));
        assertEquals(1, call(stub, 7, session.andThen(withOrigin)));
        assertEquals(CustomTabsHostService.RESULT_SUCCESS, call(stub, 8, message));
        assertEquals(1, call(stub, 9, session.andThen(p -> p.writeInt(1)).andThen(withOrigin).andThen(noBundle)));
        // A stub answers INTERFACE_TRANSACTION with its descriptor, confirming which interface the
        // bound binder serves.
        assertEquals(TABS, transact(stub, IBinder.INTERFACE_TRANSACTION, TABS, p -> { }).readString());
    }

    @Test
    public void postMessageCodesReachTheClientCallback() throws RemoteException {
        List<String> received = new ArrayList<>();
        // The fake callback records each code it receives, adding the string argument for code 4,
        // so the list shows what the host forwarded and in which order.
        Binder client = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                received.add(code == 4 ? code + ":" + data.readString() : String.valueOf(code));
                return true;
            }
        };
        IBinder stub = new PostMessageHostService().onBind(null);
        String descriptor = "android.support.customtabs.IPostMessageService";
        // Transactions on a local Binder run in this thread, so received is filled by the time
        // transact returns.
        transact(stub, 2, descriptor, p -> {
            p.writeStrongBinder(client);
            p.writeInt(0);
        });
        transact(stub, 3, descriptor, p -> {
            p.writeStrongBinder(client);
            p.writeString("hello");
            p.writeInt(0);
        });
        assertEquals(Arrays.asList("3", "4:hello"), received);
    }

    @Test
    public void sideChannelCodesCheckTheCallerThenNotifyAndCancel() throws RemoteException {
        NotificationCompatSideChannelService service = Robolectric.buildService(NotificationCompatSideChannelService.class).create().get();
        IBinder stub = service.onBind(null);
        String descriptor = "android.support.v4.app.INotificationSideChannel";
        String pkg = app.getPackageName();
        // Mapping the calling uid to this package lets the stub's caller check accept pkg;
        // other.app is not listed for that uid, which leads to the SecurityException at the end.
        shadowOf(app.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), pkg);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(app, "score").setContentTitle("Wicket").build();
        // Package, notification id 7, tag score, then the present flag 1 and the flattened
        // notification.
        Consumer<Parcel> post = p -> {
            p.writeString(pkg);
            p.writeInt(7);
            p.writeString("score");
            p.writeInt(1);
            notification.writeToParcel(p, 0);
        };

        // Code 1 posts under tag score and id 7, code 2 cancels that one notification, and code 3
        // cancels every notification of the package.
        transact(stub, 1, descriptor, post);
        assertEquals("Wicket", shadowOf(manager).getNotification("score", 7).extras.getString(Notification.EXTRA_TITLE));
        transact(stub, 2, descriptor, p -> {
            p.writeString(pkg);
            p.writeInt(7);
            p.writeString("score");
        });
        assertNull(shadowOf(manager).getNotification("score", 7));
        transact(stub, 1, descriptor, post);
        transact(stub, 3, descriptor, p -> p.writeString(pkg));
        assertEquals(0, shadowOf(manager).size());
        // The SecurityException is written into the reply, and readException rethrows it here in
        // the test.
        assertThrows(SecurityException.class, () -> transact(stub, 3, descriptor, p -> p.writeString("other.app")).readException());
    }

    /** Three pages; view type and id are the position. */
    private static class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final String[] titles = {"A", "B", "C"};
        int attached;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Pages are fixed at 100 by 50, so a width of 300 later shows the pager stretched the
            // page along its scrolling direction.
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(titles[position]);
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            attached++;
        }
    }

    @Test
    public void loopingAdapterShowsFoldedPagesFillingThePagerWidth() {
        LoopRecyclerViewPager pager = new LoopRecyclerViewPager(app);
        pager.setLayoutManager(new LinearLayoutManager(app, RecyclerView.HORIZONTAL, false));
        Pages pages = new Pages();
        InfiniteLoopAdapter<RecyclerView.ViewHolder> loop = new InfiniteLoopAdapter<>(pager, pages);
        pager.setAdapter(loop);
        // The wrapper reports Integer.MAX_VALUE items, so the pager can scroll on in either
        // direction.
        assertEquals(Integer.MAX_VALUE, loop.getItemCount());

        // Position 3001 folds to 3001 mod 3 = 1, page B.
        pager.scrollToPosition(3 * 1000 + 1);
        layout(pager);
        TextView page = (TextView) pager.getChildAt(0);
        assertEquals("B", page.getText().toString());
        assertEquals(300, page.getWidth()); // the scrolling direction fills the pager
        assertEquals(50, page.getHeight());
        assertTrue(pages.attached > 0);

        // The pager sees only the wrapper, so a change to the wrapped adapter's data must travel
        // through it to be drawn.
        pages.titles[1] = "B2";
        pages.notifyDataSetChanged(); // reaches the pager through the observer passed on
        layout(pager);
        assertEquals("B2", ((TextView) pager.getChildAt(0)).getText().toString());
    }

    @Test
    public void loopingAdapterOverNoPagesShowsNone() {
        LoopRecyclerViewPager pager = new LoopRecyclerViewPager(app);
        pager.setLayoutManager(new LinearLayoutManager(app, RecyclerView.HORIZONTAL, false));
        // With no pages the wrapper must report zero rather than Integer.MAX_VALUE.
        InfiniteLoopAdapter<RecyclerView.ViewHolder> loop = new InfiniteLoopAdapter<>(pager, new Pages() {
            @Override
            public int getItemCount() {
                return 0;
            }
        });
        pager.setAdapter(loop);
        layout(pager);
        assertEquals(0, loop.getItemCount());
        assertEquals(0, pager.getChildCount());
    }

    private static void layout(View view) {
        // EXACTLY specs fix the pager at 300 by 200 without a parent or window.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 200);
    }

    @Test
    public void positionsFoldByTheWrappedCount() {
        InfiniteLoopAdapter<RecyclerView.ViewHolder> loop = new InfiniteLoopAdapter<>(new LoopRecyclerViewPager(app), new Pages());
        // Position 23 = 3 * 7 + 2 folds to view type 2, and position 3 folds to id 0.
        assertEquals(2, loop.getItemViewType(2));
        assertEquals(2, loop.getItemViewType(3 * 7 + 2));
        assertEquals(0, loop.getItemId(3));
    }
}
