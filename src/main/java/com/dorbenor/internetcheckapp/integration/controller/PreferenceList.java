package com.dorbenor.internetcheckapp.integration.controller;

import java.util.ArrayList;

/**
 * Container serialized to JSON by AbsSharedPreference for list preferences
 */
public class PreferenceList {
    /**
     * Each stored key fills one field: list for 'A', cmsList for 'O'.
     */
    public ArrayList<String> list;

    public ArrayList<PreferenceList$CMSVersionData> cmsList;
}
