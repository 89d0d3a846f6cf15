package com.quanerel.cricfun.utility;

import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quanerel.cricfun.R;

import e.d.b.d.a.b;
import e.d.b.d.a.f_2;
import e.e.b.b.k.e_2;

import java.net.URISyntaxException;

public class CricFun extends MultiDexApplication {
    public static CricFun instance;
    public SharedPreferences preferences;
    public f_2 socket;

    public CricFun() {
        try {
            // The socket is created in the constructor, before onCreate; if the URI fails to parse
            // the field stays null.
            socket = b.a("http://live-server.example:3009/");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The instance is null until onCreate has run.
     */
    public static synchronized CricFun getInstance() {
        return CricFun.instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public f_2 getSocket() {
        return socket;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is set up before the topic call below, which depends on it.
        FirebaseApp.a(this);
        FirebaseMessaging.b().a("all").a(new e_2<Void>() {
            @Override
            public void a(Void unused) {
            }
        });

        e.d.b.d.a.e_2.a(this, getString(R.string.AD_MOB_APP_ID));
        // The instance and preferences are set last, so code running earlier in onCreate sees them
        // as null.
        instance = this;
        preferences = getApplicationContext().getSharedPreferences("com.sgCric.pref", 0);
    }
}
