package com.dorbenor.internetcheckapp.torchrelay.ui.celebration;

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
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCelebrationListElement;

import java.util.Calendar;
import java.util.Date;

import unnamed.CelebrationItemClickListener;

import static com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_ONE_DAY_DATE_TIME;
import static com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_ONE_DAY_TIME;

/**
 * Binds one celebration row: its date in the user's language, the city name, the "now" marker and
 * the click handler.
 */
public class TorchCelebrationFragment$SettingsCelebrationListAdapter$CelebListaHolder extends BaseItemViewHolder<TorchCelebrationListElement.CelebrationElem> {
    final TorchCelebrationFragment$SettingsCelebrationListAdapter parentAdapter;
    public CustomTextView mCityNameView;
    public CustomTextView mCityDateView;
    public ImageView mIconImage;

    public TorchCelebrationFragment$SettingsCelebrationListAdapter$CelebListaHolder(TorchCelebrationFragment$SettingsCelebrationListAdapter parentAdapter1, View itemView) {
        super(itemView);
        parentAdapter = parentAdapter1;

        mCityNameView = (CustomTextView) itemView.findViewById(R.id.city_name);
        mCityDateView = (CustomTextView) itemView.findViewById(R.id.time_text);
        mIconImage = (ImageView) itemView.findViewById(R.id.icon_image);
    }

    @Override
    public void setBindViewHolder(TorchCelebrationListElement.CelebrationElem item, int position, Object... object) {
        if (item != null) {
            Resources resources = RioBaseApplication.getContext().getResources();

            if (mCityDateView != null) {
                String languageCode = PreferenceHelper.getInstance().getLanguageInfo();
                // Only English and Portuguese write the date text.
                if (languageCode.equals(LangCode.ENG.getCode())) {
                    mCityDateView.setText(TimeUtility.formatDate
                            (DATE_FORMAT_YEAR_MONTH_ONE_DAY_TIME.format(), item.datetime));
                } else if (languageCode.equals(LangCode.POR.getCode())) {
                    mCityDateView.setText(TimeUtility.formatDate
                            (DATE_FORMAT_YEAR_MONTH_ONE_DAY_DATE_TIME.format(), item.datetime).toUpperCase());
                }
            }
            if (mCityNameView != null) {
                mCityNameView.setText(item.cityName);
            }

            Calendar calendar;
            Date scheduleDate;
            calendar = TimeUtility.getCalender(null, TimeUtility.WOW_TIME_ZONE);
            scheduleDate = TimeUtility.parseDateByServer(item.datetime);
            if (scheduleDate != null) {
                calendar = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
                calendar.setTimeInMillis(scheduleDate.getTime());
            }

            boolean today = false;
            // highlight the first upcoming celebration of today
            if ((TorchCelebrationFragment.isTodayUpcomingItem(parentAdapter.fragment, item.datetime) && position == 0)
                    || (TorchCelebrationFragment.isTodayUpcomingItem(parentAdapter.fragment, item.datetime) && !TorchCelebrationFragment.isTodayUpcomingItem(parentAdapter.fragment, ((TorchCelebrationListElement.CelebrationElem) parentAdapter.getBaseItemData(position - 1)).datetime))) {
                today = true;
            }

            // Both branches set the icon and text color because holders are recycled and would
            // otherwise keep the look of an earlier row.
            if (today) {
                if (mIconImage != null) {
                    mIconImage.setBackgroundResource(R.drawable.rio_tr_ic_now);
                }

                if (mCityDateView != null) {
                    mCityDateView.setTextColor(resources.getColor(R.color.color_a21984));
                }
            } else {
                if (mIconImage != null) {
                    mIconImage.setBackgroundResource(R.drawable.rio_tr_ic_dot);
                }

                if (mCityDateView != null) {
                    mCityDateView.setTextColor(resources.getColor(R.color.color_9a9a9a));
                }
            }

            if(itemView != null) {
                // A new listener is created on each bind so a click always refers to the item
                // currently shown.
                itemView.setOnClickListener(new CelebrationItemClickListener(this, item));
            }
        }
    }
}
