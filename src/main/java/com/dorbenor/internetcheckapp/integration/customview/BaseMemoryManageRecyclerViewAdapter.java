/*
 * RecyclerView.Adapter base that tracks ImageViews by weak reference and clears their drawables
 * when the adapter is detached from a RecyclerView. Subclasses register views with addImageView;
 * onDetachedFromRecyclerView logs and then calls destroyImageView.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 为了优化内存使用,保存ImageView的弱引用并在分离时释放图片
 */

public abstract class BaseMemoryManageRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{

    protected ArrayList<WeakReference<ImageView>> mImageViewPool = new ArrayList<WeakReference<ImageView>>();

    public void addImageView(final ImageView img){
        if(img != null){
            img.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            WeakReference<ImageView> weakReference = new WeakReference<>(img);
            mImageViewPool.add(weakReference);
        }
    }

    public void destroyImageView(){
        for(WeakReference<ImageView> img : mImageViewPool){
            // An entry whose view has been collected returns null from get() and is skipped.
            if(img!=null&&img.get()!=null){
                img.get().setBackgroundDrawable(null);
                img.get().setImageDrawable(null);
            }
        }
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        SBDebugLog.d(getClass().getSimpleName(),"onDetachedFromRecyclerView");
        // Clearing the drawables here releases the images once the adapter leaves its
        // RecyclerView.
        destroyImageView();
    }
}
