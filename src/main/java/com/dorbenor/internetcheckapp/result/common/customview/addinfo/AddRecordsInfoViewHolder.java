/*
 * View holder for the records layout: initView binds a year, record, NOC name, athlete name and
 * NOC image for the world record row, and the same five for the Olympic record row.
 */
package com.dorbenor.internetcheckapp.result.common.customview.addinfo;

import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CustomBaseViewHolder;

public class AddRecordsInfoViewHolder extends CustomBaseViewHolder {
    // world record
    private CustomTextView wrYear, wrRecord, wrNocName, wrAthleteName;
    private ImageView wrNocImg;
    // olympic record
    private CustomTextView orYear, orRecord, orNocName, orAthleteName;
    private ImageView orNocImg;

    public AddRecordsInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View convertView) {
        // Each id must exist in the inflated records layout, since findViewById returns null for a
        // missing id, and each cast throws if the widget has a different type.
        wrYear = (CustomTextView) convertView.findViewById(R.id.wr_year);
        wrRecord = (CustomTextView) convertView.findViewById(R.id.wr_record);
        wrNocImg = (ImageView) convertView.findViewById(R.id.wr_noc_img);
        wrNocName = (CustomTextView) convertView.findViewById(R.id.wr_noc_name);
        wrAthleteName = (CustomTextView) convertView.findViewById(R.id.wr_athlete_name);

        // The Olympic record views mirror the world record ones, using the or_ id prefix in place
        // of wr_.
        orYear = (CustomTextView) convertView.findViewById(R.id.or_year);
        orRecord = (CustomTextView) convertView.findViewById(R.id.or_record);
        orNocImg = (ImageView) convertView.findViewById(R.id.or_noc_img);
        orNocName = (CustomTextView) convertView.findViewById(R.id.or_noc_name);
        orAthleteName = (CustomTextView) convertView.findViewById(R.id.or_athlete_name);
    }

    @Override
    public void setData(String... datas) {

    }
}
