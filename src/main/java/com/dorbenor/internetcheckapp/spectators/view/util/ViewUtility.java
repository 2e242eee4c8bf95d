package com.dorbenor.internetcheckapp.spectators.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnBackListener;

import java.util.Locale;

import unnamed.ProgressDialogKeyListener2;
import unnamed.BackClickListener3;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Collection of helper functions which views often need.
 */
public final class ViewUtility {

    /**
     * @param view the view of cleared
     */
    public static void clearView(View view) {
        // Detaching the drawable callback stops the background from keeping a reference to this
        // view.
        if (view != null && view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        removeChildViews(view);
    }

    private static boolean shareRequest = false;

    public static boolean isShareRequest() {
        return shareRequest;
    }

    public static void setShareRequest(boolean shareRequest) {
        ViewUtility.shareRequest = shareRequest;
    }

    /**
     * @param view target view to remove its child views
     */
    private static void removeChildViews(View view) {
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
        // Its children are managed by its adapter.
        if (view != null && (view instanceof ViewGroup)
                && !(view instanceof AdapterView)) {
            // Descendants are emptied depth-first before this group drops its own children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childView = ((ViewGroup) view).getChildAt(i);
                removeChildViews(childView);
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    private ViewUtility() {
        // no construction
    }

    /**
     * Draw indicator for the given view pager by creating a LinearLayout holding one indicator
     * View per pager and adding it to target.
     * The selected view from indicator is enabled.
     *
     * @param context context of view
     * @param target view which indicator will be added onto
     * @param size the count of indicator which means how many pagers it contains
     * @param selected index of the view to be enabled
     * @param padding left margin of each indicator view
     */
    public static LinearLayout drawIndicatorsPagers(final Context context, LinearLayout target,
            int size, int selected, int padding) {
        // A new holder is built on every call. Old indicators in target are removed first, so
        // repeated calls do not stack rows.
        LinearLayout bgHost = new LinearLayout(context);
        bgHost.setOrientation(LinearLayout.HORIZONTAL);

        target.removeAllViews();

        int sizePx;
        // Phones use the 18px dimension for each square indicator, and other devices use 12px.
        if (DeviceUtil.getInstance(context).isSmartPhone()) {
            sizePx = context.getResources().getDimensionPixelSize(R.dimen._18px);
        } else {
            sizePx = context.getResources().getDimensionPixelSize(R.dimen._12px);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizePx, sizePx);
        // Only a left margin is set, so the first indicator is also offset from the holder's edge.
        params.setMargins(padding, 0, 0, 0);

        // All indicators share one LayoutParams instance.
        for (int i = 0; i < size; i++) {
            View imgView = createIndicatorView(context);
            imgView.setEnabled(false);
            bgHost.addView(imgView, params);
        }
        target.addView(bgHost);

        // When size is 0 nothing is selected. Otherwise selected must lie in 0..size-1, or
        // getChildAt returns null.
        if (bgHost.getChildCount() > 0) {
            bgHost.getChildAt(selected).setEnabled(true);
        }
        return bgHost;
    }

    /**
     * Create View, the indicator of the view pager.
     *
     * @param context
     * @return View
     */
    private static View createIndicatorView(final Context context) {
        View view;
        view = new View(context);
        view.setBackgroundResource(R.drawable.custom_radio_button_indicator);
        return view;
    }

    /**
     * Consolidates the common configurations for toolbar which are used all through the
     * app.
     *
     * @param context the context need to get resources
     * @param toolbar Toolbar
     * @param resources Resources from current context
     * @param resId title resource's id
     * @param background resource id of background color
     * @param activity activity used by the back button, or null
     * @param onBackListener back button listener, or null
     */
    private static void setupToolbar(@NonNull final Context context, @NonNull Toolbar toolbar,
            @NonNull Resources resources, @StringRes int resId, @ColorRes int background,
            Activity activity, OnBackListener onBackListener) {
        toolbar.setBackgroundColor(ContextCompat.getColor(context, background));
        toolbar.setLeftIcon(R.drawable.rio_ac_ic_back_selector);
        // The back handler receives whichever of the activity or the listener the caller supplied.
        // The other one is null.
        toolbar.setLeftOnClickListener(new BackClickListener3(activity, onBackListener));
        // A resId of 0 means no title, and an empty title is set.
        if (resId != 0 && resources != null) {
            // Titles are upper-cased using the device's default locale.
            toolbar.setTitle(resources.getString(resId).toUpperCase(Locale.getDefault()));
        } else {
            toolbar.setTitle("");
        }
    }

    /**
     * Consolidates the common configurations for setting up toolbar including title
     * navigation and back button navigation.
     *
     * @param activity the activity consists of the target activity
     * @param resId title resource's id
     * @param toolbarId Id of the target toolbar
     * @param background resource id of background color
     */
    public static void configureDefaultToolBar(@NonNull Activity activity,
            @IdRes int toolbarId, @StringRes int resId, @ColorRes int background) {
        Toolbar toolbar = (Toolbar) activity.findViewById(toolbarId);
        // The activity serves as both the context and the back target, with no listener.
        setupToolbar(activity, toolbar, activity.getResources(), resId,
                background, activity, null);
    }

    /**
     * Consolidates the common configurations for setting up toolbar including title
     * navigation and back button navigation.
     *
     * @param view the view consists of the target reference nodes
     * @param listener Back button navigation listener if need else null
     * @param toolbarId Id of the target toolbar
     * @param resId title resource's id
     * @param background resource id of background color
     */
    public static void configureDefaultToolBar(@NonNull View view,
            @NonNull OnBackListener listener, @IdRes int toolbarId, @StringRes int resId,
            @ColorRes int background) {
        Toolbar toolbar = (Toolbar) view.findViewById(toolbarId);
        // If no toolbar with this id exists in the view, nothing is configured.
        if (toolbar != null) {
            setupToolbar(view.getContext(), toolbar,
                    view.getResources(), resId, background, null, listener);
        }

    }

    public static SlideTabViewPager configureSpectatorsViewPager(@NonNull Activity activity,
            @IdRes int idRes) {
        SlideTabViewPager sliderTab;
        try {
            // Returns null if the id is not found. The style is applied only to a view that
            // exists.
            sliderTab = (SlideTabViewPager) activity.findViewById(idRes);
            if (sliderTab != null) {
                sliderTab.setCustomTabStyle(R.color.color_primary,
                        R.color.orange_spectator_info,
                        R.color.text_color_nor_e7af87_sel_pre_47922);
            }
        } catch (ClassCastException ccex) {
            // A view with this id that is not a SlideTabViewPager is reported as
            // IllegalArgumentException.
            throw new IllegalArgumentException(
                    "Error in SlideTabViewPager cast.");
        }
        return sliderTab;
    }

    /**
     * Set text view font as Roboto Regular.
     */
    public static void applyRobotoFontInTextView(@NonNull Context context,
            @NonNull TextView view) {
        SpectatorsFonts fonts = SpectatorsFonts.getInstance(context,
                "fonts/Roboto-Regular.ttf");
        view.setTypeface(fonts.getTypeface());
    }

    /**
     * Shared across the whole process. It starts at 0, which equals DialogType.NONE, so no dialog
     * is recorded until setDialogOnTop is called.
     */
    private static int dialogState;

    /**
     * Callers reset the state to NONE themselves.
     */
    public static void clearDialog() {
        dialogState = ViewUtility.DialogType.NONE;
    }

    public static boolean hasNoDialog() {
        return getDialogState() == ViewUtility.DialogType.NONE;
    }

    @ViewUtility.DialogType
    private static int getDialogState() {
        return dialogState;
    }

    /**
     * Records which dialog type is showing. Only the latest value is kept, with no stack.
     */
    public static void setDialogOnTop(@ViewUtility.DialogType int onTop) {
        ViewUtility.dialogState = onTop;
        ViewUtility.dialogState = onTop;
    }

    // Shows an info dialog about the location permission.
    public static void alertLocationPermission(Context context) {
        // A null context shows nothing.
        if (context != null) {
            showInfoDialog(context,
                    context
                            .getString(R.string.title_dialog_location_permission),
                    createMessageText(context,
                            R.string.message_dialog_location_permission),
                    context.getString(R.string.dialog_error_btn_ok
                    )
            );
        }
    }

    public static void alertStoragePermission(Context context) {
        if (context != null) {
            showInfoDialog(context,
                    context
                            .getString(R.string.title_dialog_storage_permission),
                    createMessageText(context,
                            R.string.message_dialog_storage_permission),
                    context.getString(R.string.dialog_error_btn_ok
                    )
            );
        }
    }

    /**
     * Shows the user info dialog and this is an internal function which helps
     * to remove duplicated code blocks.
     *
     * @param context the context in where the dialog appears
     * @param titleRes title of dialog
     * @param messageRes details of title
     * @param btnText positive text button inside dialog
     */
    private static void showInfoDialog(Context context,
            CharSequence titleRes, CharSequence messageRes, CharSequence btnText) {
        if (context != null) {
            // The dialog is shown only if the call returned one.
            AlertDialog dialog = com.dorbenor.internetcheckapp.integration.dialog.DialogUtil
                    .info(context,
                            titleRes,
                            messageRes,
                            btnText);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Obtains text from the given string resource and makes it spannable text (gray color).
     *
     * @param context for reading resource
     * @param resId including id of the source
     * @return stylish CharSequence
     */
    private static CharSequence createMessageText(Context context, @StringRes int resId) {
        CharSequence messageText = context.getString(resId);
        Spannable spannable = new SpannableString(messageText);
        // The gray span covers the whole text. SPAN_EXCLUSIVE_INCLUSIVE extends it over text
        // appended at the end.
        spannable.setSpan(new ForegroundColorSpan(Color.GRAY), 0, messageText.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        messageText = spannable;
        return messageText;
    }

    /**
     * Creates a key event listener to handle back button press of device.
     *
     * @param dialog Parent dialog UI
     * @param activity Caller activity
     * @return KeyListener which contains back button listening
     */
    public static DialogInterface.OnKeyListener getProgressOnKeyListener(final ProgressDialog dialog,
            final FragmentActivity activity) {
        return new ProgressDialogKeyListener2(dialog, activity);
    }

    /**
     * If you want to get an instance of DisplayMetrics by using a Context variable, you can
     * use this method to do directly. DisplayMetrics contain a great deal of information about
     * the screen width, height, and the display density.
     *
     * @param context Context holding the display
     * @return DisplayMetrics within which paired with current screen
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // A new DisplayMetrics object is filled on each call, so callers may keep or change it.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * Inflate the header view.
     *
     * @param context Context to inflate view
     * @param root root container view
     * @return view for the header
     */
    public static View createFreeEntranceSportsHeaderView(Context context, ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so root only supplies layout params. The caller adds the view
        // itself.
        return inflater.inflate(R.layout.fragment_free_entrance_sports_header,
                root, false);
    }

    /**
 * Helper interface to have view dialog {@link ViewUtility} by enlisting it instead of
 * passing raw integers.
 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {

    /**
     * When there is no {@link android.app.Dialog} on the current view.
     */
    int NONE = 0;
    /**
     * Values must stay distinct from NONE, which hasNoDialog compares against.
     */
    int SHARE_PLACE = 1;
    int PDF_DIALOG = 2;
    }
}
