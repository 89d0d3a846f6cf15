/*
 * Application subclass holding app-wide state: a static instance, shared preferences, and a
 * Socket.IO client socket. The socket is built in the constructor. onCreate initializes Firebase,
 * subscribes to the "all" messaging topic, initializes Mobile Ads, then publishes instance and
 * preferences. getInstance and getPreferences return null until onCreate finishes.
 */
package com.quanerel.cricfun.utility;

import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quanerel.cricfun.R;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnSuccessListener;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class CricFun extends MultiDexApplication {
    public static CricFun instance;
    public SharedPreferences preferences;
    public Socket socket;

    public CricFun() {
        try {
            // The socket is created in the constructor, before onCreate; if the URI fails to parse
            // the field stays null.
            // APP_SOCKET_URL points the live-score socket at another server, such as this machine's.
            String socketUrl = System.getenv("APP_SOCKET_URL");
            // IO.socket only builds the client; this code does not connect it.
            socket = IO.socket(socketUrl != null && !socketUrl.isEmpty() ? socketUrl : "http://live-server.example:3009/");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The lock only guards this read; the field is assigned in onCreate, not here.
     */
    public static synchronized CricFun getInstance() {
        return CricFun.instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public Socket getSocket() {
        return socket;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // The success listener is empty, so the subscription result has no effect on this code.
        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
            }
        });

        MobileAds.initialize(this, getString(R.string.AD_MOB_APP_ID));
        // Assigned after Firebase and ads setup, so getInstance returns null before this point.
        instance = this;
        preferences = getApplicationContext().getSharedPreferences("com.sgCric.pref", MODE_PRIVATE);
    }
}
