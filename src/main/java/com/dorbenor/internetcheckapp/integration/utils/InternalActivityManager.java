/*
 * Keeps a string-keyed registry of Activity objects in a static map shared by all callers. The map
 * is created only in the constructor, so getInstance must run once before the other static methods
 * are used.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.app.Activity;

import java.util.HashMap;

public class InternalActivityManager {
    private static InternalActivityManager instance = null;

    private static HashMap<String, Activity> activities;

    private InternalActivityManager() {
        activities = new HashMap<String, Activity>();
    }

    public static InternalActivityManager getInstance() {
        if(instance == null) {
            instance = new InternalActivityManager();
        }

        return instance;
    }

    /**
     * Null activities are ignored, and pushing an existing id replaces its entry.
     */
    public static void pushActivity(String id, Activity act) {
        if (act != null) {
            activities.put(id, act);
        }
    }

    public static Activity getActivity(String id) {
        return activities.get(id);
    }

    public static Activity popActivity(String id) {
        return activities.remove(id);
    }

    public static boolean isContain(String id) {
        return activities.containsKey(id);
    }
}
