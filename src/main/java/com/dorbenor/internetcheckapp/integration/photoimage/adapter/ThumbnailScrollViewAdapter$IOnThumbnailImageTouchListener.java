package com.dorbenor.internetcheckapp.integration.photoimage.adapter;

/**
 * Stored by setOnThumbnailImageTouchListener and read through
 * ThumbnailScrollViewAdapter.getTouchListener.
 */
public interface ThumbnailScrollViewAdapter$IOnThumbnailImageTouchListener
    {
        void onThumbnailImageTouch(int position);
    }
