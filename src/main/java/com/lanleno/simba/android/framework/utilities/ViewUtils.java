/*
 * Static helpers that change Android views: they toggle visibility or enabled state, set text
 * paint flags and HTML-coloured text, strip backgrounds, images and adapters from a view tree, and
 * register layout or pre-draw callbacks. createDefaultImage draws a placeholder bitmap centred on
 * a grey canvas and keeps it in CacheManager's memory cache. getDefaultPhotoRes supplies that
 * image for the current language. A single main-looper Handler is shared by the delay helper. No
 * instance can be made, and most methods return their argument so calls can be chained.
 */
package com.lanleno.simba.android.framework.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.imagemanager.CacheManager;

import unnamed.OnGlobalLayoutRunner;
import unnamed.OnGlobalLayoutRetryRunner;
import unnamed.OnPreDrawRunner;
import unnamed.OnPreDrawRetryRunner;

public final class ViewUtils {
    
    /**
     * Bound to the main looper, so messages sent to it run on the UI thread whichever thread sends
     * them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    private ViewUtils(){}
    
    public static View show(View target) {
        // Changes state only when needed, so a view that is already visible is neither set again
        // nor invalidated. A null target is returned unchanged.
        if (target != null && target.getVisibility() != View.VISIBLE) {
            target.setVisibility(View.VISIBLE);
            target.invalidate();
        }
        return target;
    }
    
    /**
     * Same as show but without the redraw request, for callers that redraw later themselves.
     */
    public static View showNoInvalidate(View target) {
        if (target != null && target.getVisibility() != View.VISIBLE) {
            target.setVisibility(View.VISIBLE);
        }
        return target;
    }

    /**
     * GONE also frees the view's layout space, unlike invisible below, which keeps it.
     */
    public static View gone(View target) {
        if (target != null && View.GONE != target.getVisibility()) {
            target.setVisibility(View.GONE);
            target.invalidate();
        }
        return target;
    }
    
    public static View goneNoInvalidate(View target) {
        if (target != null && View.GONE != target.getVisibility()) {
            target.setVisibility(View.GONE);
        }
        return target;
    }
    
    public static View invisible(View target) {
        if (target != null && View.INVISIBLE != target.getVisibility()) {
            target.setVisibility(View.INVISIBLE);
        }
        return target;
    }    
    
    public static View enable(View target, boolean enable) {
        if (target != null && target.isEnabled() != enable) {
            target.setEnabled(enable);
        }
        return target;
    }
    
