/*
 * Formats the current time or a millisecond timestamp with a SimpleDateFormat pattern, using a
 * default pattern when the pattern is null. It also shifts a timestamp by one day or counts whole
 * days between two timestamps; each call builds its own formatter, so no state is shared.
 */
package com.lanleno.simba.android.framework.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SBDate {
	public static String getToday2String(String pattern) {	// pattern : ex) yyyyMMdd
		String patternStr = pattern == null ? "yyyyMMdd" : pattern;
		return new SimpleDateFormat(patternStr).format(new Date());
	}

	public static long day2Day(long fromDay, long toDay) {	// in milliseconds
		long interval = 0;
		try {
			Date date1 = new Date(fromDay);
			Date date2 = new Date(toDay);

			// Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives
			// -1.
			interval = (date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return interval;
	}

	public static String toDateString(long timestamp, String pattern) {	// timestamp : ex) System.currentTimeMillis()
		String patternStr = pattern == null ? "yyyy/MM/dd HH:mm:ss.SSS" : pattern;
		return new SimpleDateFormat(patternStr).format(new Date(timestamp));		// yyyy/MM/dd HH:mm:ss.SSS
	}

	public static String getPrevDate(long timestamp, String pattern) {
		String patternStr = pattern == null ? "yyyyMMdd" : pattern;
		// Subtracts exactly 24 hours rather than one calendar day, then formats in the default
		// time zone.
		Date date = new Date(timestamp - 86400000); // -86,400,000ms = -1Day
		return new SimpleDateFormat(patternStr).format(date);
	}

	public static String getNextDate(long timestamp, String pattern) {
		String patternStr = pattern == null ? "yyyyMMdd" : pattern;
		Date date = new Date(timestamp + 86400000); // +86,400,000ms = 1Day
		return new SimpleDateFormat(patternStr).format(date);
	}
}
