/*
 * Binds one text news row of the home list: the title, the icon, a relative or absolute date and a
 * click listener. The base holder calls setBindViewHolder with an untyped item, which is cast to
 * News and passed to bindNews. The views are looked up once in the constructor and reused on every
 * rebind of this recycled row. Each bind installs a fresh HomeNewsItemClickListener, which
 * replaces the one left by any earlier item.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.HomeNewsFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;

import java.util.Calendar;

public class HomeNewsItemViewHolder extends BaseItemViewHolder {

    /**
     * Owning fragment. This class uses it to reach the list adapter, and the click listener uses
     * it to reach the host activity.
     */
    final HomeNewsFragment newsFragment;
    public LinearLayout layout;
    public ImageView iconImage;
    public CustomTextView dateText, titleText;

    public HomeNewsItemViewHolder(HomeNewsFragment fragment ,View itemView) {
        super(itemView);
        newsFragment = fragment;
        layout = (LinearLayout) itemView.findViewById(R.id.home_news_layout);
        iconImage = (ImageView) itemView.findViewById(R.id.icon_image);
        dateText = (CustomTextView) itemView.findViewById(R.id.date_text);
        titleText = (CustomTextView) itemView.findViewById(R.id.news_title);
    }

    public void bindNews(CommonNewsListElement.News news, int position, Object... etcArgs) {

        // A null item returns without touching anything, so the row keeps whatever the previous
        // bind put there.
        if(news != null) {
            if(titleText != null) {
                titleText.setText(news.title);
            }

            // The icon is registered with the fragment's list adapter only when getListAdapter
            // returns a non-null adapter.
            if(iconImage != null && HomeNewsFragment.getListAdapter(newsFragment) != null) {
                HomeNewsFragment.getListAdapter(newsFragment).addImageView(iconImage);
            }

            // The date text is written only when the item has a datetime; otherwise it keeps the
            // text from the row's previous item.
            if(!TextUtils.isEmpty(news.datetime) && dateText != null) {
                Calendar itemCal;
                itemCal = TimeUtility.getCalenderByServer(news.datetime);
                // Age of the item in milliseconds. A datetime later than now counts as zero and
                // shows 0SEC.
                long diff = Math.max(0, TimeUtility.getCalender(null).getTimeInMillis() - itemCal.getTimeInMillis()); // unit is millisecond.

                // sec holds 60,000 ms and min holds 3,600,000 ms; they are the upper bounds of the
                // seconds range and the minutes range. For example, a diff of 45,000 shows 45SEC,
                // a diff of 150,000 shows 2MIN because of integer division, and a diff of
                // 7,200,000 falls through to the formatted date.
                long sec = 1000 * 60;
                long min = 1000 * 60 * 60;
                if(diff < sec) {
                    dateText.setText(String.valueOf(diff / 1000) + "SEC");
                } else if(diff >= sec && diff < min) {
                    dateText.setText(String.valueOf(diff / (1000 * 60)) + "MIN");
                } else {
                    // Items at least an hour old show the server datetime in the
                    // year-month-day-time format, upper-cased.
                    dateText.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TIME.format(),news.datetime).toUpperCase());
                }
            }

            if(this.layout != null) {
                // The new listener captures this holder and the current item, so a tap always
                // refers to the item that was last bound.
                this.layout.setOnClickListener(new HomeNewsItemClickListener(this , news));
            }
        }
    }

    /**
     * Entry point from BaseItemViewHolder. An item that is not a News throws ClassCastException
     * here.
     */
    @Override
    public void setBindViewHolder(Object item, int position, Object... etcArgs) {
        bindNews((CommonNewsListElement.News) item, position, etcArgs);
    }
}
