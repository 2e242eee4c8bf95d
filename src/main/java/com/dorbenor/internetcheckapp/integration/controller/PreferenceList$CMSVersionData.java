package com.dorbenor.internetcheckapp.integration.controller;

public class PreferenceList$CMSVersionData
{
	final PreferenceList parentList;
	
	/**
	 * Records the owning list; name and version hold the entry's data.
	 */
	public PreferenceList$CMSVersionData(PreferenceList preferece)
	{
		this.parentList = preferece;
	}
	
	public String name;
	public String version;

}
