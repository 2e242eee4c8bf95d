/*
 * A horizontally scrolling strip of text tabs with small square dividers between them. initLayout
 * picks pixel sizes for tablet or phone and builds an inner horizontal LinearLayout. setTitle
 * fills that layout with one tab per title and only then attaches it as the scroll view's child.
 * Each tab's clicks go to a ScrollTabForwardClickListener built around this ScrollTab. The static
 * getScrollTabListener hands out the listener stored by setOnScrollTabListener.
 * setSelectBackground marks exactly one tab as selected, using the tab-divider-tab child order
 * that setTitle produces.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.listener.OnScrollTabListener;

import unnamed.ScrollTabForwardClickListener;

/**
 * File        : ScrollTab.java
 * Description : Display tab menu that can scroll left and right.
 */
public class ScrollTab extends HorizontalScrollView{

    private LinearLayout container;
    private OnScrollTabListener listener;
    private int tabTextSize;
    private int tabHeight;
    private int dividerSize;
    private int tabMargin;
    private int dividerMargin;


    /**
     * Returns the listener last passed to setOnScrollTabListener, or null if none was set.
     */
    public static OnScrollTabListener getScrollTabListener(ScrollTab scrollTab) {
        return scrollTab.listener;
    }

    public ScrollTab(Context context) {
        this(context, null);
    }

    public ScrollTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain into this one, so initLayout runs exactly once per instance
     * whichever constructor is used.
     */
    public ScrollTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLayout();
    }

    private void initLayout() {

        int topPadding;
        // One flag chooses between two fixed dimension sets. All values are fetched as whole
        // pixels, and tabTextSize is later applied with COMPLEX_UNIT_PX so that it is not scaled a
        // second time.
        if (BuildConst.IS_TABLET) {
            tabTextSize = getResources().getDimensionPixelSize(R.dimen._20px);
            tabHeight = getResources().getDimensionPixelSize(R.dimen._46px);
            dividerSize = getResources().getDimensionPixelSize(R.dimen._2px);
            dividerMargin = getResources().getDimensionPixelSize(R.dimen._18px);
            tabMargin = getResources().getDimensionPixelSize(R.dimen._38px);
            topPadding = getResources().getDimensionPixelSize(R.dimen._20px);
        } else {
            tabTextSize = getResources().getDimensionPixelSize(R.dimen._42px);
            tabHeight = getResources().getDimensionPixelSize(R.dimen._144px);
            dividerSize = getResources().getDimensionPixelSize(R.dimen._4px);
            dividerMargin = getResources().getDimensionPixelSize(R.dimen._45px);
            tabMargin = getResources().getDimensionPixelSize(R.dimen._72px);
            topPadding = getResources().getDimensionPixelSize(R.dimen._45px);
        }

        // The container is only created here; it is not added to the scroll view until setTitle
        // has filled it.
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        // The top padding belongs to the scroll view itself, above the tabHeight-tall container.
        setPadding(0, topPadding, 0, 0);

        setBackgroundResource(R.color.white);
    }

    public void setOnScrollTabListener(OnScrollTabListener l) {
        listener = l;
    }

    /**
     * Call at most once per instance. A second call would append more tabs and call addView with a
     * container that already has a parent, which ViewGroup rejects with an IllegalStateException.
     * A null or empty array adds nothing and leaves the strip empty.
     */
    public void setTitle(String[] title) {
        if (title != null && title.length > 0) {
            int len = title.length;
            for (int i = 0; len > i; i++) {

                // Add Text View
                CustomTextView tView = createTabView(title[i]);

                // The zero-based position is stored as an Integer tag, so each clicked view
                // carries its own index.
                tView.setTag(i);

                 // Add Divider
                ImageView divider = createDivider();

                if (container != null) {

                     // Outer margin for the first and the last tab.
                    if (i == 0) {
                        LinearLayout.LayoutParams tempParams = (LinearLayout.LayoutParams) tView.getLayoutParams();
                        tempParams.leftMargin = tabMargin;
                    } else if ((len - 1) == i) {
                        LinearLayout.LayoutParams tempParams = (LinearLayout.LayoutParams) tView.getLayoutParams();
                        tempParams.rightMargin = tabMargin;

                    }

                    container.addView(tView);

                    // Example: three titles give five children in the order tab0, divider, tab1,
                    // divider, tab2. The last tab gets no trailing divider.
                    if (title.length - 1 > i) {
                        container.addView(divider);
                    }
                }
            }

            addView(container);
        }
    }

    /**
     * Builds one tab. Its colour is a ColorStateList, so the text colour can follow view state
     * such as the selected flag that setSelectBackground sets.
     */
    private CustomTextView createTabView(String title) {
        CustomTextView tView = new CustomTextView(getContext());
        tView.setText(title);
        tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tView.setTextColor(getResources().getColorStateList(R.color.text_color_nor_9a9a9a_sel_pre_004a88_dim_669a9a9a));

        tView.setOnClickListener(new ScrollTabForwardClickListener(ScrollTab.this));

        // The tab is as wide as its text and is centred vertically in the tabHeight-tall
        // container.
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLp.gravity = Gravity.CENTER;
        tView.setLayoutParams(tvLp);
        return tView;
    }

    /**
     * The divider is a dividerSize square filled with a colour, with dividerMargin of space on
     * each side.
     */
    private ImageView createDivider() {
        ImageView divider = new ImageView(getContext());
        divider.setBackgroundResource(R.color.color_66000000);

        LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(dividerSize, dividerSize);
        dividerLp.gravity = Gravity.CENTER;
        dividerLp.setMargins(dividerMargin, 0, dividerMargin, 0);
        divider.setLayoutParams(dividerLp);
        return divider;
    }

    /**
     * itemNumber is zero-based. Only TextView children are touched, so the ImageView dividers are
     * skipped. Example: three tabs give five children and itemNumber 1; child 2 gets 2/2 = 1 and
     * is selected, while children 0 and 4 are deselected.
     */
    public void setSelectBackground(int itemNumber) {

        if (container != null && container.getChildCount() > 0) {

            int child = container.getChildCount();

            // This checks the total child count, dividers included, not the number of tabs. With
            // three tabs, itemNumber 3 passes (5 >= 4) but matches no tab, so every tab is
            // deselected. Any itemNumber of 5 or more changes nothing. A negative itemNumber also
            // deselects all.
            if (child >= itemNumber + 1) {
                for(int i = 0; child > i; i++) {

                    View v1 = container.getChildAt(i);

                    if (v1 != null && v1 instanceof TextView) {

                        // Tabs and dividers alternate, so tab k sits at child index 2k.
                        if (i/2 == itemNumber) {
                            v1.setSelected(true);
                        } else {
                            v1.setSelected(false);
                        }
                    }
                }
            }
        }
    }
}