    /**
     * A null text becomes "", so the view is cleared rather than showing the word null.
     */
    public static void setBoldStyle(TextView target, String text) {
        target.setPaintFlags(target.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        target.setText(text == null ? "" : text);
        target.invalidate();
    }
    
    public static void setNormalStyle(TextView target, String text) {
        target.setPaintFlags(target.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
        target.setText(text == null ? "" : text);
        target.invalidate();
    }

    public static void setBoldColorText(TextView target, String text, long color) {
        target.setPaintFlags(target.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        // Colour is printed as hex: 0xFF0000 gives "<font color=#FF0000>". Values above 0xFFFFFF,
        // such as ones with alpha bits, print more than six digits. The text is not escaped, so
        // any HTML tags in it take effect.
        text = String.format("<font color=#%06X>", color) + text;
        text += "</font>";
        target.setText(Html.fromHtml(text));
        target.invalidate();
    }    

    /**
     * Same markup as setBoldColorText, but the paint flags are left unchanged.
     */
    public static void setColorText(TextView target, String text, long color) {
        text = String.format("<font color=#%06X>", color) + text;
        text += "</font>";
        target.setText(Html.fromHtml(text));
        target.invalidate();
    }

    /**
     * Makes a call to TextView.setPaintFlags, setting bold.
     * @param textView
     */
    public static void setBoldStyle(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
    }

    /**
     * Makes a call to TextView.setPaintFlags, setting bottom line effect.
     * @param textView
     */
    public static void setTextViewBottomLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Makes a call to TextView.setPaintFlags, setting strikethrough.
     * @param textView
     */
    public static void setTextViewCenterLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Set the fake bold flag or remove it.
     * @param textView
     */
    public static void setTextViewFakeBold(TextView textView, boolean flag) {
        // OR sets and AND with the inverted mask clears only the fake-bold bit, leaving underline
        // and strike-through flags as they were.
        if (flag) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        }
        else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
        }
    }

    /**
    * recursive memory clean.
    * @param view the view which need to be cleaned
    */
    public static void recursiveRecycle(View view) {
     // Walks the tree depth first, dropping backgrounds, images and adapters so the views no
     // longer hold drawables or data.
     if (view == null) return;

     view.setBackgroundDrawable(null);

     if(view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      int nChildCount = viewGroup.getChildCount();
    
      // Children are visited before removeAllViews, because removing them first would lose the
      // references needed to clean them.
      for (int i = 0; i < nChildCount; ++i) {
       View childView = viewGroup.getChildAt(i);
    
       recursiveRecycle(childView);
      }
      
      // remove child views unless it is an AdapterView
      if(!(view instanceof AdapterView<?>)){
          // AdapterView throws UnsupportedOperationException from removeAllViews, so its children
          // are left attached and its adapter is cleared instead.
          viewGroup.removeAllViews();
      }
      
      // AdapterView's adapter been set to null
      if(view instanceof AdapterView<?>){
          AdapterView<?> tempAdapterView = ((AdapterView<?>) view);
          // ExpandableListView rejects the plain ListAdapter overload, so the null is cast to pick
          // the ExpandableListAdapter one.
          if(tempAdapterView instanceof ExpandableListView){
              ((ExpandableListView)tempAdapterView).setAdapter((ExpandableListAdapter)null);
          } else {
               tempAdapterView.setAdapter(null);
          }
          
      }
      if(view instanceof ViewPager){
          ((ViewPager) view).setAdapter(null);
      }
     }
     
     if(view instanceof ImageView){
        ((ImageView)view).setImageDrawable(null);
        ((ImageView)view).setImageBitmap(null);
     }
     
    
     if(view instanceof ImageButton){
         ((ImageButton)view).setImageDrawable(null);
         ((ImageView)view).setImageBitmap(null);
     }

    }
    
    /**
     * Only the last line's ellipsis count is checked. Before the view is laid out getLayout is
     * null and the result is false.
     */
    public static boolean isEllipsized(TextView view) {
        boolean isEllipsized = false;
        Layout layout = view.getLayout();
        if (null == layout)
            return isEllipsized;
        int lines = layout.getLineCount();
        if (lines > 0) {
            int ellipsisCount = layout.getEllipsisCount(lines - 1);
            if (ellipsisCount > 0) {
                isEllipsized = true;
            }
        }
        return isEllipsized;
    }
        
	public static Bitmap createDefaultImage(Context pContext, Resources res, int width, int height, int type) {
    	
    	// The company code is part of the cache key and picks the artwork, and an empty code falls
    	// back to the default value.
    	String cuCompCode = PreferenceHelper.getInstance().getCurCompCode();
		if(TextUtils.isEmpty(cuCompCode)) cuCompCode = "OG2016";
    	
		Bitmap defaultBitmap = null;
		Bitmap tempImage = null;
		
    	// 캐시확인
		defaultBitmap = CacheManager.getMemoryCache(String.valueOf(width) + "_" + String.valueOf(height) + "_" + String.valueOf(type) + "_" + cuCompCode);
    	// A recycled cached bitmap cannot be drawn, so it is rebuilt and replaces the cache entry.
    	if(defaultBitmap != null && defaultBitmap.isRecycled() == false){
    		return defaultBitmap;
    	}
    	
    	defaultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    	 
    	int imageID = 0;
    	int ConstW = 0;
    	int ConstH = 0;

    	// Any company code other than the default uses the language-specific photos from
    	// getDefaultPhotoRes.
    	boolean reverse = "OG2016".equals(cuCompCode) ? false : true;
    	// Type must match one of these ordinals. Otherwise imageID and the target size stay 0 and
    	// decoding or scaling fails.
    	if(type == CustomPhotoView.DEFAULT_IMG_TPE.TORCH_HOME.ordinal()){
    		imageID = R.drawable.rio_tr_default_home;
    		ConstW = res.getDimensionPixelSize(R.dimen._1080px);
        	ConstH = res.getDimensionPixelSize(R.dimen._810px);
    	}else if(type == CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_83_100.ordinal()){
    		imageID = BuildConst.IS_TORCH_RELAY ? R.drawable.rio_tr_photo_default : reverse ? getDefaultPhotoRes(true) : R.drawable.rio_photo_big_default;
    		ConstW = res.getDimensionPixelSize(R.dimen._83px);
        	ConstH = res.getDimensionPixelSize(R.dimen._100px);
    	}else if(type == CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal()){
    		imageID = BuildConst.IS_TORCH_RELAY ? R.drawable.rio_tr_photo_default : reverse ? getDefaultPhotoRes(true) : R.drawable.rio_photo_big_default;
    		ConstW = res.getDimensionPixelSize(R.dimen._249px);
        	ConstH = res.getDimensionPixelSize(R.dimen._300px);    		
    	}else if(type == CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_100_118.ordinal()){
    		imageID = BuildConst.IS_TORCH_RELAY ? R.drawable.rio_tr_photo_default : reverse ? getDefaultPhotoRes(true) : R.drawable.rio_photo_big_default;
    		ConstW = res.getDimensionPixelSize(R.dimen._100px);
        	ConstH = res.getDimensionPixelSize(R.dimen._118px);    		
    	}else if(type == CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_64_76.ordinal()){
    		imageID = BuildConst.IS_TORCH_RELAY ? R.drawable.rio_tr_photo_default : reverse ? getDefaultPhotoRes(true) : R.drawable.rio_photo_big_default;
    		ConstW = res.getDimensionPixelSize(R.dimen._64px);
        	ConstH = res.getDimensionPixelSize(R.dimen._76px); 
    	}else if(type == CustomPhotoView.DEFAULT_IMG_TPE.SMALL_SIZE_111_144.ordinal()){
    		imageID = BuildConst.IS_TORCH_RELAY ? R.drawable.rio_tr_photo_default : reverse ? getDefaultPhotoRes(false) : R.drawable.rio_photo_small_default;
    		ConstW = res.getDimensionPixelSize(R.dimen._111px);
        	ConstH = res.getDimensionPixelSize(R.dimen._144px);     		
    	}else if(type == CustomPhotoView.DEFAULT_IMG_TPE.SMALL_SIZE_67_87.ordinal()){
    		imageID = BuildConst.IS_TORCH_RELAY ? R.drawable.rio_tr_photo_default : reverse ? getDefaultPhotoRes(false) : R.drawable.rio_photo_small_default;
    		ConstW = res.getDimensionPixelSize(R.dimen._67px);
        	ConstH = res.getDimensionPixelSize(R.dimen._87px);    		
    	}else if(type == CustomPhotoView.DEFAULT_IMG_TPE.SMALL_SIZE_37_48.ordinal()){
    		imageID = BuildConst.IS_TORCH_RELAY ? R.drawable.rio_tr_photo_default : reverse ? getDefaultPhotoRes(false) : R.drawable.rio_photo_small_default;
    		ConstW = res.getDimensionPixelSize(R.dimen._37px);
        	ConstH = res.getDimensionPixelSize(R.dimen._48px);   		
    	}
    	
    	// Declares the density the drawable is taken to have, so decodeResource scales it from
    	// xhdpi (tablet) or xxhdpi (phone) to the device, before it is scaled to the exact target
    	// size.
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	if(BuildConst.IS_TABLET){
        	options.inDensity = DisplayMetrics.DENSITY_XHIGH;
    	}else{
        	options.inDensity = DisplayMetrics.DENSITY_XXHIGH;
    	}
        Bitmap decodedImage = BitmapFactory.decodeResource(res, imageID, options);
        tempImage = Bitmap.createScaledBitmap(decodedImage, ConstW, ConstH, true);
    	
    	Canvas c = new Canvas(defaultBitmap);
    	// TORCH_HOME keeps a transparent background, and the other types are filled grey first.
    	if(type != CustomPhotoView.DEFAULT_IMG_TPE.TORCH_HOME.ordinal()){
    		c.drawColor(res.getColor(R.color.color_e9e9e9));    		
    	}
    	
        //지정한 이미지가 원본 이미지보다 큰 것이 있어서 그 경우에는 안그림.
        if( width >= tempImage.getWidth() && height >= tempImage.getHeight()) {
            // Centred by halving: a 300x360 canvas with a 249x300 image gives an offset of
            // (150-124, 180-150) = (26, 30).
            int myImageW = tempImage.getWidth();
            int myImageH = tempImage.getHeight();
            c.drawBitmap(tempImage, (width / 2) - (myImageW / 2), (height / 2) - (myImageH / 2), new Paint(Paint.ANTI_ALIAS_FLAG));
        }

        //set cache
        CacheManager.putMemoryCache(String.valueOf(width) + "_" + String.valueOf(height) + "_" + String.valueOf(type) + "_" + cuCompCode, defaultBitmap);
        // Only the intermediate bitmaps are recycled. The returned bitmap is the same object
        // stored in the cache, so callers share it.
        tempImage.recycle();
        decodedImage.recycle();
        return defaultBitmap;
    }
    
    private static int getDefaultPhotoRes(boolean isBig){
    	// Defaults to the English artwork, so a null or unlisted language code still gets an
    	// image.
    	int result = 0;
    	
    	result = isBig ? R.drawable.rio_photo_big_default_p_eng : R.drawable.rio_photo_small_default_p_eng;
    	
   	 	String langCode = null;
    	// appLangCode may be null before the language is known, and then the English default
    	// stays.
    	if(RioBaseApplication.appLangCode != null) langCode = RioBaseApplication.appLangCode.getCode();
   	 	
   	 	if(!TextUtils.isEmpty(langCode)){
   	 		if(LangCode.POR.getCode().equals(langCode)){
   	 			result = isBig ? R.drawable.rio_photo_big_default_p_por : R.drawable.rio_photo_small_default_p_por;
   	 		}else if(LangCode.FRA.getCode().equals(langCode)){
   				result = isBig ? R.drawable.rio_photo_big_default_p_fra : R.drawable.rio_photo_small_default_p_fra;
   	 		}else if(LangCode.ESP.getCode().equals(langCode)){
   				result = isBig ? R.drawable.rio_photo_big_default_p_spa : R.drawable.rio_photo_small_default_p_spa;
   	 		}
   	 		
   	 	}
    	
    	return result;
    }
    
    public static void addOnGlobalLayoutListener(View view, Runnable backgroundRunnable) {
        // The view and runnable are handed to the runner, which decides when the runnable runs.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutRunner(view, backgroundRunnable));
    }

	public static void addOnGlobalLayoutListenerRetry(View view, Runnable runnable, int sleepRetry) {
		// Same as above, with sleepRetry also passed to the retry runner.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutRetryRunner(sleepRetry, view, runnable));
	}

    public static void addOnPreDrawListener(View view, Runnable backgroundRunnable) {
        // Registered as a pre-draw listener, so it is called before the tree is drawn rather than
        // after layout.
        view.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawRunner(view, backgroundRunnable));
    }

