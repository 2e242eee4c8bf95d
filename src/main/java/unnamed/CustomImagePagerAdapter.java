/*
 * Pager adapter that builds one CustomPhotoView per page from the pager's image list, and clears
 * those views' drawables when pages are destroyed or recycleAll is called. instantiateItem
 * requests the image for its position, adds the view to the container and stores a weak reference
 * at the list index equal to that position. destroyItem and recycleAll later read that list. When
 * the image list is null, the count falls back to 1 and that single page requests an empty string
 * instead of a list entry.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.CustomImageNavigationViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CustomImagePagerAdapter extends PagerAdapter {
	
	final CustomImageNavigationViewPager pager;
	
	/**
	 * Indexed by page position, with null slots for positions never instantiated; weak references
	 * let destroyed views be collected.
	 */
	private ArrayList<WeakReference<ImageView>> imageViews = new ArrayList<WeakReference<ImageView>>();
	
	public CustomImagePagerAdapter(CustomImageNavigationViewPager pager) {
		super();
		
		this.pager = pager;
	}

	public CustomImagePagerAdapter(CustomImageNavigationViewPager pager, Object marker) {
		this(pager);
	}

	@Override
	public int getCount() {
		return CustomImageNavigationViewPager.getImageList(this.pager) != null ? CustomImageNavigationViewPager.getImageList(this.pager).size() : 1;
	}

	@Override
	public int getItemPosition(Object object) {
	    // Returning POSITION_NONE makes the pager treat every page as gone on
	    // notifyDataSetChanged, so all pages are destroyed and rebuilt.
	    return POSITION_NONE;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int defaultImgType = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal();
		// Tablets use the smaller default image type in place of the phone one.
		if(BuildConst.IS_TABLET) {
			defaultImgType = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_83_100.ordinal();
		}
		
		CustomPhotoView photo = new CustomPhotoView(this.pager.getContext(), defaultImgType);
		photo.requestImage(CustomImageNavigationViewPager.getImageList(this.pager) != null ? CustomImageNavigationViewPager.getImageList(this.pager).get(position) : "", position);
		container.addView(photo);
		
		trackView(photo);
		// Keep the reference at the page's position so recycleView finds the right view.
		WeakReference<ImageView> ref = this.imageViews.remove(this.imageViews.size() - 1);
		while(this.imageViews.size() <= position) {
			this.imageViews.add(null);
		}
		this.imageViews.set(position, ref);
		
		return photo;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		recycleView(position);
		container.removeView((View) object);
	}
	
	/**
	 * Each new page view gets a software layer. References are appended here and then moved by
	 * instantiateItem to the index of their page position.
	 */
	private void trackView(ImageView iv) {
		if(iv != null) {
			iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			
			WeakReference<ImageView> ref = new WeakReference<ImageView>(iv);
			this.imageViews.add(ref);
		}
	}
	
	private void recycleView(int position) {
		// get throws unless the list already reaches this position; instantiateItem grows it to at
		// least position + 1 for every page it creates.
		WeakReference<ImageView> ref = this.imageViews.get(position);
		if(ref != null && ref.get() != null) {
			
			ref.get().setBackgroundDrawable(null);
			
			ref.get().setImageDrawable(null);
		}
	}
	
	public void recycleAll() {
		for(WeakReference<ImageView> ref : this.imageViews) {
			if(ref != null && ref.get() != null) {
				
				ref.get().setBackgroundDrawable(null);
				
				ref.get().setImageDrawable(null);
			}
		}
	}

}
