package com.dorbenor.internetcheckapp.integration.photoimage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;

/**
 * Opens one photo gallery ("photoId" extra) in a SubActivity that hosts PhotoDetailFragment,
 * which reads the id from this activity's intent. The toolbar is hidden: the photo's own close and
 * share buttons stand where it would be.
 */
public class PhotoDetailActivity extends SubActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getStringExtra("fragmentName") == null) {
            intent.putExtra("fragmentName", PhotoDetailFragment.class.getCanonicalName());
        }
        super.onCreate(savedInstanceState);
        getToolbar().setVisibility(View.GONE);
    }
}
