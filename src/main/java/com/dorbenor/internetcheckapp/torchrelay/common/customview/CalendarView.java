/*
 * Builds a one-month calendar as a vertical LinearLayout. renderMonth rebuilds every child: a
 * month title, a row of localized short weekday names starting on Sunday, enough seven-cell rows
 * to hold the month, and a colored strip below. It is reached only through setDate, and only when
 * the year or month changes. Day cells carry a midnight Calendar as their tag and are kept in
 * dayViews, which setSelectedDate walks to move the selected and fake-bold state. Dates are built
 * in TimeUtility.WOW_TIME_ZONE, texts use the app language locale, and resources come from
 * RioBaseApplication.getContext() rather than the view's own context.
 */
package com.dorbenor.internetcheckapp.torchrelay.common.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CalendarDayClickListener;

/** Month calendar view made of a title, a weekday header and rows of day cells **/
public class CalendarView extends LinearLayout
{
	public interface ICalendarListener {

		void onDateClick(CalendarView calendarView, CustomTextView dayView, Calendar calendar, boolean changedMonth);

	}

	/**
	 * Recreated by every renderMonth and null before the first render, which
	 * setVisibleCategoryYear checks.
	 */
	private CustomTextView monthTitleView;

	/**
	 * Holds only the cells that show a real date, in date order. Blank padding cells are never
	 * added, so every entry has a Calendar tag.
	 */
	private ArrayList<CustomTextView> dayViews;
	
	/**
	 * Read when a title is created, so setting it before the first setDate still takes effect.
	 */
	private boolean showYear = false;
	
	private ICalendarListener calendarListener;
	
	/**
	 * A midnight copy of the caller's date in WOW_TIME_ZONE, or null when nothing is selected;
	 * createDayCell consults it while rendering.
	 */
	private Calendar selectedDate;
	/**
	 * The first instant of the month on screen. It is null until the first render, and setDate
	 * compares it by year and month.
	 */
	private Calendar displayedMonth;
	/**
	 * Static accessor to a view's listener; it returns null until setCalendarListener is called.
	 */
	public static ICalendarListener getCalendarListener(CalendarView view){
		return view.calendarListener;
	}

