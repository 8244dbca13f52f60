// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config; the config server
// can't be had): the values are the defaults set with setDefaultsAsync(Map) (by tests and tries);
// fetchAndActivate() completes at once with a real play-services Task.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, Object> values = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Replaces the default values; these are the values getString returns. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        values = Collections.unmodifiableMap(new HashMap<>(defaults));
        return Tasks.forResult(null);
    }

    /**
     * There is no server, so nothing new is fetched: the task succeeds at once with false
     * ("no fetched values were activated"), and the defaults stay in force.
     */
    public Task<Boolean> fetchAndActivate() {
        // This task never fails, while Firebase's fetch from the server can.
        return Tasks.forResult(Boolean.FALSE);
    }

    /** The value for key as a string; "" when the key has no value. */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
