// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common; no Firebase project or
// server here): only the start-up call the app makes.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    /** Creates the default app once; later calls return the same one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Never null here, unlike Firebase, which gives null when resources hold no options.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
