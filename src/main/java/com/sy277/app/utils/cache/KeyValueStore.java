/*
 * Lazily creates one store over a private SharedPreferences file and reads text from it by key.
 */
package com.sy277.app.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text kept by key on the device.
 */
public class KeyValueStore {

    private static KeyValueStore instance;

    private final SharedPreferences preferences;

    private KeyValueStore(Context context) {
        preferences = context.getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public static synchronized KeyValueStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity.
            instance = new KeyValueStore(context.getApplicationContext());
        }
        return instance;
    }

    public String get(String key) {
        // Null when the key is absent.
        return preferences.getString(key, null);
    }
}
