/*
 * Keeps a process-wide, bounded history of activity and fragment pairs in a singleton list. push
 * appends a pair, first finishing and dropping the oldest entry when the list holds maxStackSize
 * (10) entries. peek searches from the newest entry for a given activity, finishes it and removes
 * that entry. clear empties the list without finishing anything.
 */
package com.dorbenor.internetcheckapp.integration;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

public class ActivityStackManager {
    /**
     * Non-static inner class that holds one pushed pair; either field may be null, because push
     * stores whatever it is given.
     */
    public class ActivityObj {
        public FragmentActivity activity;
        public Fragment fragment;
    }

    private static ActivityStackManager instance = null;
    private final String className = ActivityStackManager.class.getCanonicalName();

    /**
     * Example: with 10 entries stored, an 11th push first finishes and removes the entry at index
     * 0, so the size stays at 10.
     */
    private final int maxStackSize = 10;

    private ArrayList<ActivityObj> activityStack = null;

    public ActivityStackManager() {
        if (activityStack == null) {
            activityStack = new ArrayList<ActivityObj>();
        }
    }

    /**
     * The shared instance is created on the first call and reused after that.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void push(FragmentActivity parent, Fragment fragment) {
        if (activityStack == null) {
            return;
        }

        if (activityStack.size() >= maxStackSize) {
            removeOldest();
        }

        ActivityObj aa = new ActivityObj();

        aa.activity = parent;
        aa.fragment = fragment;

        activityStack.add(aa);

        SBDebugLog.i(className, "++++++++ push :" + aa.activity + ", " + aa.fragment + ", " + activityStack.size());
    }

    private void removeOldest() {
        ActivityObj aa = activityStack.get(0);
        if (aa.activity != null) {
            SBDebugLog.i(className, "++++++++ remove :" + aa.activity + ", " + aa.fragment);
            // The activity is finished before its entry is dropped; an entry whose activity is
            // null is dropped without any call.
            aa.activity.finish();
        }
        activityStack.remove(0);
    }

    /**
     * Despite its name, peek changes state: it finishes the matched activity and removes only the
     * newest entry for it, leaving older duplicates. It returns false for a null activity, an
     * empty list or no match.
     */
    public boolean peek(FragmentActivity parent) {
        if (parent == null || activityStack == null || activityStack.size() <= 0) {
            return false;
        }

        for (int i = activityStack.size() - 1; i >= 0; i--) {
            ActivityObj aa = activityStack.get(i);
            // Matching uses identity (==), not equals, so only the very instance that was pushed
            // matches.
            if (parent == aa.activity) {
                SBDebugLog.i(className, "++++++++ peek :" + parent + ", " + aa.fragment);
                parent.finish();
                activityStack.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Forgets every entry but, unlike removeOldest and peek, finishes none of the activities.
     */
    public void clear() {
        SBDebugLog.i(className, "++++++++ clear ++++++++");
        if (activityStack != null) {
            activityStack.clear();
        }
    }
}
