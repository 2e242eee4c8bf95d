/*
 * Binds push notification items into RecyclerView rows, choosing a tablet or phone row layout from
 * a build flag. Each row shows a discipline name and icon derived from the item's document code,
 * its message, and an age label found by turning both the item's registration time and the current
 * time into whole minutes and bucketing the difference into minutes, hours or days. A row
 * registered in the current minute is highlighted and shows the push icon. getItemCount also
 * filters the stored list in place to items whose competition code matches the current one from
 * preferences, so the binder indexes whatever that last filtering left.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.favorites.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.PushListElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.NotificationClickListener;
import unnamed.NotificationViewHolder;

/**
 * 알림 리스트뷰 관련 Adapter
 */
public class NotificationsAdapter extends RecyclerView.Adapter {

    /**
     * Used only as the parent for inflating rows, with attachToRoot false, so layout params come
     * from it but the row is not added to it.
     */
    private RecyclerView recyclerView;
    /** 컨텍스트 */
    private Context context;

    //알림 아이템 목록
    private ArrayList<PushListElement.PushList> items = new ArrayList<>();


    /**
     * Adapter 생성자
     * @param context 컨텍스트
     */
    public NotificationsAdapter(Context context, ArrayList<PushListElement.PushList> arrayList, RecyclerView recyclerView) {
        // addAll copies the element references into the adapter's own list, so adding or removing
        // items in the caller's list afterwards does not change the rows.
        this.context = context;
        items.clear();
        items.addAll(arrayList);
        this.recyclerView = recyclerView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(BuildConst.IS_TABLET) {
            view = LayoutInflater.from(context).inflate(R.layout.tablet_favourites_adapter_sports, recyclerView, false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.favourites_adapter_sports, recyclerView, false);
        }

        // The holder receives the adapter so it can reach the adapter's context through the static
        // getContext.
        return new NotificationViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Position indexes the list as it stood after the most recent getItemCount filtering.
        PushListElement.PushList item = items.get(position);
        final NotificationViewHolder itemViewHolder = (NotificationViewHolder) holder;

        if(itemViewHolder.titleText != null) {

            // The document code is first reduced to a discipline code, and that code is used for
            // both the name here and the icon below.
            String discipline_name = SportsUtil.getDisciplineName(SportsUtil.getDisciplineCode(item.document_code));
            itemViewHolder.titleText.setText(discipline_name);
        }

        String disciplineCode;
        if(itemViewHolder.titleImage != null) {
            disciplineCode = SportsUtil.getDisciplineCode(item.document_code);
            int resId = SportsUtil.getSportsImgResource(disciplineCode, "color");
            itemViewHolder.titleImage.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(resId, disciplineCode));
        }

        if(itemViewHolder.eventText != null) {
            // 메시지가 없으면 빈 문자열로 대체
            item.message_content = TextUtils.isEmpty(item.message_content) ? "" : item.message_content;

            itemViewHolder.eventText.setText(item.message_content);
        }

        String disp = "";
        // Both times are reduced to minutes since the epoch; parseToMinutes returns 0 for an empty
        // or unparsable string, which makes the difference enormous and lands in the days bucket.
        long reqTimeDiff = parseToMinutes(item.reg_dt);
        long curTimeDiff = parseToMinutes(TimeUtility.getCurrentTime(null, TimeUtility.WOW_TIME_ZONE));

