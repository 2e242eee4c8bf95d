/*
 * Binds one text-only story item into a list row: title, a relative or formatted time, a fixed
 * document icon, a background that alternates by position, and a top margin shown only on the
 * first row. StoriesAdapter creates it for item types other than 200 and 300 and calls
 * setBindViewHolder, which casts the item and hands it to bindItem. The row click listener is
 * rebuilt on every bind so it carries the item just bound.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;

import java.util.Calendar;

public class NewsTextViewHolder extends BaseItemViewHolder {
    /**
     * Read by NewsTextClickListener to reach StoriesFragment.onItemClick.
     */
    final StoriesFragment fragment;
    private View marginView;
    private ImageView iconImage;
    private CustomTextView titleText;
    private CustomTextView timeText;
    private View rootView;

    @Override
    public void setBindViewHolder(Object object, int position, Object... objects) {
        // Anything other than a StoriesItem fails the cast with ClassCastException; a null passes
        // the cast and bindItem returns early.
        bindItem((StoriesListElement.StoriesItem) object, position, objects);
    }

    public NewsTextViewHolder(StoriesFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        rootView = view;
        marginView = view.findViewById(R.id.margin_view);
        iconImage = (ImageView) view.findViewById(R.id.icon_image);
        titleText = (CustomTextView) view.findViewById(R.id.title_text);
        timeText = (CustomTextView) view.findViewById(R.id.time_text);
    }

    /**
     * A null item returns before anything is set. An empty title clears the title; an empty
     * datetime keeps the time from the row's previous bind.
     */
    public void bindItem(StoriesListElement.StoriesItem object, int position, Object... objects) {
        if (object == null) {
            return;
        }

        if (titleText != null) {
            titleText.setText(object.title);
        }

        // the time calculation should apply when last updated time is not nil
        if (!TextUtils.isEmpty(object.datetime) && timeText != null ) {
            Calendar publishDate = TimeUtility.getCalenderByServer(object.datetime);
            Calendar todayDate = TimeUtility.getCalender(null);
            // Clamping at zero keeps a publish time later than now from giving a negative count.
            long elapsedTimeInterval = Math.max(0, todayDate.getTimeInMillis() - publishDate.getTimeInMillis());

            long minsToMillis = 60 * 1000;
            long hourToMillis = 60 * minsToMillis;

            // Whole seconds below one minute, whole minutes below one hour (599,999 ms gives
            // 9MIN), otherwise the server datetime reformatted and uppercased.
            if (elapsedTimeInterval < minsToMillis) {
                timeText.setText(String.valueOf(elapsedTimeInterval / 1000) + "SEC");
            } else if (elapsedTimeInterval >= minsToMillis && elapsedTimeInterval < hourToMillis) {
                timeText.setText(String.valueOf(elapsedTimeInterval / minsToMillis) + "MIN");
            } else {
                timeText.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TIME.format(), object.datetime).toUpperCase());
            }
        }

        if (iconImage != null) {
            iconImage.setBackgroundResource(R.drawable.rio_ic_new_document);
        }


		 // Both parities set a drawable, so a recycled row never keeps the background of its
		 // previous position.
		 if (position % 2 == 0) {
				if (rootView != null)
					rootView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
		  } else {
				if (rootView != null)
					rootView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
		  }

        // Only position 0 shows the margin view; every other row uses GONE so it takes no space.
        if (position == 0) {
            if (marginView != null) {
                marginView.setVisibility(View.VISIBLE);
            }
        } else {
            if (marginView != null) {
                marginView.setVisibility(View.GONE);
            }
        }


        if (rootView != null) {
            // A new listener per bind replaces the one left from the row's previous item.
            rootView.setOnClickListener(new NewsTextClickListener(this, object));
        }
    }
}
