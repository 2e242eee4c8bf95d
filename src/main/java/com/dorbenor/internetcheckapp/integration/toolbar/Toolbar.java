/*
 * A vertical LinearLayout that inflates the toolbar layout into itself and exposes its parts
 * through setters and getters. init runs from all three constructors: it looks up the inflated
 * views, adds the left and right icons and a hidden logo in code, sets a background colour and
 * hides both icons. Icon setters take a drawable resource id, where 0 clears and hides the view,
 * and the text setters hide a view whose text is empty. setType resizes the bar and, for every
 * type except RANK_AND_BRACKETS, empties and hides the container below the bar.
 */
package com.dorbenor.internetcheckapp.integration.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

/**
 * The app's action bar: a left icon (back or menu), a logo, title and subtitle, a date and d-day
 * text, a right icon with extra sub icons beside the side icons, a divider, a container for a
 * custom view under the bar (tabs) and a shadow. Its type sets the bar height (see
 * BaseFragment.getToolbarSize) and the title size.
 */
public class Toolbar extends LinearLayout {

    public enum Type {
        DEFAULT, LARGE, LARGE2, RANK_AND_BRACKETS, POPUP, WEB_VIEW, TITLE_WITH_ICON
    }

    /**
     * Starts as DEFAULT, and setType maps null back to DEFAULT, so getType never returns null.
     */
    private Type type = Type.DEFAULT;

    private View barView;
    private LinearLayout leftIconContainer;
    private LinearLayout rightIconContainer;
    private LinearLayout titleContainer;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView logo;
    private CustomTextView title;
    private CustomTextView subTitle;
    private View dateContainer;
    private CustomTextView dateTitle;
    private CustomTextView dDayTitle;
    private View divider;
    private View shadow;
    private ViewGroup bottomCustomContainer;

    /**
     * Kept only so getLeftClickListener can hand the left listener back; the right listener is set
     * on its view and not stored.
     */
    private View.OnClickListener leftClickListener;

    public Toolbar(Context context) {
        super(context);
        init(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become descendants of this Toolbar and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.toolbar_layout, this, true);
        barView = findViewById(R.id.toolbar);
        leftIconContainer = (LinearLayout) findViewById(R.id.toolbar_left_icon_container);
        rightIconContainer = (LinearLayout) findViewById(R.id.toolbar_right_icon_container);
        titleContainer = (LinearLayout) findViewById(R.id.toolbar_title_container);
        title = (CustomTextView) findViewById(R.id.toolbar_title);
        subTitle = (CustomTextView) findViewById(R.id.toolbar_sub_title);
        dateContainer = findViewById(R.id.toolbar_date_container);
        dateTitle = (CustomTextView) findViewById(R.id.toolbar_date_title);
        dDayTitle = (CustomTextView) findViewById(R.id.toolbar_d_day_title);
        divider = findViewById(R.id.toolbar_divider);
        shadow = findViewById(R.id.toolbar_shadow);
        bottomCustomContainer = (ViewGroup) findViewById(R.id.toolbar_custom_bottom_container);

        // The icons and logo are built in code rather than inflated; the clear methods below tell
        // these base icons apart from added ones by identity.
        leftIcon = newIcon();
        leftIconContainer.addView(leftIcon);
        rightIcon = newIcon();
        rightIconContainer.addView(rightIcon);
        logo = new ImageView(context);
        logo.setVisibility(GONE);
        // Index 0 puts the logo before whatever the layout already placed in the title container.
        titleContainer.addView(logo, 0);

        // getBackground() must never be null: screens set its alpha
        setBackgroundColor(getResources().getColor(R.color.action_bar));
        // Passing 0 hides both icons until a screen sets one.
        setLeftIcon(0);
        setRightIcon(0);
    }

    private ImageView newIcon() {
        ImageView icon = new ImageView(getContext());
        // Width and height both use the normal bar height, so each icon is a square as tall as a
        // DEFAULT bar; CENTER shows the drawable unscaled in the middle.
        int size = getResources().getDimensionPixelSize(R.dimen.toolbar_container_height);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        icon.setScaleType(ImageView.ScaleType.CENTER);
        return icon;
    }

