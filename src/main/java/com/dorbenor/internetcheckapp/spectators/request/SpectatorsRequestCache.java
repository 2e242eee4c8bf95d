package com.dorbenor.internetcheckapp.spectators.request;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple class for caching data during the running application session.
 */
public class SpectatorsRequestCache {
    private static SpectatorsRequestCache instance;
    /**
     * Static, so every instance shares one map for the whole process. Entries stay until
     * invalidate() is called or the process ends.
     */
    private static final Map<String, ProtocolBase> cache = new HashMap<String, ProtocolBase>();

    private SpectatorsRequestCache() {
    }

    /**
     * Uses Lazy initialization to create or access the singleton instance
     *
     * @return the singleton instance
     */
    public static SpectatorsRequestCache getInstance() {
        if (instance == null) {
            instance = new SpectatorsRequestCache();
        }
        return instance;
    }


    /**
     * Load a cached value from the cache.
     *
     * @param key the key to lookup in the cache.
     * @return The cached value, returns null otherwise.
     */
    public ProtocolBase load(String key) {
        // A null or unknown key gives null.
        return key != null && cache.containsKey(key) ? cache.get(key) : null;
    }

    /**
     * Store an object in the cache.
     *
     * @param key    the key to use to store the object.
     * @param object the object that is being cached.
     */
    public void store(String key, ProtocolBase object) {
        // Null keys and null values are dropped silently. Storing an existing key replaces its
        // value.
        if (key != null && object != null) {
            cache.put(key, object);
        }
    }

    /**
     * Removes all objects stored in the cache.
     */
    public void invalidate() {
        cache.clear();
    }
}
