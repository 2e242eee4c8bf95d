/*
 * Decodes an image file into an RGB_565 bitmap shrunk to roughly fit a target box. It does this in
 * two passes: a bounds-only decode reads the source size, the larger of the width and height
 * ratios picks a sample size, and a second decode applies it.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.io.File;

public class BitmapUtils {

	public static Bitmap decodeFile(File f, float width, float height){
		Bitmap b = null;
		try {
			//Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inPreferredConfig = Bitmap.Config.RGB_565;
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(f.getAbsolutePath(),o);

			int scale = 1;
			float si = 0;
			float sw = 0;
			float sh = 0;

			// Non-positive target sizes fall back to the device display size. Example: a 4000x3000
			// file with a 500x500 box gives sw=8 and sh=6, so si=8 and scale becomes 8.
			if ( (width>0) && (height>0) ) {
				sw = o.outWidth / width;
				sh = o.outHeight / height;

				if (sw > sh)
					si = sw;
				else
					si = sh;
			}else{
				sw = o.outWidth / SBDeviceInfo.display.getWidth();
				sh = o.outHeight / SBDeviceInfo.display.getHeight();

				if (sw > sh)
					si = sw;
				else
					si = sh;
			}

			if (si >= 8) {
				scale = 8;
			}else if (si >= 6) {
				scale = 6;
			}else if (si >= 4) {
				scale = 4;
			}else if (si >= 2) {
				scale = 2;
			}else{
				scale = 1;
			}

			// When either target side is under 32, which includes the display fallback with zeros,
			// a ratio of 4 or more is capped back to scale 2.
			if (width >= 32 && height >= 32){

			}else if ((width < 32 || height < 32) && si >= 4){
				scale = 2;
			}

			o.inSampleSize = scale;
			o.inJustDecodeBounds = false;

			b = BitmapFactory.decodeFile(f.getAbsolutePath(), o);
		}catch (Exception e) {
			// Any decode failure yields null instead of throwing.
			e.printStackTrace();
			b = null;
		}
		return b;
	}
}