	public CalendarView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);    
        // Goes through the final override below, which forces VERTICAL whatever value is passed.
        setOrientation(LinearLayout.VERTICAL);
    }
	
	public CalendarView(Context context) 
    {
        this(context, null);
    }

	public CalendarView(Context context, AttributeSet attrs) 
    {
        this(context, attrs, 0);        
    }
	
	public void setDate(int year)
	{
		// Month 0 is January in java.util.Calendar, so this shows January of the given year.
		setDate(year, 0);
	}
	
	public void setDate(int year, int month)
	{
		// Skips the rebuild when the same year and month are already shown, because a rebuild
		// replaces every cell and its click listener.
		if(displayedMonth == null || displayedMonth.get(Calendar.YEAR) != year || displayedMonth.get(Calendar.MONTH) != month)
		{
			renderMonth(year, month);
		}
	}

	public void setCalendarListener(ICalendarListener calendarListener) {
		this.calendarListener = calendarListener;
	}
	
	public void setVisibleCategoryYear(boolean isVisible)
	{
		this.showYear = isVisible;
		
		// Before the first render there is no title to update; createMonthTitle picks up the flag
		// later.
		if(monthTitleView != null && displayedMonth != null)
		{
			bindMonthTitleText(monthTitleView, displayedMonth, isVisible);
		}
	}
	
	public void setSelectedDate(Calendar selectedDate) {
		
		if(selectedDate != null)
		{
			// Copied into a new Calendar so later changes to the caller's object do not move the
			// selection. The time fields are then cleared to midnight for day comparison.
			this.selectedDate = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
			this.selectedDate.setTimeInMillis(selectedDate.getTimeInMillis());
			this.selectedDate.set(Calendar.HOUR_OF_DAY, 0);
			this.selectedDate.set(Calendar.MINUTE, 0);
			this.selectedDate.set(Calendar.SECOND, 0);
			this.selectedDate.set(Calendar.MILLISECOND, 0);
			
			// Marks each cell whose tag falls on the selected day and clears all the others.
			if(dayViews != null && dayViews.size() > 0)
			{
				for (CustomTextView dayView : dayViews)
				{
					Object dayViewTag = dayView.getTag();
					
					if(dayViewTag != null)
					{					
						final Calendar myCal = (Calendar) dayViewTag;
						
						if(TimeUtility.isSameDay(myCal, this.selectedDate))
						{
							dayView.setSelected(true);
							ViewUtils.setTextViewFakeBold(dayView, true);
						}
						else
						{
							dayView.setSelected(false);
							ViewUtils.setTextViewFakeBold(dayView, false);
						}						
					}
					else
					{
						dayView.setSelected(false);
						ViewUtils.setTextViewFakeBold(dayView, false);
					}
				}
			}
		}
		else
		{
			// Clearing the selection deselects every tagged cell before the field is reset.
			if(dayViews != null && dayViews.size() > 0)
			{
				for (CustomTextView dayView : dayViews)
				{
					Object dayViewTag = dayView.getTag();
					
					if(dayViewTag != null)
					{
						dayView.setSelected(false);
						ViewUtils.setTextViewFakeBold(dayView, false);
					}					
				}
			}
			
			this.selectedDate = null;
		}
	}

	@Override
	public final void setOrientation(int orientation)
	{
		// Ignores the argument, so the view stays vertical; the constructors rely on this.
		super.setOrientation(LinearLayout.VERTICAL);
	}
	
	private void renderMonth(int year, int month)
	{
		final Context context = RioBaseApplication.getContext();
		final Resources res = context.getResources();
		final Calendar myCal = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
		
		// Anchors at midnight on the 1st; the same object is then advanced one day for each day
		// cell rendered.
		myCal.set(year, month, 1, 0, 0, 0);
	    myCal.set(Calendar.MILLISECOND, 0);
	    
	    // displayedMonth is reused across renders and created only once.
	    if(displayedMonth == null)
	    {
	    	displayedMonth = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
	    }
	    
	    if(displayedMonth != null)
	    {
	    	displayedMonth.setTimeInMillis(myCal.getTimeInMillis());
	    }
		
		final int screenWidth = SBDeviceInfo.getWidth();
		final int dayViewHeight = res.getDimensionPixelSize(R.dimen._120px);
		final int horizontalMargin = res.getDimensionPixelSize(R.dimen._39px);
		final int dayViewWidth = dayViewHeight;
		
		// Gap between the seven columns: the width left after both side margins and seven cells,
		// split over six gaps. For example, a 1080 px screen with 39 px margins and 120 px cells
		// gives (1080 - 78 - 840) / 6 = 27 px. A screen narrower than the cells plus margins makes
		// the gap negative.
		int dayViewHorizontalMargin = (screenWidth - (horizontalMargin * 2) - (dayViewWidth * 7)) / 6;
		
		LinearLayout calendarLayout = new LinearLayout(context);
		calendarLayout.setOrientation(LinearLayout.VERTICAL);
		calendarLayout.setPadding(horizontalMargin, 0, horizontalMargin, res.getDimensionPixelSize(R.dimen._30px));
		
		monthTitleView = createMonthTitle(myCal);
		calendarLayout.addView(monthTitleView);
		
		// getShortWeekdays returns eight entries, with index 0 empty and index 1 Sunday to match
		// Calendar.SUNDAY, hence the loop starting at 1.
		String[] daysOfWeek = DateFormatSymbols.getInstance(RioBaseApplication.appLangCode.getLocale()).getShortWeekdays();
		
		LinearLayout dayOfWeekLayout = new LinearLayout(context);
		dayOfWeekLayout.setOrientation(HORIZONTAL);
		
		for(int i = 1; i < daysOfWeek.length; i++)
		{
			String day = daysOfWeek[i];
			
			// Every label but the last (Saturday) gets the column gap as its right margin,
			// matching the day rows.
			if(i < daysOfWeek.length - 1)
			{				
				dayOfWeekLayout.addView(createWeekdayLabel(i, day, dayViewHorizontalMargin));
			}
			else
			{
				dayOfWeekLayout.addView(createWeekdayLabel(i, day, 0));
			}
		}
		
		calendarLayout.addView(dayOfWeekLayout);
		
		// Number of blank leading cells, because columns start on Sunday (DAY_OF_WEEK 1).
		final int dayOfWeek = myCal.get(Calendar.DAY_OF_WEEK) - 1;
		final int monthMaxDays = myCal.getActualMaximum(Calendar.DATE);
		// Rows needed for the blanks plus the days, rounded up. For example, a 31-day month
		// starting on Wednesday has 3 blanks and 34 cells, and 34 / 7 = 4.86 rounds up to 5 rows.
		final int numOfDisplayedCalendar = (int) Math.ceil((dayOfWeek + monthMaxDays) / 7f);
		
		final int firstDateOfMonth = dayOfWeek;
		final int lastDateOfMonth = firstDateOfMonth+monthMaxDays;
		
		dayViews = new ArrayList<CustomTextView>();
		
		// cellCount is 1-based across all rows, so real days occupy cells firstDateOfMonth + 1
		// through lastDateOfMonth; in the example above, cells 4 to 34.
		int cellCount = 1;
		for(int rowCount = 1; rowCount <= numOfDisplayedCalendar; rowCount++)
		{
			LinearLayout dayOfMonthLayout = new LinearLayout(context);
			dayOfMonthLayout.setOrientation(HORIZONTAL);
			dayOfMonthLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			for(int colCount = 1; colCount <= 7; colCount++)
			{
				int horizontalMargin2 = 0;
				
				if(colCount != 7)
				{
					horizontalMargin2 = dayViewHorizontalMargin;
				}
				
				if(cellCount > firstDateOfMonth && cellCount <= lastDateOfMonth)
				{
					CustomTextView dayView = createDayCell(myCal, horizontalMargin2);
					dayView.setOnClickListener(new CalendarDayClickListener(this));
									
					dayViews.add(dayView);
					// Advanced only after createDayCell has made its own copy, so each tag holds
					// its own day.
					myCal.add(Calendar.DATE, 1);
					dayOfMonthLayout.addView(dayView);
				}
				else
				{
					// A padding cell keeps the grid aligned; it has no text, no tag and no click
					// listener.
					CustomTextView dayView = createDayCell(null, horizontalMargin2);
					dayOfMonthLayout.addView(dayView);
				}
				cellCount++;
			}
			
			calendarLayout.addView(dayOfMonthLayout);
		}
		
		// The previous month's views are dropped before the new layout and the decorative strip
		// are added.
		removeAllViews();	
		addView(calendarLayout);
		
		ImageView decoLine = new ImageView(context);
		decoLine.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, res.getDimensionPixelSize(R.dimen._60px)));	
		decoLine.setBackgroundColor(res.getColor(R.color.color_fbfbfb));
		addView(decoLine);
	}
	
	@SuppressWarnings("deprecation")
	private CustomTextView createMonthTitle(Calendar calendar)
	{
		final Context context = RioBaseApplication.getContext();
		final Resources res = context.getResources();
		
		CustomTextView monthTitleView = new CustomTextView(context);
		LayoutParams monthTitleParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		monthTitleParams.setMargins(res.getDimensionPixelSize(R.dimen._72px), res.getDimensionPixelSize(R.dimen._69px), res.getDimensionPixelSize(R.dimen._300px), res.getDimensionPixelSize(R.dimen._63px));
		monthTitleView.setIncludeFontPadding(false);
		monthTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen._66px));
		monthTitleView.setTextColor(res.getColor(R.color.color_67257a));
		monthTitleView.setMaxLines(1);
		monthTitleView.setGravity(Gravity.CENTER_VERTICAL);
		monthTitleView.setLayoutParams(monthTitleParams);		
		
		bindMonthTitleText(monthTitleView, calendar, showYear);
		
		return monthTitleView;
	}
	
	private CustomTextView createWeekdayLabel(int day, String dayLabel, int marginHorizontal)
	{
		final Context context = RioBaseApplication.getContext();
		final Resources res = context.getResources();		
		
		final int width = res.getDimensionPixelSize(R.dimen._120px);
		final int height = res.getDimensionPixelSize(R.dimen._78px);		
		
		CustomTextView dayView = new CustomTextView(context);
		LayoutParams dayViewCellParams = new LayoutParams(width, height);
		
		dayView.setPaintFlags(dayView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen._36px));
		
		dayView.setText(dayLabel);
		
		// day is the DateFormatSymbols index, so 1 is Sunday, which gets the distinct color.
		if(day == 1)
		{
			dayView.setTextColor(res.getColor(R.color.color_b8292f));
		}
		else
		{
			dayView.setTextColor(res.getColor(R.color.color_737373));
		}
		
		dayView.setGravity(Gravity.CENTER);		
		dayViewCellParams.setMargins(0, 0, marginHorizontal, 0);
		dayView.setLayoutParams(dayViewCellParams);
		
		return dayView;
	}
	
	private CustomTextView createDayCell(Calendar calendar, int marginHorizontal)
	{
		final Context context = RioBaseApplication.getContext();
		final Resources res = context.getResources();
		
		final int dayViewWidth = res.getDimensionPixelSize(R.dimen._120px);
		final int dayViewHeight = dayViewWidth;
		
		CustomTextView dayView = new CustomTextView(context);
		LayoutParams dayViewCellParams = new LayoutParams(dayViewWidth, dayViewHeight);
		
		// A null calendar makes a blank cell with only its size and margins set.
		if(calendar != null)
		{
			// A midnight copy is used as the tag, independent of the running Calendar that
			// renderMonth keeps advancing.
			final Calendar myCal = Calendar.getInstance(calendar.getTimeZone());
			myCal.setTime(calendar.getTime());
			myCal.setTimeZone(calendar.getTimeZone());
			myCal.set(Calendar.HOUR_OF_DAY, 0);
			myCal.set(Calendar.MINUTE, 0);
			myCal.set(Calendar.SECOND, 0);
			myCal.set(Calendar.MILLISECOND, 0);
			
			// The today check takes precedence over Sunday coloring and uses the today selector
			// background.
			final boolean toDayFlag = TimeUtility.isToday(calendar, TimeUtility.getTimeZone());				
			final boolean sundayFlag = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
			
			dayView.setText(String.valueOf(calendar.get(Calendar.DATE)));
			dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen._42px));
			
			if(toDayFlag)
			{
				dayView.setBackgroundResource(R.drawable.btn_calendar_today_selector);
				dayView.setTextColor(res.getColorStateList(R.color.text_color_nor_f58636_sel_ffffff_dim_80f58636));
			}
			else
			{
				if(sundayFlag)
				{
					dayView.setTextColor(res.getColorStateList(R.color.text_color_nor_b8292f_sel_ffffff_dim_80b8292f));
				}
				else
				{
					dayView.setTextColor(res.getColorStateList(R.color.text_color_nor_67257a_sel_ffffff_dim_8067257a));
				}			
				dayView.setBackgroundResource(R.drawable.btn_calendar_default_selector);
			}
			
			dayView.setTag(myCal);
			
			// Applies the current selection while building, so a selection set earlier shows up in
			// the newly rendered month.
			if(selectedDate != null)
			{
				if(TimeUtility.isSameDay(calendar, selectedDate)) 
				{
					dayView.setSelected(true);
					ViewUtils.setTextViewFakeBold(dayView, true);
				}
				else
				{
					dayView.setSelected(false);
					ViewUtils.setTextViewFakeBold(dayView, false);
				}
			}
			else
			{
				dayView.setSelected(false);
				ViewUtils.setTextViewFakeBold(dayView, false);
			}
		}
		
		dayView.setGravity(Gravity.CENTER);	
		dayViewCellParams.setMargins(0, res.getDimensionPixelSize(R.dimen._30px), marginHorizontal, 0);
		dayView.setLayoutParams(dayViewCellParams);
		
		return dayView;
	}
	
	private void bindMonthTitleText(CustomTextView monthTitleView, Calendar calendar, boolean isVisible)
	{
		// The long month name in the app locale; when isVisible is true, a space and the numeric
		// year are appended.
		final StringBuilder monthTitleBuilder = new StringBuilder(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, RioBaseApplication.appLangCode.getLocale()));
    	
    	if(isVisible)
    	{
    		monthTitleBuilder.append(" ").append(calendar.get(Calendar.YEAR));
    	}
    	
    	monthTitleView.setText(monthTitleBuilder.toString());
	}
}