	public static void addOnPreDrawListenerRetry(View view, Runnable runnable, int sleepRetry) {
		view.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawRetryRunner(sleepRetry, view, runnable));
	}    
    
    public static boolean isCanClick(){
    	return isCanClick(500);
    }
    
    public static boolean isCanClick(int milliseconds){
    	return true;
    }
    
    /**
     * Removing a pending 1801 first means only one is queued at a time, and each call restarts the
     * delay.
     */
    public static void setForcePassDelayTime(int milliseconds){
    	if(mainHandler.hasMessages(1801)){
    		mainHandler.removeMessages(1801);
    	}
   		mainHandler.sendEmptyMessageDelayed(1801, milliseconds);
    }
    
    /*
     * 이미지 사이즈 파라메터
     */
    public static String getImageSizeParams(){
    	String strOut = "";
    	
    	// Thresholds are in pixels of the window width: a phone 1440 wide gets "imagesize=M" and
    	// one 1000 wide gets "S".
    	int windowWidth = SBDeviceInfo.getWidth();
    	
    	
    	// Tablets have only two sizes, so any width of 2560 or more maps to M, never L.
    	if(BuildConst.IS_TABLET){ 
    		strOut = "imagesize=" + (windowWidth < 2560 ? "S" : "M");
    	}else{   		
    		strOut = "imagesize=" + (windowWidth < 1080 ? "S" : (windowWidth < 2560 ? "M" : "L"));
    	}

    	return strOut;
    }
}