    private static void setIcon(ImageView icon, int resId) {
        // 0 clears the drawable as well as hiding the view, so a hidden icon holds no image.
        if (resId == 0) {
            icon.setImageDrawable(null);
            icon.setVisibility(GONE);
        } else {
            icon.setImageResource(resId);
            icon.setVisibility(VISIBLE);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so both hide the title.
        title.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CustomTextView getTitle() {
        return title;
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
        subTitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CustomTextView getSubTitle() {
        return subTitle;
    }

    /** 0 hides the logo. */
    public void setLogo(int resId) {
        setIcon(logo, resId);
    }

    /** 0 hides the left icon. Returns the icon view. */
    public View setLeftIcon(int resId) {
        setIcon(leftIcon, resId);
        return leftIcon;
    }

    public View getLeftIcon() {
        return leftIcon;
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
        leftIcon.setOnClickListener(listener);
    }

    public View.OnClickListener getLeftClickListener() {
        return leftClickListener;
    }

    /** 0 hides the right icon. Returns the icon view. */
    public View setRightIcon(int resId) {
        setIcon(rightIcon, resId);
        return rightIcon;
    }

    public View getRightIcon() {
        return rightIcon;
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    /** Adds an icon left of the right icon. */
    public void addRightSubIcon(int resId, View.OnClickListener listener) {
        // Each call adds a new view; earlier sub icons stay until clearRightSubIcon.
        ImageView icon = newIcon();
        setIcon(icon, resId);
        icon.setOnClickListener(listener);
        // Index 0 places the newest sub icon leftmost: with A then B added, the order is B, A,
        // then the right icon.
        rightIconContainer.addView(icon, 0);
    }

    /** Removes the icons added beside the left icon. */
    public void clearLeftSubIcon() {
        // Walking from the last index down keeps the indexes still to visit valid after each
        // removeViewAt.
        for (int i = leftIconContainer.getChildCount() - 1; i >= 0; i--) {
            if (leftIconContainer.getChildAt(i) != leftIcon) {
                leftIconContainer.removeViewAt(i);
            }
        }
    }

    /** Removes the icons added by addRightSubIcon. */
    public void clearRightSubIcon() {
        for (int i = rightIconContainer.getChildCount() - 1; i >= 0; i--) {
            // The same reverse walk; the base rightIcon is skipped by identity, so only the added
            // icons go.
            if (rightIconContainer.getChildAt(i) != rightIcon) {
                rightIconContainer.removeViewAt(i);
            }
        }
    }

    /** The date and the d-day text; both empty hide the date. */
    public void setDateText(String date, String dDay) {
        dateTitle.setText(date);
        dDayTitle.setText(dDay);
        // The container shows when either text is non-empty, so a null date with a non-empty d-day
        // still shows it.
        dateContainer.setVisibility(TextUtils.isEmpty(date) && TextUtils.isEmpty(dDay) ? GONE : VISIBLE);
    }

    public View getTitleContainer() {
        return titleContainer;
    }

    public View getDivider() {
        return divider;
    }

    public void showShadow() {
        shadow.setVisibility(VISIBLE);
    }

    public void hideShadow() {
        shadow.setVisibility(GONE);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type == null ? Type.DEFAULT : type;
        // LARGE, LARGE2 and RANK_AND_BRACKETS use the large height; every other type, DEFAULT
        // included, uses the normal height.
        boolean large = this.type == Type.LARGE || this.type == Type.LARGE2 || this.type == Type.RANK_AND_BRACKETS;
        ViewGroup.LayoutParams params = barView.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(large ? R.dimen.toolbar_large_container_height : R.dimen.toolbar_container_height);
        // Setting the params back makes the view lay out again with the new height; changing the
        // height field alone does not request a layout.
        barView.setLayoutParams(params);
        // The dimension is read in pixels, so COMPLEX_UNIT_PX applies it as is instead of scaling
        // it a second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.toolbar_title_textSize));
        // Only RANK_AND_BRACKETS keeps a bottom view set earlier; for any other type, call
        // setBottomCustomView after setType or the view is removed.
        if (this.type != Type.RANK_AND_BRACKETS) {
            bottomCustomContainer.removeAllViews();
            bottomCustomContainer.setVisibility(GONE);
        }
    }

    /** Puts a view (tabs) under the bar; null removes it. */
    public void setBottomCustomView(View view) {
        // Clearing first means the container holds at most one view at a time.
        bottomCustomContainer.removeAllViews();
        if (view != null) {
            bottomCustomContainer.addView(view);
            bottomCustomContainer.setVisibility(VISIBLE);
        } else {
            bottomCustomContainer.setVisibility(GONE);
        }
    }

    public ViewGroup getBottomCustomContainer() {
        return bottomCustomContainer;
    }
}
