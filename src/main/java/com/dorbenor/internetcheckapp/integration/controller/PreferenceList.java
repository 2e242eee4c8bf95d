/*
 * Gson model for list preferences: AbsSharedPreference writes string lists into list and reads
 * either list or cmsList back from the same JSON.
 */
package com.dorbenor.internetcheckapp.integration.controller;

import java.util.ArrayList;

/**
 * Container serialized to JSON by AbsSharedPreference for list preferences
 */
public class PreferenceList {
    public ArrayList<String> list;

    public ArrayList<PreferenceList.CMSVersionData> cmsList;

public static class CMSVersionData
{
	final PreferenceList parentList;
	
	public CMSVersionData(PreferenceList preferece)
	{
		this.parentList = preferece;
	}
	
	public String name;
	public String version;

}
}
