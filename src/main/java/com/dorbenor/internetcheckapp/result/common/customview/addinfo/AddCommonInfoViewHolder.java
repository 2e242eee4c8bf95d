/*
 * View holder for the common add-info layout: initView looks up its title and content text views
 * from the view it is given.
 */
package com.dorbenor.internetcheckapp.result.common.customview.addinfo;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CustomBaseViewHolder;

public class AddCommonInfoViewHolder extends CustomBaseViewHolder {
    private CustomTextView titleView, contentView;

    public AddCommonInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View convertView) {
        // Both casts throw ClassCastException if these ids resolve to a widget that is not a
        // CustomTextView.
        titleView = (CustomTextView) convertView.findViewById(R.id.title);
        contentView = (CustomTextView) convertView.findViewById(R.id.content);
    }

    @Override
    public void setData(String... params) {
    }
}
