/*
 * Stand-in for the MVVM template's LiveBus (com.mvvm.event), which no registry serves: one
 * MutableLiveData per key. getDefault() is the singleton and subscribe(key) the LiveData of a
 * key, to observe or to post a value to.
 */
package com.mvvm.event;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class LiveBus {

    private static final LiveBus INSTANCE = new LiveBus();

    private final Map<Object, MutableLiveData<Object>> bus = new HashMap<>();

    /** The singleton. */
    public static LiveBus getDefault() {
        return INSTANCE;
    }

    /** The LiveData of a key, made on first use. */
    public synchronized MutableLiveData<Object> subscribe(Object key) {
        MutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            bus.put(key, data);
        }
        return data;
    }
}
