package com.samsung.vsgshell;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WakeUpUtils {
	private static final String TAG = WakeUpUtils.class.getSimpleName();
	private static final String VERSION = "2.5.06.vsg";

	public WakeUpUtils(){
	}

	public static String GetVersion() {
		return VERSION;
	}

	public static boolean IsFileExist(String path){
		if(path == null){
			Log.e(TAG, "IsFileExist: Path is null");
			return false;
		}

		File file = new File(path);
		if(!file.exists()){
			Log.e(TAG, "IsFileExist: There is no ["+path+"]");
			return false;
		}
		return true;
	}
	
	public static String ReadString(String path){
		if(path == null){
			Log.e(TAG,"ReadString: Path is null");
			return null;
		}

		File file = new File(path);
		if(!file.exists()){
			Log.e(TAG,"ReadString: There is no ["+path+"]");
			return null;
		}
		
		FileInputStream stream = null;
		String strBuf = null;
		try {
			//FileInputStream has FileNotFoundException
			stream = new FileInputStream(file);
			// The buffer is sized once from available() and filled by read() until full or end of
			// file; an empty file gives a zero-length buffer, nothing is read and null is returned.
			int nSize = stream.available();
			byte[] buf = new byte[nSize];
			int nRead = 0;
			int n;
			//read() has IOException
			while(nRead < nSize && (n = stream.read(buf, nRead, nSize - nRead)) > 0){
				nRead += n;
			}
			if(nRead > 0){
				//close() has IOException
				stream.close();
				// Cleared so the finally block does not close the stream a second time.
				stream = null;
				//String has UnsupportedEncodingException
				strBuf = new String(buf, 0, nRead, "UTF-8");
			}
		}catch (FileNotFoundException e){
			e.printStackTrace();
		}catch (IOException e){
			e.printStackTrace();
		}finally{
			if(stream != null){
				try{
					stream.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
		// Null for a null path, a missing or empty file, or any I/O error.
		return strBuf;
	}
	
	public static boolean CreateFile(String path){
		if(path == null){
			Log.e(TAG,"CreateFile: Path is null");
			return false;
		}
		
		// find the last '/' to split directory and file name
		int position = path.length()-1;
		while(position >= 0 && path.charAt(position) != '/'){
			position--;
		}
		
		// A path with no '/' or only a leading one, such as "b.bin" or "/b.bin", is rejected.
		if(position <= 0){
			Log.e(TAG,"There is no \'/\'");
			return false;
		}
		// The directory part keeps its trailing '/', e.g. "/data/a/b.bin" gives "/data/a/" and
		// "b.bin".
		return CreateFile(path.substring(0, position+1), path.substring(position+1));
	}
	
	public static boolean CreateFile(String dir, String fileName){
		File file = new File(dir, fileName);
		//FileOutputStream has FileNotFoundException
		FileOutputStream fileOut = null;
		try{
			// Opened in append mode so existing contents are kept. The directory is not created,
			// so a missing one yields false.
			fileOut = new FileOutputStream(file, true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		boolean ret = false;
		if(fileOut != null){
			try {
				fileOut.close();
				ret = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
}
