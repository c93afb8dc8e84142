package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Crashlytics, which is not on the class path: it keeps the reports it is
 * given instead of sending them.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> keys = new ConcurrentHashMap<>();
    private boolean collectionEnabled = true;

    /**
     * Gives its one instance, unlike Firebase, where getInstance throws IllegalStateException if
     * no default FirebaseApp is initialized.
     */
    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) exceptions.add(throwable);
    }

    public void log(String message) {
        if (collectionEnabled) logs.add(message);
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
    }
}
