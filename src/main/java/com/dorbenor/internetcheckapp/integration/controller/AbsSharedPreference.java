/*
 * Reads and writes SharedPreferences entries by a one-letter type code, either at once or through
 * a queue kept per instance. The static putPreference and removePreference commit on the calling
 * thread through commitPut and commitRemove. The instance add and remove methods instead wrap
 * their arguments in a PreferenceWriteRequest, append it to pendingOperations, and start a
 * PreferenceWriterThread that is handed this instance, so it can pull requests one at a time via
 * takeNext. startWriter and dequeue share writerThread under the instance lock. List values are
 * stored as JSON through PreferenceList.
 */
package com.dorbenor.internetcheckapp.integration.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.google.gson.GsonBuilder;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.PreferenceWriteRequest;
import unnamed.PreferenceWriterThread;

/**
 * SharedPreference的简易封装,写入和删除请求排队后由后台线程依次提交
 */
public class AbsSharedPreference {

    private static final String logTag = AbsSharedPreference.class.getSimpleName();

    /**
     * First-in first-out queue of requests, created on the first enqueue; it is read and changed
     * only inside synchronized methods.
     */
    private ArrayList<PreferenceWriteRequest> pendingOperations;
    /**
     * The current writer, or null once dequeue has found the queue empty; startWriter replaces it
     * when it is null or no longer alive.
     */
    private PreferenceWriterThread writerThread;

    /**
     * Writes on the caller's thread and returns the commit result, or false when the value does
     * not match the type code.
     */
    public static boolean putPreference(String prefname, String key,
                                           Object value,char type) {
        return commitPut(prefname,key, value,type);
    }

    /**
     * Public entry to the private dequeue; returns null when the queue is empty.
     */
    public static PreferenceWriteRequest takeNext(AbsSharedPreference caller) {
        return caller.dequeue();
    }

    public static boolean removePreference(String prefname,String key) {
        return commitRemove(prefname,key);
    }

