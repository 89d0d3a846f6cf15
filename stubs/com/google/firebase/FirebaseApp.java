package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app object (no registry serves Firebase here): it only keeps the
 * application context; no Google service is contacted.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }
}
