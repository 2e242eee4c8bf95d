/*
 * Wraps the header view handed to the adapter and looks up its header_dummy child.
 * setBindViewHolder is empty, which matches the adapter skipping header binds.
 */
package com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;

/**
 * Header를 Dummy로 처리 하면서, 이를 담당하는 ViewHolder
 */

public class HeaderDummyViewHolder extends BaseItemViewHolder {

    private View dummyView;

    public HeaderDummyViewHolder(View itemView) {
        super(itemView);
        dummyView = itemView.findViewById(R.id.header_dummy);
    }

    @Override
    public void setBindViewHolder(Object o, int position, Object... extra) {

    }

    public View getDummyView(){
        return dummyView;
    }
}
