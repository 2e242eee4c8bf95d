/*
 * ArrayAdapter base that keeps weak references to ImageViews registered through addImageView and
 * lets a caller blank them all with destroyImageView. Registration switches each view to software
 * layering. Because the references are weak, the pool does not keep views alive, and
 * destroyImageView clears the background and image drawables of every view that can still be
 * reached. The constructors only pass their arguments through to ArrayAdapter.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMemoryManageAdapter<T> extends ArrayAdapter<T>{

    /**
     * Grows with each addImageView call; this class never removes entries, even after their views
     * have been collected.
     */
    protected ArrayList<WeakReference<ImageView>> mImageViewPool = new ArrayList<WeakReference<ImageView>>();

    public BaseMemoryManageAdapter(Context context, int resource) {
        super(context, resource);
    }

    public BaseMemoryManageAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public BaseMemoryManageAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public BaseMemoryManageAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public BaseMemoryManageAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    public BaseMemoryManageAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
    }

    public void addImageView(final ImageView img){
        if(img != null){
            img.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            WeakReference<ImageView> weakReference = new WeakReference<ImageView>(img);
            mImageViewPool.add(weakReference);
        }
    }

    public void destroyImageView(){
        for(WeakReference<ImageView> img : mImageViewPool){
            // get() returns null once the view has been collected, so that entry is skipped.
            if(img!=null&&img.get()!=null){
                img.get().setBackgroundDrawable(null);
                img.get().setImageDrawable(null);
            }
        }
    }
}
