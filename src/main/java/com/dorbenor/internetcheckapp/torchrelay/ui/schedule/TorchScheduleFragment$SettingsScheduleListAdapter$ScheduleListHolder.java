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
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility$DateFormatType;
import com.dorbenor.internetcheckapp.torchrelay.R$color;
import com.dorbenor.internetcheckapp.torchrelay.R$drawable;
import com.dorbenor.internetcheckapp.torchrelay.R$id;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement$CityElem;

import java.util.Calendar;
import java.util.Date;

import unnamed.CityItemClickListener;

/**
 * Binds one city row. The first city that counts as today gets the "now" icon and highlight
 * colour; every other row gets the dot and grey.
 */
public class TorchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder extends BaseItemViewHolder<TorchCityListElement$CityElem> {
    public CustomTextView mCityNameView;
    public CustomTextView mCityDateView;
    public ImageView mIconImage;
    final TorchScheduleFragment$SettingsScheduleListAdapter adapter;

    public TorchScheduleFragment$SettingsScheduleListAdapter$ScheduleListHolder(TorchScheduleFragment$SettingsScheduleListAdapter adapter, View itemview) {
        super(itemview);
        this.adapter = adapter;
        this.mCityNameView = (CustomTextView) itemview.findViewById(R$id.city_name);
        this.mCityDateView = (CustomTextView) itemview.findViewById(R$id.time_text);
        this.mIconImage = (ImageView) itemview.findViewById(R$id.icon_image);
    }

    @Override
    public void setBindViewHolder(TorchCityListElement$CityElem element, int position, Object ... payloads) {
        if (element != null) {
            Resources resources = RioBaseApplication.getContext().getResources();
            if (this.mCityDateView != null) {
                // Only English and Portuguese set the date text. Other language codes leave
                // whatever text a recycled view already showed.
                String langCode = PreferenceHelper.getInstance().getLanguageInfo();
                if (langCode.equals(LangCode.ENG.getCode())) {
                    this.mCityDateView.setText(TimeUtility.formatDate(TimeUtility$DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), element.startDate));
                } else if (langCode.equals(LangCode.POR.getCode())) {
                    this.mCityDateView.setText(TimeUtility.formatDate(TimeUtility$DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT.format(), element.startDate).toUpperCase());
                }
            }

            if (this.mCityNameView != null) {
                this.mCityNameView.setText(element.cityName);
            }

            TimeUtility.getCalender((Calendar)null, TimeUtility.WOW_TIME_ZONE);
            Date date = TimeUtility.parseDateByServer(element.startDate);
            Calendar dateCalendar = null;
            if (date != null) {
                dateCalendar = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
                dateCalendar.setTimeInMillis(date.getTime());
            }

            boolean isFirstToday = false;
            // If row 0 is today, the first branch wins. If it is not, isTodayFor fails first in
            // the second branch, so index -1 is never read.
            if (TorchScheduleFragment.isTodayFor(adapter.fragment, element.startDate) && position == 0) {
                isFirstToday = true;
            } else if (TorchScheduleFragment.isTodayFor(adapter.fragment, element.startDate) && !TorchScheduleFragment.isTodayFor(adapter.fragment, ((TorchCityListElement$CityElem)adapter.getBaseItemData(position - 1)).startDate)) {
                isFirstToday = true;
            }

            // Both branches set the icon and the colour, because holders are recycled and would
            // otherwise keep a previous row's look.
            if (isFirstToday) {
                if (this.mIconImage != null) {
                    this.mIconImage.setBackgroundResource(R$drawable.rio_tr_ic_now);
                }

                if (this.mCityDateView != null) {
                    this.mCityDateView.setTextColor(resources.getColor(R$color.color_a21984));
                }
            } else {
                if (this.mIconImage != null) {
                    this.mIconImage.setBackgroundResource(R$drawable.rio_tr_ic_dot);
                }

                if (this.mCityDateView != null) {
                    this.mCityDateView.setTextColor(resources.getColor(R$color.color_9a9a9a));
                }
            }

            if (this.itemView != null) {
                // A new listener is made on each bind so the click acts on the element now shown,
                // not on one from an earlier bind.
                this.itemView.setOnClickListener(new CityItemClickListener(this, element));
            }

        }
    }
}
