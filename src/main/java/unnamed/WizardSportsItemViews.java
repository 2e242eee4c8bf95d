/*
 * Holds the icon, title and check views of one sports list item, which are read and written
 * through static accessors that take the holder as their first argument. Each setter stores the
 * view and returns it, so the caller can assign and use it in one expression.
 */
package unnamed;

import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardSportsAdapter;

public class WizardSportsItemViews {
    private ImageView iconView;
    private CustomTextView titleView;
    private ImageView checkView;

    final WizardSportsAdapter adapter;

    /**
     * The public constructor delegates to this one and ignores its WizardSportsTextSizeTask
     * argument, so that argument may be null.
     */
    private WizardSportsItemViews(WizardSportsAdapter adapter) {
        this.adapter = adapter;
    }

    public WizardSportsItemViews(WizardSportsAdapter adapter, WizardSportsTextSizeTask task) {
        this(adapter);
    }

    public static ImageView setIconView(WizardSportsItemViews views, ImageView iconView) {
        views.iconView = iconView;
        return views.iconView;
    }

    public static CustomTextView getTitleView(WizardSportsItemViews views) {
        return views.titleView;
    }

    public static CustomTextView setTitleView(WizardSportsItemViews views, CustomTextView titleView) {
        views.titleView = titleView;
        return views.titleView;
    }

    public static ImageView getIconView(WizardSportsItemViews views) {return views.iconView;}

    public static ImageView setCheckView(WizardSportsItemViews views, ImageView checkView) {
        views.checkView = checkView;
        return views.checkView;
    }
    
    public static ImageView getCheckView(WizardSportsItemViews views) { return views.checkView;    }
}
