/*
 * Holds the spacer found by id footer_dummy in the inflated footer layout. The adapter resizes it
 * through getDummyView, and setBindViewHolder does nothing because no item data is bound.
 */
package com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;

/**
 * Footer를 Dummy로 처리 하면서, 이를 담당하는 ViewHolder
 */
public class FooterDummyViewHolder extends BaseItemViewHolder {

    private View dummyView;

    public FooterDummyViewHolder(View itemView) {
        super(itemView);
        dummyView = itemView.findViewById(R.id.footer_dummy);
    }

    @Override
    public void setBindViewHolder(Object o, int position, Object... extra) {

    }

    public View getDummyView(){
        return dummyView;
    }
}
