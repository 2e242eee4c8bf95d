package com.dorbenor.internetcheckapp.torchrelay.ui.schedule;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;

import java.util.Calendar;
import java.util.Date;

import unnamed.ItemClickListener;

/**
 * Binds one schedule row. Only the first row of a run of today-upcoming rows is shown as "now".
 */
public class TorchSearchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder extends BaseItemViewHolder<TorchScheduleElement.ScheduleElem> {
    final TorchSearchScheduleFragment$SettingsScheduleListAdapter adapter;
    public CustomTextView mCityNameView, mCityDateView;
    public ImageView mIconImage;

    @Override
    public void setBindViewHolder(final TorchScheduleElement.ScheduleElem rowData, final int position, final Object... optInfo) {
        if (rowData == null)
            return;

        Resources resources = RioBaseApplication.getContext().getResources();

        if (mCityDateView != null) {
            String currentLang = PreferenceHelper.getInstance().getLanguageInfo();

            // The date text is only written for ENG and POR. For other languages the text view is
            // not touched.
            if (currentLang.equals(LangCode.ENG.getCode())) {
                mCityDateView.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), rowData.datetime));
            } else if (currentLang.equals(LangCode.POR.getCode())) {
                mCityDateView.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT.format(), rowData.datetime).toUpperCase());
            }
        }
        if (mCityNameView != null) {
            mCityNameView.setText(rowData.cityName);
        }

        TimeUtility.getCalender(null, TimeUtility.WOW_TIME_ZONE);

        Date date = TimeUtility.parseDateByServer(rowData.datetime);
        Calendar targetDate = null;
        if (date != null) {
            targetDate = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
            targetDate.setTimeInMillis(date.getTime());
        }

        // The row is highlighted when it is today-upcoming and is either the first row or follows
        // a row that is not. When position is 0, short-circuiting means the previous row (position
        // - 1) is never read.
        boolean isTodayUpcoming = ((adapter.fragment.isTodayUpcoming(rowData.datetime) && position == 0) ? true : ((adapter.fragment.isTodayUpcoming(rowData.datetime) && !adapter.fragment.isTodayUpcoming(((TorchScheduleElement.ScheduleElem) adapter.getBaseItemData(position - 1)).datetime)) ? true : false));
        if (isTodayUpcoming) {

            // when is today.
            if (mIconImage != null) {
                mIconImage.setBackgroundResource(R.drawable.rio_tr_ic_now);
            }

            if (mCityDateView != null) {
                mCityDateView.setTextColor(resources.getColor(R.color.color_a21984));
            }

        } else {
            // Recycled holders may still show the "now" style, so both the icon and the colour are
            // always reset here.
            if (mIconImage != null) {
                mIconImage.setBackgroundResource(R.drawable.rio_tr_ic_dot);
            }

            if (mCityDateView != null) {
                mCityDateView.setTextColor(resources.getColor(R.color.color_9a9a9a));
            }

        }

        if (itemView != null) {
            itemView.setOnClickListener(new ItemClickListener(this, rowData));
        }

    }

    /**
     * Views are looked up once per holder. Any of them may be absent, which is why binding checks
     * each for null.
     */
    public TorchSearchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder(TorchSearchScheduleFragment$SettingsScheduleListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        mCityNameView = (CustomTextView) view.findViewById(R.id.city_name);
        mCityDateView = (CustomTextView) view.findViewById(R.id.time_text);
        mIconImage = (ImageView) view.findViewById(R.id.icon_image);
    }
}
