/*
 * Gates Android logging on the static DEBUG_MODE: each level prints only when the mode is at least
 * 1 and no higher than that level's ceiling, so a higher mode shows fewer levels, while f ignores
 * the mode. The out overloads all end in the info path. Byte arrays become a hex dump in
 * dump(level, ...), which then passes the text back through the matching string method, so that
 * method's gate still applies. A shared stamp times intervals between checkTime calls, and
 * dumpFile writes raw bytes or timestamped lines to a file.
 */
package com.lanleno.simba.android.framework.utilities;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SBDebugLog {
	/**
	 * v checks only the lower bound, so any positive value lets verbose lines through; error is
	 * dropped above 5.
	 */
	public static int DEBUG_MODE = 0;			// 0 : no print, otherwise lowest printed level (1 : verbose, 2 : debug, 3 : info, 4 : warn, 5 : error)
	/**
	 * Start time in milliseconds for checkTime; until resetStamp runs it is 0, so the first
	 * checkTime reports milliseconds since the epoch.
	 */
	static long stamp = 0;
	/**
	 * One formatter shared across threads, so dump formats under a lock on it.
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("[yyyy.MM.dd HH:mm:ss:SS] ");

	public static void out(String tag, String s) {
		if (DEBUG_MODE >= 1 && DEBUG_MODE <= 3) {
			i(tag, s);
		}
	}

	public static void e(String tag, String s) {
		SBDebugLog.e(tag, 0, s);
	}

	/**
	 * With depth > 0, caller frames are appended to the message; frame 0 is this method. For depth
	 * 2 the loop runs i = 1..2, adding the caller and the caller's caller.
	 */
	public static void e(String tag, int depth, String s) {
		try {
			if (DEBUG_MODE >= 1 && DEBUG_MODE <= 5 && s != null) {
				tag = tag == null ? "" : tag;
				if (depth > 0) {
					StackTraceElement[] elements = new Exception().getStackTrace();
					depth += 1; // error 발생 위치는 제외
					// Clamping keeps every index below the array length, so at most length - 2
					// frames are added.
					if (depth >= elements.length) {
						depth = elements.length - 1;
					}

					for (int i = 1; i < depth; i++) { // error 발생 위치는 제외
						String stack = "\n    at "+
								elements[i].getClassName() +"." +
								elements[i].getMethodName() +"("+
								elements[i].getFileName() + ":" +
								elements[i].getLineNumber()+")";
						s += stack;
					}
				}

				Log.e(tag, s);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	// logs as error regardless of DEBUG_MODE
	public static void f(String tag, int depth, String s) {
		// Builds the frame trail exactly as e(tag, depth, s) does; only a null message is dropped.
		try {
			if (s != null) {
				tag = tag == null ? "" : tag;

				if (depth > 0) {
					StackTraceElement[] elements = new Exception().getStackTrace();
					depth += 1; // error 발생 위치는 제외
					if (depth >= elements.length)
						depth = elements.length - 1;

					for (int i = 1; i < depth; i++) // error 발생 위치는 제외
					{
						String stack = "\n    at "+
								elements[i].getClassName() +"." +
								elements[i].getMethodName() +"("+
								elements[i].getFileName() + ":" +
								elements[i].getLineNumber()+")";
						s += stack;
					}
				}

				Log.e(tag, s);
			}
		}catch(Exception e) {
			e.printStackTrace(); }
	}

	public static void w(String tag, String s) {
		try {
			// Warn prints only for modes 1 to 4.
			if (DEBUG_MODE >= 1 && DEBUG_MODE <= 4 && s != null) {
				Log.w(tag == null ? "" : tag, s);
			}
		}catch(Exception e) {
			e.printStackTrace(); }
	}

	public static void i(String tag, String s) {
		try {
			// Info prints only for modes 1 to 3; every out overload ends here.
			if (DEBUG_MODE >= 1 && DEBUG_MODE <= 3 && s != null) {
				Log.i(tag == null ? "" : tag, s);
			}
		}catch(Exception e) {
			e.printStackTrace(); }
	}

	public static void d(String tag, String s) {
		SBDebugLog.d(tag, 0, s);
	}

	public static void d(String tag, int depth, String s) {
		try {
			// Debug prints only for modes 1 and 2. depth works as in e.
			if (DEBUG_MODE >= 1 && DEBUG_MODE <= 2 && s != null) {
				tag = tag == null ? "" : tag;

				if (depth > 0) {
					StackTraceElement[] elements = new Exception().getStackTrace();
					depth += 1; // error 발생 위치는 제외
					if (depth >= elements.length)
						depth = elements.length - 1;

					for (int i = 1; i < depth; i++) { // error 발생 위치는 제외
						String stack = "\n    at "+
								elements[i].getClassName() +"." +
								elements[i].getMethodName() +"("+
								elements[i].getFileName() + ":" +
								elements[i].getLineNumber()+")";
						s += stack;
					}
				}
				Log.d(tag, s);
			}
		}catch(Exception e) {
			e.printStackTrace(); }
	}

	public static void v(String tag, String s) {
		try {
			// A null tag becomes "", and a null message is dropped.
			if (DEBUG_MODE >= 1 && s != null) Log.v(tag == null ? "" : tag, s);
		}catch(Exception e) {
			e.printStackTrace(); }
	}

    public static void out(String tag, int i) {
        if(DEBUG_MODE>=1 && DEBUG_MODE <= 3) {
            // The int becomes text and goes through out(tag, String), so the mode is checked again
            // in i.
            try { SBDebugLog.out(tag, ""+i);} catch(Exception e){ e.printStackTrace();	}
        }
    }

	public static void out(String s) {
		if(DEBUG_MODE >= 1 && DEBUG_MODE <= 3) {
			try { SBDebugLog.out("", s);} catch(Exception e){ e.printStackTrace();	}
		}
	}

	public static void out(Exception s) {
		if(DEBUG_MODE >= 1 && DEBUG_MODE <= 3) {
			// The trace goes to printStackTrace, not to Log, and only in mode 1; a null exception
			// throws here and is caught.
			try { if (DEBUG_MODE==1) s.printStackTrace();} catch(Exception e){ e.printStackTrace();	}
		}
	}
	
	public static void out(Object o, String s) {
		if(DEBUG_MODE >= 1 && DEBUG_MODE <= 3) {
			// The tag is the simple class name of o; a null o throws inside the try and is caught.
			try { SBDebugLog.out(o.getClass().getSimpleName(), s);} catch(Exception e){ e.printStackTrace();	}
		}
	}
	
	public static void out(Object o, int i) {
		if(DEBUG_MODE>=1 && DEBUG_MODE <= 3) {
			try { SBDebugLog.out(o.getClass().getSimpleName(), ""+i);} catch(Exception e){ e.printStackTrace();	}
		}
	}


	public static void out(byte[] data) {
		if(DEBUG_MODE >= 1 && DEBUG_MODE <= 3) {
			// The literal "DEBUG_MODE" is used as the tag.
			try { SBDebugLog.out("DEBUG_MODE", data);} catch(Exception e){ e.printStackTrace();	}
		}
	}

	public static void out(String tag, byte[] data) {
		// Goes through dump(tag, data) to i(tag, data), so the bytes are dumped at info level.
		if(DEBUG_MODE >= 1 && DEBUG_MODE <= 3) { try { SBDebugLog.dump(tag, data);} catch(Exception e){ e.printStackTrace();	} }
	}

	// dump levels : 1 verbose, 2 debug, 3 info, 4 warn, 5 error
	public static void v(String tag, byte[] data) {	try { SBDebugLog.dump(1, tag, data);}catch(Exception e){ e.printStackTrace(); } }
	public static void d(String tag, byte[] data) {	try { SBDebugLog.dump(2, tag, data);}catch(Exception e){ e.printStackTrace(); } }
	public static void i(String tag, byte[] data) {	try { SBDebugLog.dump(3, tag, data);}catch(Exception e){ e.printStackTrace(); } }
	public static void w(String tag, byte[] data) {	try { SBDebugLog.dump(4, tag, data);}catch(Exception e){ e.printStackTrace(); } }
	public static void e(String tag, byte[] data) {	try { SBDebugLog.dump(5, tag, data);}catch(Exception e){ e.printStackTrace(); } }

	public static void resetStamp() {
		stamp = System.currentTimeMillis();
	}

	/**
	 * Logs the elapsed milliseconds at info whatever DEBUG_MODE is, then resets the stamp so that
	 * each call measures from the previous one.
	 */
	public static void checkTime(String job) {
		Log.i("TIME CHECK", job +"\t\t@"+ (System.currentTimeMillis()-stamp));
		resetStamp();
	}

	public static void dump(String tag, byte[] data) {
		SBDebugLog.i(tag, data);
	}

	/**
	 * Rows hold 16 bytes: an offset padded by fillSpace, hex pairs, then " | " and the bytes as
	 * text. For 20 bytes the output is "[20]", a " 0 | " row of 16 bytes and a "16 | " row of 4
	 * bytes padded with 12 blank cells. A null array throws and is caught.
	 */
	public static void dump(int level, String tag, byte[] data) {
		try {
			// Only mode 0 stops here; other modes build the whole dump, and the string method
			// chosen below may still drop it.
			if (DEBUG_MODE == 0) return;
			char[] ch = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
			char high, low;
			// Works on a copy, so replacing control bytes for display leaves the caller's array
			// untouched.
			byte[] org = new byte[data.length];
			System.arraycopy(data, 0, org, 0, org.length);

			int	len = org.length;
			StringBuffer sb1 = new StringBuffer("["+ len +"]\n");
			sb1.append(fillSpace("0", len)).append(" | ");

			for (int i = 0; i < len; i++) {
				// Masking before the shift keeps negative bytes in range: -1 gives 0xF0 >> 4 = 15,
				// printed as 'F'.
				high = ch[(org[i] & 0xF0) >> 4];
				low = ch[org[i] & 0x0F];
				sb1.append(high);
				sb1.append(low + " ");
				// Bytes 0 to 31 show as '.', and 0x80 shows as '_'; other bytes are decoded by new
				// String with the default charset.
				if (org[i] >= 0 && org[i] < 32) org[i] = (byte) '.';
				if (org[i] == (byte) 0x80 ) org[i] = '_';
				if ((i + 1) % 16 == 0) {
					// The slice starts 15 bytes back, so it covers exactly the row just printed.
					sb1.append(" | ").append(new String(org, (i - 15), 16));
					sb1.append("\n");
					sb1.append(fillSpace((i + 1) + "", len)).append(" | ");
				}
			}

			// When the length is a multiple of 16, rem is 0: a full row of blanks follows, and the
			// text part is empty.
			int rem = len % 16;
			for (int i = 0; i < 16 - rem; i++) {
				sb1.append("   ");
			}

			sb1.append(" | ");
			for (int i = 0; i < rem; i++) {
				if (org[len - rem + i] >= 0x0 && org[len - rem + i] < 0x20) {
					org[len - rem + i] = (byte) '.';
				}
				if (org[len - rem + i] == (byte) 0x80) {
					org[len - rem + i] = (byte) '_';
				}
			}

			sb1.append(new String(org, len - rem, rem));
			String ts;
			synchronized (timeFormat) {
				ts = timeFormat.format(Calendar.getInstance().getTime());
			}
			// A level outside 1 to 5 matches no case, and nothing is logged.
			switch (level) {
				case 1:
					SBDebugLog.v(tag, ts + sb1.toString());
					break;
				case 2:
					SBDebugLog.d(tag, ts + sb1.toString());
					break;
				case 3:
					SBDebugLog.i(tag, ts + sb1.toString());
					break;
				case 4:
					SBDebugLog.w(tag, ts + sb1.toString());
					break;
				case 5:
					SBDebugLog.e(tag, ts + sb1.toString());
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pads to the digit count of len, not to len itself: fillSpace("0", 300) gives "  0". A string
	 * at least len long is returned unchanged.
	 */
	public static String fillSpace(String s, int len) {
		int sLen = s.length();		
		if (sLen < len) {
			StringBuffer buffer = new StringBuffer(len);
			int length = String.valueOf(len).length();
			for (int i = sLen; i < length; i++) {
				buffer.append(" ");
			}
			buffer.append(s);
			s = buffer.toString();
		}

		return s;
	}

	public static void dumpFile(String filename, byte[] data) throws IOException {
		// Opens without append, so an existing file is overwritten; the stream closes in finally
		// even if the write fails.
		FileOutputStream fos = new FileOutputStream(filename);
		try {
			fos.write(data);
			fos.flush();
		} finally {
			fos.close();
		}
	}
	
	/**
	 * Appends one timestamped line. A null file or empty data writes nothing, and so does a
	 * missing file that createNewFile fails to create.
	 */
	public static void dumpFile(File file, String data) throws IOException {
		if (file == null || TextUtils.isEmpty(data)) return;
		
		if (file.exists() || file.createNewFile()) {
			FileWriter fw = new FileWriter(file, true);
			BufferedWriter bw = new BufferedWriter(fw);
			try {
				bw.write(currentTimeString()+"   "+data);
				bw.newLine();
			} finally {
				bw.close();
			}
		}
	}
	
	/**
	 * Builds a new formatter on each call, unlike the shared timeFormat, so no lock is needed.
	 */
	private static String currentTimeString() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return format.format(date);
	}
}
