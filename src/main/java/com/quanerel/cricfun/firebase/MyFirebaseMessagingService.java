/*
 * Receives Firebase Cloud Messaging pushes and handles data payloads only when this app's process
 * is not in the foreground. It checks foreground state through ActivityManager. Otherwise it hands
 * the data map to a MessageRunnable posted on the main thread's Looper. Notification payloads are
 * only logged. runTopActivityCheck is a static entry point that delegates to checkTopActivity.
 */
package com.quanerel.cricfun.firebase;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.messaging.MessageRunnable;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e(" onMessageReceived ", remoteMessage + "");
        if (remoteMessage.getData().size() > 0) {
            ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
            // When this returns null, inForeGround stays false, so the data is treated as arriving
            // in the background.
            List<ActivityManager.RunningAppProcessInfo> taskInfo = am.getRunningAppProcesses();
            boolean inForeGround = false;
            if (taskInfo != null) {
                String packageName = this.getPackageName();
                for (ActivityManager.RunningAppProcessInfo appInfo : taskInfo) {
                    // Only a process named exactly like the package counts; a process whose name
                    // adds a ":suffix" never matches.
                    if (appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && appInfo.processName.equals(packageName)) {
                        inForeGround = true;
                        break;
                    }
                }
            }
            // Data messages are only handled while the app is not in the foreground
            if (!inForeGround) {
                Map<String, String> map = remoteMessage.getData();
                Log.e(" data ", map.toString() + "");
                if (remoteMessage.getData() != null) {
                    // onMessageReceived runs off the main thread, so the runnable is posted to the
                    // main Looper to run on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new MessageRunnable(MyFirebaseMessagingService.this, map));
                }
            }
        }
        if (remoteMessage.getNotification() != null) {
            Log.e("MyFirebaseMessagingServ", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * The map argument is not used; only the service's check runs.
     */
    public static void runTopActivityCheck(MyFirebaseMessagingService service, Map<String, String> map) {
        service.checkTopActivity();
    }

    // Looks up the current top activity; the result is not used.
    public final void checkTopActivity() {
        try {
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // With at most one task requested, an empty list makes get(0) throw, which the catch
            // below absorbs.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
