// Stand-in for part of Firebase analytics, which no registry serves: the app handle.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public interface b {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    /**
     * Whether the app set a data-collection default; this app sets none.
     */
    public boolean d() {
        return false;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return true;
    }
}
