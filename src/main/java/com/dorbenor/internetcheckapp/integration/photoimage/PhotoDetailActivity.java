package com.dorbenor.internetcheckapp.integration.photoimage;

import android.content.Intent;
import android.os.Bundle;

import com.dorbenor.internetcheckapp.integration.SubActivity;

/**
 * Opens one photo gallery ("photoId" extra) in a SubActivity that hosts PhotoDetailFragment,
 * which reads the id from this activity's intent.
 */
public class PhotoDetailActivity extends SubActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getStringExtra("fragmentName") == null) {
            intent.putExtra("fragmentName", PhotoDetailFragment.class.getCanonicalName());
        }
        super.onCreate(savedInstanceState);
    }
}
