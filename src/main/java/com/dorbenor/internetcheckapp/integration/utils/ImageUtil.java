/*
 * Decodes image bytes or files into Bitmaps, writes Bitmaps to files, and builds center-cropped
 * thumbnails. decodeBytes first reads only the image bounds. When the target is larger on either
 * axis, it returns the full image through decodeUnchanged. Otherwise it decodes at a power-of-two
 * sample size, scales so one side matches the target exactly, and copies the centered target-sized
 * window onto a new ARGB_8888 bitmap. Each method catches its own failures and returns null or
 * false rather than throwing.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtil {

    private ImageUtil() {};

    // 이미지 자르는 기능
    public static Bitmap decodeBytes(final byte[] bytes, int toWidth, int toHeight) {
        // Stays null after any caught exception or OutOfMemoryError, and that null is what the
        // caller receives.
        Bitmap bitmap = null;
        try {

            ByteArrayInputStream readStream = new ByteArrayInputStream(bytes);
            // 1. 이미지 자체 사이즈를 얻어오는 과정
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(readStream, null, options);
            readStream.close();

            // 2. 이미지를 처리하지 않고 넘길 경우
            SBDebugLog.d("ImageUtil", "thumbnail Width:" + toWidth + " Height:" + toHeight);
            SBDebugLog.d("ImageUtil", "Image Width:" + options.outWidth + " Height:" + options.outHeight);

            // If the target exceeds the image on either axis (for example 200x50 from a 150x400
            // image), the image comes back uncropped at full size, so it can be smaller than
            // requested.
            if (toWidth > options.outWidth || toHeight > options.outHeight) {
                SBDebugLog.d("ImageUtil", "Crop Not Required");
                return decodeUnchanged(bytes);
            }

            // 3. 실제 비율 조정
            // *. 이미지 - 썸네일 비율 구하기
            float widthRatio =  options.outWidth / (float)toWidth;
            float heightRatio =  options.outHeight / (float)toHeight;
            SBDebugLog.d("ImageUtil", "Ratio: " + widthRatio + "/" + heightRatio);

            // *. 비율 해당값을 2의 지수승으로 만들어 준다.
            float ratio = (widthRatio < heightRatio) ? widthRatio : heightRatio;
            // ratio is the smaller of the two scale factors, so the sampled image stays at least
            // target-sized on both axes. The loop climbs to the first power of two at or above
            // ratio, and the halving steps back below it: ratio 8 gives 8 then 4, ratio 9 gives 16
            // then 8, and ratio 1 gives 1, then 0, then is reset to 1.
            int sampleSize = 1;
            while (sampleSize < ratio) {
                sampleSize *= 2;
            }
            sampleSize /= 2;
            if (sampleSize == 0) {
                sampleSize = 1;
            }
            SBDebugLog.d("ImageUtil", "SampleSize: " + sampleSize);

            // *. 실제 사이즈 조정
            readStream = new ByteArrayInputStream(bytes);
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap cropTmp = BitmapFactory.decodeStream(readStream, null, options);

            if (cropTmp == null) {
                SBDebugLog.e("ImageUtil", "Second BitmapFactory.decodeStream returned null");
                return null;
            }
            readStream.close();

            // 4. 사이즈 조정된 이미지를 실제 Thumbnail 사이즈로 확대 또는 축소
            // 이면 조정을 위한 비율 재계산
            float roomForCropY = 0;	//상하
            float roomForCropX = 0;	//좌우
            int fitWidth = toWidth;
            int fitHeight = toHeight;
            // Worked example: 1000x800 to 100x100 gives ratios 10 and 8, sample size 4 and a
            // 250x200 decode. The else branch then gives fitWidth 250*100/200 = 125, fitHeight 100
            // and 25 spare columns. The clamp stops integer division from giving a zero size.
            if (widthRatio < heightRatio) {
                fitHeight = (options.outHeight * toWidth) / options.outWidth;
                if (fitHeight < 1) {
                    fitHeight = 1;
                }
                roomForCropY = fitHeight - toHeight;
            } else {
                fitWidth = (options.outWidth * toHeight) / options.outHeight;
                if (fitWidth < 1) {
                    fitWidth = 1;
                }
                roomForCropX = fitWidth - toWidth;
            }

            Bitmap scaledTmp = Bitmap.createScaledBitmap(cropTmp, fitWidth, fitHeight, true);
            if (scaledTmp == null) {
                SBDebugLog.d("ImageUtil", "Bitmap.createScaledBitmap returned null");
                return null;
            }
            // createScaledBitmap may hand back the source itself when no scaling is needed
            if (scaledTmp != cropTmp) {
                cropTmp.recycle();
            }

            // *. 남는 화면을 잘라버린다.
            // 조건을 만족한다면 적어도 한쪽의 사이즈는 정확히 맞다.
            Bitmap fitBitmap = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(fitBitmap);
            int scrPosY = 0, scrPosX = 0;
            // Because ratio is the smaller ratio, this is true only when the width ratio is
            // smaller and the spare room is vertical. In the example scrPosX is 12, so the source
            // window is x 12..112, y 0..100.
            if(ratio < heightRatio)	//좌우에 붙는 경우
                scrPosY = (int)(roomForCropY / 2);
            else //상하에 붙는 경우
                scrPosX = (int)(roomForCropX / 2);

            canvas.drawBitmap(scaledTmp, new Rect(scrPosX, scrPosY, scrPosX + toWidth, scrPosY + toHeight),
                    new Rect(0, 0, toWidth, toHeight), null);
            scaledTmp.recycle();
            bitmap = fitBitmap;

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            SBDebugLog.e("ImageUtil", "OutOfMemoryError");
        }

        return bitmap;
    }

    /**
     * Full-size decode with no sampling. It returns null when the bytes cannot be decoded or an
     * exception is caught.
     */
    public static Bitmap decodeUnchanged(final byte[] bytes) {
        Bitmap bitmap = null;
        try {
            ByteArrayInputStream readStream = new ByteArrayInputStream(bytes);
            bitmap = BitmapFactory.decodeStream(readStream);
            readStream.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * A missing file or a caught exception or OutOfMemoryError yields null, and the stream is
     * closed in finally either way.
     */
    public static Bitmap decode(String pathname) {
        Bitmap bitmap = null;

        FileInputStream is = null;
        try {
            is = new FileInputStream(pathname);
            bitmap =  BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
            SBDebugLog.e("ImageUtil", "FileNotFoundException " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            SBDebugLog.e("ImageUtil", "OutOfMemoryError");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    SBDebugLog.w("ImageUtil", "IOException - " + pathname);
                }
            }
        }

        return bitmap;
    }

    /**
     * Returns the encoder's result, or false if opening or encoding throws. The finally block
     * closes the stream even after the return.
     */
    public static boolean compress(String pathname, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(pathname);
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    SBDebugLog.w("ImageUtil", "IOException - " + pathname);
                }
            }
        }

        return false;
    }
}