    /**
     * Reads key with a default for each type when the key is missing: -1 for 'I' and 'L', false
     * for 'B', an empty string for 'S', and null for 'A', 'O' and any other code. Any exception,
     * such as a ClassCastException when an 'I' read hits a key stored as a string, gives 0, false,
     * 0L or null instead, so a missing int reads as -1 but an unreadable one reads as 0.
     */
    protected Object getSharedpreference(String prefname,String key,char type) {

        Object result = null;

        try {
            final SharedPreferences preferences = RioBaseApplication.getContext()
                    .getSharedPreferences(prefname, Context.MODE_PRIVATE);
            switch (type) {
                case 'I':
                    result = (Object) preferences.getInt(key, -1);
                    break;
                case 'B':
                    result = (Object)Boolean.valueOf(preferences.getBoolean(key,Boolean.parseBoolean(Boolean.valueOf(false).toString())));
                    break;
                case 'L':
                    result =  (Object)preferences.getLong(key,-1);
                    break;
                case 'S':
                    result =  (Object)preferences.getString(key,new String());
                    break;
                case 'A': {
                    String jsondata = preferences.getString(key, "");

                    // A missing key gives an empty string, which Gson parses to null, so result
                    // stays null.
                    PreferenceList preferenceList = new GsonBuilder().create().fromJson(jsondata, PreferenceList.class);

                    if(preferenceList!=null){
                        result = (Object) preferenceList.list;

                    } else {
                        result = null;
                    }
                    break;
                }
                case 'O': {
                    String jsondata = preferences.getString(key, "");

                    PreferenceList preferenceList = new GsonBuilder().create().fromJson(jsondata, PreferenceList.class);

                    if(preferenceList!=null){
                        // Uses the same JSON container as 'A', but returns the cmsList field.
                        result = (Object) preferenceList.cmsList;

                    } else {
                        result = null;
                    }
                    break;
                }
                default:
                    result = preferences.getString(key, null);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            switch (type) {
                case 'I':
                    result = (Object)0;
                    break;
                case 'B':
                    result =  (Object)false;
                    break;
                case 'L':
                    result =  (Object)0L;
                    break;
                case 'S':
                    result =(Object)null;
                    break;
                case 'A':
                    result =null;
                    break;
                default:
                    result = null;
            }
        }

        return result;
    }




    /**
     * Queues a write and returns before it is committed; enqueueing before startWriter means a
     * newly started writer finds this request.
     */
    public void addSharedpreference(String key,Object value,char type,String prefname) {
        PreferenceWriteRequest request = new PreferenceWriteRequest();
        PreferenceWriteRequest.setKey(request, key);
        PreferenceWriteRequest.setValue(request, value);
        PreferenceWriteRequest.setSymbol(request, type);
        PreferenceWriteRequest.setPreferenceName(request, prefname);
        // 0: 写入请求
        PreferenceWriteRequest.setKind(request, 0);


        enqueue(request);
        startWriter();
    }

    public void addSharedpreference(String key,Object value,char type,String prefname,Runnable callback) {
        PreferenceWriteRequest request = new PreferenceWriteRequest();
        PreferenceWriteRequest.setKey(request, key);
        PreferenceWriteRequest.setValue(request, value);
        PreferenceWriteRequest.setSymbol(request, type);
        PreferenceWriteRequest.setPreferenceName(request, prefname);
        PreferenceWriteRequest.setCallback(request, callback);
        PreferenceWriteRequest.setKind(request, 0);

        enqueue(request);
        startWriter();
    }

    /**
     * Queues a removal; only the key and preference name are set, because a delete needs no value
     * or type code.
     */
    public void removeSharedpreference(String prefname,String key) {
        PreferenceWriteRequest request = new PreferenceWriteRequest();
        PreferenceWriteRequest.setKey(request, key);
        PreferenceWriteRequest.setPreferenceName(request, prefname);
        // 1: 删除请求
        PreferenceWriteRequest.setKind(request, 1);

        enqueue(request);
        startWriter();
    }

    public void removeSharedpreference(String prefname,String key,Runnable callback) {
        PreferenceWriteRequest request = new PreferenceWriteRequest();
        PreferenceWriteRequest.setKey(request, key);
        PreferenceWriteRequest.setPreferenceName(request, prefname);
        PreferenceWriteRequest.setCallback(request, callback);
        PreferenceWriteRequest.setKind(request, 1);

        enqueue(request);
        startWriter();
    }
    /**
     * Starts a new writer when writerThread is null, which dequeue sets on an empty queue, or when
     * the recorded thread is no longer alive.
     */
    private synchronized void startWriter() {
        try {
            if (writerThread == null || !writerThread.isAlive()) {
                writerThread = new PreferenceWriterThread(this);
                writerThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the type code to an Editor put. 'I' and 'L' need an Integer or Long object, so a Long
     * passed with 'I' throws ClassCastException and the method returns false. 'B' stores true only
     * when the value's text is "true" in any case. 'S' and unknown codes store
     * String.valueOf(value), so a null value becomes "null".
     */
    private static boolean commitPut(String prefname, String key, Object value,char pref_symbol) {

        SBDebugLog.d(logTag, "add:"+prefname+"," + key + "," + value);

        try {
            SharedPreferences preferences = RioBaseApplication.getContext()
                    .getSharedPreferences(prefname, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();

            switch (pref_symbol) {
                case 'I':
                    editor.putInt(key,  (Integer)value);
                    break;
                case 'B':
                    editor.putBoolean(key, Boolean.parseBoolean(value.toString()));
                    break;
                case 'L':
                    editor.putLong(key, (Long)value);
                    break;
                case 'S':
                    editor.putString(key, String.valueOf(value));
                    break;
                case 'A': {
                    // Unchecked cast. Only the list field is filled, so the JSON has no cmsList
                    // entry, because Gson skips null fields by default.
                    ArrayList<String> list = (ArrayList<String> )value;
                    PreferenceList preferenceList = new PreferenceList();
                    preferenceList.list= list;
                    String data = new GsonBuilder().create().toJson(preferenceList);
                    editor.putString(key,data);

                    break;
                }
                default:
                    editor.putString(key, String.valueOf(value));
                    break;

            }

			boolean ret = editor.commit();
			SBDebugLog.d(logTag, "commit:"+ret);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Removes key and commits synchronously; returns false if the commit fails or an exception is
     * thrown.
     */
    private static boolean commitRemove(String prefname,String key) {

        SBDebugLog.d(logTag, "remove:" + prefname + "," + key);

        try {
			SharedPreferences preferences = RioBaseApplication.getContext()
                    .getSharedPreferences(prefname, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.remove(key);
			boolean ret = editor.commit();
            SBDebugLog.d(logTag, "commit:" + ret);
			return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }



    private synchronized void enqueue(PreferenceWriteRequest request) {
        // Created lazily, so the list exists only after the first request.
        if (pendingOperations == null) {
            pendingOperations = new ArrayList<PreferenceWriteRequest>();
        }

        pendingOperations.add(request);
    }

    /**
     * Removes from index 0, so requests come out in the order they were queued.
     */
    private synchronized PreferenceWriteRequest dequeue() {
        if (pendingOperations.size() == 0) {
            // The writer exits on null, so the next request starts a new one.
            writerThread = null;
        }
        return pendingOperations.size() == 0 ? null : pendingOperations
                .remove(0);
    }


}