        // Equal minute values mean "now": the row is tinted and the push icon shown.
        if(reqTimeDiff == curTimeDiff){
            disp = context.getResources().getString(R.string.favourite_subfavourite_time_now);

            if(itemViewHolder.itemView != null) {
                itemViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_1200a4e1));
            }

            if(itemViewHolder.pushIcon != null) {
                itemViewHolder.pushIcon.setVisibility(View.VISIBLE);
            }

        } else {
            // Example: registered 10:00, now 10:45 gives 45, shown as minutes; a registration
            // later than now gives a negative difference, which also takes this minutes branch.
            long diffMinutes = 0L;
            if(curTimeDiff - reqTimeDiff < 60L) {
                diffMinutes = curTimeDiff - reqTimeDiff;
                disp = (diffMinutes == 1L) ?
                        context.getString(R.string.favourite_subfavourite_time_min_deviation, diffMinutes):
                        context.getString(R.string.favourite_subfavourite_time_mins_deviation, diffMinutes);
            } else if(curTimeDiff - reqTimeDiff >= 60L && curTimeDiff - reqTimeDiff < 1440L){ //하루 1440분
                // Integer division truncates, so 119 minutes shows as 1 hour and 180 as 3 hours.
                diffMinutes = (curTimeDiff - reqTimeDiff) / 60L;
                disp = (diffMinutes == 1L) ?
                        context.getString(R.string.favourite_subfavourite_time_hour_deviation, diffMinutes):
                        context.getString(R.string.favourite_subfavourite_time_hours_deviation, diffMinutes);
            }else {
                // Example: 1500 minutes divided by 1440 gives 1, so the singular day string is
                // chosen.
                diffMinutes = (curTimeDiff - reqTimeDiff) / 1440L;
                disp = (diffMinutes == 1L) ?
                        context.getString(R.string.favourite_subfavourite_time_day_deviation, diffMinutes):
                        context.getString(R.string.favourite_subfavourite_time_days_deviation, diffMinutes);
            }

            if(itemViewHolder.itemView != null) {
                // Clearing the background and hiding the icon undoes the "now" styling a recycled
                // holder may still carry from an earlier row.
                itemViewHolder.itemView.setBackgroundResource(0);
            }

            if(itemViewHolder.pushIcon != null) {
                itemViewHolder.pushIcon.setVisibility(View.INVISIBLE);
            }
        }

        if(itemViewHolder.timeText != null) {
            itemViewHolder.timeText.setText(disp + "");
        }

        if(itemViewHolder.container != null) {
            // Odd positions get the off-white selector and even positions the white one, giving
            // alternating row shading.
            if(position % 2 == 1) {
                itemViewHolder.container.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
            } else {
                itemViewHolder.container.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
            }

            // A new listener is built on every bind so it holds this row's item rather than one
            // from a recycled holder.
            itemViewHolder.container.setOnClickListener(new NotificationClickListener(this, item));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so holders from either layout are interchangeable.
        return 0;
    }

    @Override
    public int getItemCount() {


        // Calling this count mutates the list: items with another competition code, or null
        // entries, are removed and do not return until setData supplies them again.
        int totalItemCount = 0;
        if (items != null) {
            totalItemCount = items.size();

            String curCompCode = PreferenceHelper.getInstance().getCurCompCode();
            ArrayList<PushListElement.PushList> updateArr = new ArrayList<>();

            // 현재 대회 코드와 일치하는 항목만 남김
            for(int i=0; totalItemCount>i;i++){
                PushListElement.PushList data = items.get(i);
                if(data != null && curCompCode.equals(items.get(i).competition_code))
                    updateArr.add(data);
            }
            items.clear();
            items.addAll(updateArr);

            // The count returned is the size after filtering, which is also the range
            // onBindViewHolder may index.
            totalItemCount = items.size();
        }


        return totalItemCount;


    }

    /**
     * 데이터셋 변경
     * @param arrayList 새 알림 목록
     */
    public void setData(ArrayList<PushListElement.PushList> arrayList) {
        // Replaces the contents without notifying the RecyclerView; the caller has to trigger a
        // refresh for the rows to change.
        items.clear();
        items.addAll(arrayList);
    }

    /**
     * 날짜 문자열을 분 단위로 변환
     * @param time 날짜 문자열
     * @return 분 단위 시간, 변환 실패 시 0
     */
    private long parseToMinutes(String time) {
        // Zero is the fallback for empty input and for parse failures, which are printed and
        // swallowed.
        long diff = 0L;
        if(!TextUtils.isEmpty(time)) {
            // The pattern comes from the protocol date format, and both the item time and the
            // current time pass through it, so the two minute values are compared on the same
            // basis.
            SimpleDateFormat formatter = new SimpleDateFormat(TimeUtility.DateFormatType.DATE_FORMAT_PROTOCOL.format());
            Date date;
            try {
                date = formatter.parse(time);
                // Milliseconds divided by 60000 truncate to whole minutes, so two times 59 seconds
                // apart within one minute compare as equal.
                diff = date.getTime() / (60 * 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return diff;
    }


    /**
     * Static accessor that gives holder and listener classes the adapter's context without a
     * public getter.
     */
    public static Context getContext(NotificationsAdapter adapter) {
        return adapter.context;
    }
}
