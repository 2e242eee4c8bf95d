package com.dorbenor.internetcheckapp.integration.photoimage.adapter;

/**
 * Stored by setOnFullImageTouchListener and read through FullViewPagerAdapter.getTouchListener.
 */
public interface FullViewPagerAdapter$IOnFullImageTouchListener 
{
	void onFullImageTouch();
}
