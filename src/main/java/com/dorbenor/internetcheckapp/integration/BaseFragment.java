/*
 * Abstract base for the app's fragments. It wraps each subclass's content in a shared layout that
 * adds an empty-message container and an inner progress overlay, pads that layout below the host
 * toolbar, and offers helpers for the progress dialog, sharing, video players and reserve keys.
 * Subclasses supply content through onBaseCreateView and finish setup in onBaseViewCreated,
 * because onViewCreated is final. The UI helpers post their work through mActivity.runOnUiThread
 * and skip it while mActivity is null. The exception is showEmptyView, which stores its message
 * for onCreateView; innerProgressCount and that stored message keep state across view recreation.
 */
package com.dorbenor.internetcheckapp.integration;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.ConfigConstants;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractActivity;
import com.dorbenor.internetcheckapp.integration.slidingmenu.listener.MenuBarEventListener;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.PermissionUtils;
import com.dorbenor.internetcheckapp.integration.utils.PostTask;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import unnamed.DialogBackKeyListener;
import unnamed.HideProgressContainerRunnable;
import unnamed.SetIndeterminateDrawableRunnable;
import unnamed.ShowEmptyTextRunnable;
import unnamed.HideEmptyContainerRunnable;
import unnamed.FixedFragmentGetter;
import unnamed.DismissDialogListener;
import unnamed.OpenSamsungAppsListener;
import unnamed.ShareUrlResultListener;
import unnamed.StoragePermissionResultListener;
import unnamed.ShowProgressRunnable;
import unnamed.TranslateActionModeCallback;
import unnamed.SetProgressVisibilityRunnable;
import unnamed.HideProgressRunnable;
import unnamed.HideProgressImmediateRunnable;
import unnamed.ShowInnerProgressRunnable;

//최상위 Frag
public abstract class BaseFragment extends Fragment {
    /**
     * Evaluated per instance, so it holds the concrete subclass's simple name rather than
     * BaseFragment.
     */
    public final String TAG = this.getClass().getSimpleName(); //To specify class in Log.
    //request code in requesting Runtime permission
    private final int permissionRequestCode = 198;

    /**
     * Created in onCreate for the activity attached at that time. The static getProgressDialog and
     * setProgressDialog accessors let outside code read or replace it, and onDestroy hides it
     * immediately.
     */
    private ProgressDialog progressDialog;
    private Toolbar.Type toolbarType;

    /**
     * These two fields hold a pending empty-view message and size. showEmptyView fills them while
     * mActivity is null, onCreateView shows them and then resets them, and hideEmptyView discards
     * them.
     */
    protected int mCallEmptyViewOnCreateViewBeforeTextSize; //delegate protected variable on onCreateView method
    protected String mCallEmptyViewOnCreateViewBeforeString; //delegate protected variable on onCreateView method
    /**
     * Set once in onCreate to the creation time in milliseconds as a decimal string. setReserveKey
     * appends it, so all keys made by one fragment instance share the same suffix.
     */
    public String mCurrentTime; //current Time

    /**
     * Minimum number of milliseconds between patch checks in isNeedPatchUpdate. At 0, any
     * non-negative elapsed time passes.
     */
    protected final long UPDATE_CHECK_TIME = 0L;
    /**
     * The share request in flight. shareViaShortUrl starts a new request only while this is null,
     * and outside that method the field is written only through setShareTask.
     */
    private PostTask shareTask;

    /**
     * The listener last registered with an AbstractActivity host, kept so that onDestroy can
     * remove it.
     */
    private MenuBarEventListener menuBarEventListener;
    /**
     * Number of showInnerProgress calls minus hideInnerProgress calls. It has no floor, and
     * onCreateView shows the inner progress view only when it is above zero.
     */
    private int innerProgressCount = 0;
    /**
     * Parent that receives the view returned by onBaseCreateView.
     */
    private FrameLayout contentsContainer;
    /**
     * When false, getToolbar returns null and getToolbarSize returns 0.
     */
    private boolean toolbarEnabled = true;
    /**
     * Read only in onViewCreated, so it must be set before the view is created. It decides whether
     * the top padding is cleared or the toolbar height is added.
     */
    private boolean collapsingHeaderVisible = false;

    public ProtocolBaseSetListener mProtocolBaseSetListener;

    /**
     * Tracks attachment: set in onAttach and cleared in onDetach. Most UI helpers test it and do
     * nothing while it is null.
     */
    public Activity mActivity = null;
    /**
     * These views come from the shared layout and stay null until onCreateView runs.
     */
    public FrameLayout mEmptyContainer;
    public CustomTextView mEmptyText;
    public FrameLayout mInnerProgressContainer;

    /**
     * Separator placed between a caller value and mCurrentTime in reserve keys. The getters split
     * on its last occurrence.
     */
    private final String reserveKeySeparator = "|";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentTime = String.valueOf(System.currentTimeMillis());

        progressDialog = new ProgressDialog(getActivity());
        //커스텀다이얼로그의 backPressKey를 재정의한다.
        progressDialog.setOnKeyListener(new DialogBackKeyListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fragments are attached before onCreate runs, so this is already set when onCreate builds
        // the progress dialog.
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, the posting helpers do nothing and showEmptyView stores its message
        // instead of showing it.
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shared wrapper layout. The subclass content is created separately and added into
        // contentsContainer below.
        View rootView = inflater.inflate(R.layout.base_progress_fragment, container, false);

        contentsContainer = (FrameLayout) rootView.findViewById(R.id.base_progress_contents_container);
        mEmptyContainer = (FrameLayout) rootView.findViewById(R.id.base_empty_view_container);
        mInnerProgressContainer = (FrameLayout) rootView.findViewById(R.id.base_progress_view);

        mEmptyText = (CustomTextView) rootView.findViewById(R.id.base_empty_view_text);

        // Picks a tablet or phone dimension for the empty text before any pending message below is
        // shown.
        if (BuildConst.IS_TABLET) {
            mEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX
                    , RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._20px));
        } else {
            mEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX
                    , RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._48px));
        }
        // Replays a message that showEmptyView stored before the view existed; an empty stored
        // string is not replayed. The fields are then reset so the message is not shown again when
        // the view is recreated.
        if (!TextUtils.isEmpty(mCallEmptyViewOnCreateViewBeforeString)) {
            showEmptyView(mCallEmptyViewOnCreateViewBeforeString, mCallEmptyViewOnCreateViewBeforeTextSize);
            mCallEmptyViewOnCreateViewBeforeString = null;
            mCallEmptyViewOnCreateViewBeforeTextSize = 0;
        }
        // Subclasses must not attach the returned view to the container themselves, for example by
        // inflating with attachToRoot set to false. This line adds it, and a view that already has
        // a parent cannot be added again. The default returns null, which leaves the container
        // empty.
        View content = onBaseCreateView(inflater, contentsContainer, savedInstanceState);
        if (content != null) {
            contentsContainer.addView(content);
        }
        // Restores the overlay from the counter, so progress shown before or across a view
        // recreation stays visible. For example, two shows and one hide leave a count of 1, so the
        // overlay is visible.
        if (innerProgressCount > 0) {
            mInnerProgressContainer.setVisibility(View.VISIBLE);
        } else {
            mInnerProgressContainer.setVisibility(View.GONE);
        }

        //좌우 padding 추가(tablet 제외)
        if (!BuildConst.IS_TABLET) {
            // Replaces only the left and right padding; the container's existing top and bottom
            // padding are kept.
            Resources resources = RioBaseApplication.getContext().getResources();
            mEmptyContainer.setPadding(resources.getDimensionPixelSize(R.dimen._75px), mEmptyContainer.getPaddingTop(),
                    resources.getDimensionPixelSize(R.dimen._75px), mEmptyContainer.getPaddingBottom());
        }

        return rootView;
    }

    public void onBackPressedInDialog(){
        //Overriding
    }

    public View onBaseCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null;}

    //이하 override 방지를 위해 final 선언.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // getView() here is the wrapper root returned by onCreateView, so the padding applies to
        // the whole layout. A collapsing header sets the top padding to zero; otherwise the
        // toolbar height is added to the current top padding.
        if (collapsingHeaderVisible) {
            clearToolbarPadding();
        } else {
            applyToolbarPadding();
        }

        onBaseViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        //appLangCode값에 따라 locale을 설정해준다.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        // Locale and time zone are refreshed on every resume, so a change made while this fragment
        // was in the background applies when it returns.
        RioBaseApplication.timeZone = TimeUtility.getTimeZone();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy runs before onDetach, so mActivity is still set and the listener can still be
        // removed from the host.
        releaseMenuBarEventListener();
        if (progressDialog != null)
            progressDialog.hideImmediate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils keeps one listener per request code. remove both fetches the listener
        // and unregisters it, so a registered listener receives one result. Codes without a
        // listener go to the default Fragment handling.
        if (PermissionUtils.PERMISSION_REQUEST_MAP.containsKey(requestCode)) {
            PermissionUtils.PERMISSION_REQUEST_MAP.remove(requestCode).onPermissionsResult(requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Called after the view has been created and the toolbar padding has been applied.
     */
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Apply toolbar size as top padding of the fragment view.
     */
    private void applyToolbarPadding() {
        // Adds to the top padding rather than replacing it, so the layout's own top padding stays
        // and a second call would add the toolbar height again. The isAdded and null checks skip
        // the work when the fragment is detached or has no view yet.
        if (this.isAdded()) {
            int toolbarSize = getToolbarSize();
            View view = getView();
            if (view != null) {
                view.setPadding(view.getPaddingLeft(), toolbarSize + view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    /**
     * Clear padding that applied for collapsing header view.
     */
    private void clearToolbarPadding() {
        // Sets the top padding to exactly zero, which also discards any top padding the layout
        // defines itself.
        if (this.isAdded()) {
            View view = getView();
            if (view != null) {
                view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    /**
     * Removes MenuBarEventListener which is added in {@link #setMenuBarEventListener(MenuBarEventListener)}.
     */
    private void releaseMenuBarEventListener() {
        // Only removes a listener stored by setMenuBarEventListener, and only from an
        // AbstractActivity host.
        if (mActivity != null && mActivity instanceof AbstractActivity && menuBarEventListener != null) {
            ((AbstractActivity) mActivity).removeMenuBarEventListener(menuBarEventListener);
        }
    }

    /**
     * Shortens the long url and shares the content.
     *
     * @param longUrl The url which should be shortened for sharing.
     * @param title header in popup window (optional)
     * @param content The content(message body) of sharing.
     */
    private void shareViaShortUrl(final String longUrl, final String title, final String subject, String content, final Bitmap mediaUrl) {
        // A second share is ignored while one is in flight, because shareTask stays set until
        // setShareTask changes it. The request body is the Gson JSON of a PostTask.LongUrl
        // carrying longUrl, posted to the shortener endpoint; a non-empty SERVER_SHORTENER
        // replaces the default endpoint. ShareUrlResultListener receives the title, subject,
        // content and bitmap for the result, and the progress dialog is shown after the request
        // starts.
        if (shareTask == null) {
            String url = "https://www.googleapis.com/urlshortener/v1/url?key=YOUR_API_KEY";
            if (!TextUtils.isEmpty(ConfigConstants.SERVER_SHORTENER)) url = ConfigConstants.SERVER_SHORTENER;
            ShareUrlResultListener listener = new ShareUrlResultListener(this, title, subject, content, mediaUrl);
            shareTask = new PostTask(getContext(), listener);
            PostTask.LongUrl param = new PostTask.LongUrl();
            param.longUrl = longUrl;

            Gson gson = new Gson();
            shareTask.execute(url, gson.toJson(param));
            showProgress();
        }
    }

    /**
     * toolbar alpha값 초기화
     */
    public void initToolbarAlpha() {
        // 255 is the fully opaque value on the 0 to 255 Drawable alpha scale.
        setToolbarAlpha(255);
    }

    /**
     * toolbar alpha값 변경
     */
    public void setToolbarAlpha(int value) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // Changes only the background drawable's alpha; the title and icons keep theirs. Does
            // nothing when no toolbar is found.
            toolbar.getBackground().setAlpha(value);
        }
    }

    /**
     * Get size of action bar
     *
     * @return size of action bar
     * @see R.dimen#toolbar_container_height
     */
    public int getToolbarSize() {
        final int toolbarSize;

        Toolbar.Type type = null;

        // The live toolbar's type takes priority, and toolbarType is the fallback when no toolbar
        // is found. The height is 0 when toolbars are disabled or neither source gives a type.
        if (getToolbar() != null) {
            type = getToolbar().getType();
        } else if (toolbarType != null) {
            type = toolbarType;
        }

        if (type != null && toolbarEnabled) {
            Resources resources = RioBaseApplication.getContext().getResources();
            // LARGE and LARGE2 share the large height, RANK_AND_BRACKETS adds a date/time band on
            // top of it, and any other type gets the standard height.
            if (Toolbar.Type.LARGE.equals(type) || Toolbar.Type.LARGE2.equals(type)) {
                toolbarSize = resources.getDimensionPixelSize(R.dimen.toolbar_large_container_height);
            } else if (Toolbar.Type.RANK_AND_BRACKETS.equals(type)) {
                // Band height: phones add _243px, tablets add _96px in portrait and nothing in
                // landscape. So a landscape tablet with RANK_AND_BRACKETS gets the plain large
                // height.
                int datetimeSize = 0;
                if (BuildConst.IS_TABLET) {
                    if (!SBDeviceInfo.isDisplayLandscape()) {
                        datetimeSize = resources.getDimensionPixelSize(R.dimen._96px);
                    }
                } else {
                    datetimeSize = resources.getDimensionPixelSize(R.dimen._243px);
                }
                toolbarSize = resources.getDimensionPixelSize(R.dimen.toolbar_large_container_height) + datetimeSize;
            } else {
                toolbarSize = resources.getDimensionPixelSize(R.dimen.toolbar_container_height);
            }
        } else {
            toolbarSize = 0;
        }

        return toolbarSize;
    }

    protected int getScreenHeight() {
        int screenHeight = 0;
        if (mActivity != null) {
            // Returns 0 while detached. View.getHeight also returns 0 before the first layout
            // pass.
            screenHeight = mActivity.findViewById(android.R.id.content).getHeight();
        }
        return screenHeight;
    }

    /**
     * Retrieves {@link Toolbar}
     */
    public Toolbar getToolbar() {
        // Only the two host types shown here expose a toolbar. Any other host, or toolbarEnabled
        // set to false, gives null.
        if (toolbarEnabled) {
            FragmentActivity activity = getActivity();
            if (activity instanceof AbstractActivity) {
                return ((AbstractActivity) activity).getToolbar();
            } else if (activity instanceof SubActivity) {
                return ((SubActivity) activity).getToolbar();
            }
        }
        return null;
    }

    protected Toolbar getToolbarSubActivity() {
        if (toolbarEnabled) {
            FragmentActivity activity = getActivity();
            // Unlike getToolbar, this returns null for an AbstractActivity host.
            if (activity instanceof SubActivity) {
                return ((SubActivity) activity).getToolbar();
            }
        }
        return null;
    }

    /**
     * Adds {@link MenuBarEventListener} on its {@link Activity}.
     */
    protected void setMenuBarEventListener(MenuBarEventListener menuBarEventListener) {
        // The listener is stored and registered only on an AbstractActivity host; on other hosts
        // it is ignored. This keeps releaseMenuBarEventListener in step with what was actually
        // added.
        if (mActivity != null && mActivity instanceof AbstractActivity) {
            this.menuBarEventListener = menuBarEventListener;
            ((AbstractActivity) mActivity).addMenuBarEventListener(menuBarEventListener);
        }
    }

    /**
     * Requests share action via given parameter.
     *
     * @param longUrl Url for sharing
     * @param title Title on popup window (optional)
     * @param subject Subject(title) of sharing message
     * @param content Content(body) of sharing message
     * @param mediaUrl Image contained in sharing message
     */
    public void requestShareSNS(String longUrl, final String title, final String subject, final String content, final Bitmap mediaUrl) {
        Context context = RioBaseApplication.getContext();
        // Runtime permissions start at API 23 (M). Below that, or when both storage permissions
        // are already held, sharing starts at once. Otherwise both permissions are requested
        // together even if only one is missing, and the share arguments travel in
        // StoragePermissionResultListener.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && (!PermissionUtils.checkPermission(context
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                || !PermissionUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            //Storage 접근 Runtime permission 을 동시에 요청한다.
            PermissionUtils.requestPermissions(this, permissionRequestCode
                    , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , new StoragePermissionResultListener(this, longUrl, title, subject, content, mediaUrl));
        } else {
            shareViaShortUrl(longUrl, title, subject, content, mediaUrl);
        }
    }

    /**
     * reset default style loading indicator
     */
    protected void resetDefaultStyleProgress() {
        if (mActivity != null) {
            // The actual indicator reset happens in ShowProgressRunnable on the UI thread. Nothing
            // happens while detached.
            mActivity.runOnUiThread(new ShowProgressRunnable(this));
        }
    }

    /**
     * Set toolbar type. This type is used by {@link #getToolbarSize()} when {@link #getToolbar()} is null.
     *
     * @param type Type of toolbar
     * @see #getToolbar()
     * @see #getToolbarSize()
     */
    public void setToolbarType(Toolbar.Type type) {
        toolbarType = type;
    }

    /**
     * Set whether the toolbar is used
     *
     * @param visibility use toolbar or not
     */
    public void setToolbarFlag(boolean visibility) {
        // Turning this off also makes getToolbarSize return 0, so setting it before onViewCreated
        // removes the toolbar padding.
        this.toolbarEnabled = visibility;
    }

    /**
     * Set toolbar is use of collapsing header view(scrollable toolbar)
     *
     * @param isVisibleCollapsingHeader visible or gone
     */
    public void setVisibleCollapsingHeader(boolean isVisibleCollapsingHeader) {
        this.collapsingHeaderVisible = isVisibleCollapsingHeader;
    }

    /**
     * Return toolbar is use of collapsing header view(scrollable toolbar)
     */
    public boolean IsVisibleCollapsingHeader() {
        return this.collapsingHeaderVisible;
    }

    /**
     * Sets the translation selection action mode callback on the given text view.
     */
    public void handleTranslator(CustomTextView textView) {
        if (textView != null) {
            // A null text view is ignored. The callback receives this fragment together with the
            // view.
            textView.setCustomSelectionActionModeCallback(new TranslateActionModeCallback(this, textView));
        }
    }

    /**
     * Opens the store page of the given package, falling back to the web page.
     */
    private void openStorePage(String packageName) {
        // Tries the store app's market: scheme first; if no activity handles it, the same package
        // opens as a web page. mActivity is used without a null check, so call this only while
        // attached.
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Show progress dialog
     *
     * @see #showProgress(boolean)
     */
    public void showProgress() {
        showProgress(true);
    }

    /**
     * Show indeterminate progress dialog
     */
    public void showProgress(boolean dimBackground) {
        // The dialog helpers post to the UI thread, so they can be called from background
        // callbacks. showProgress() passes true for dimBackground.
        if (mActivity != null) {
            mActivity.runOnUiThread(new SetProgressVisibilityRunnable(this, dimBackground));
        }
    }

    /**
     * Show inner progress view inside the fragment.<br>
     * Calls are counted and balanced by {@link #hideInnerProgress}.
     */
    public void showInnerProgress() {
        // The count changes even while detached, so onCreateView can restore the right visibility
        // later; only the posted view update is skipped.
        innerProgressCount++;
        if (mActivity != null) {
            mActivity.runOnUiThread(new ShowInnerProgressRunnable(this));
        }
    }

    /**
     * Hide inner progress
     *
     * @see #showInnerProgress
     */
    public void hideInnerProgress() {
        // Keep calls paired with showInnerProgress. The count has no floor, so one show followed
        // by two hides leaves -1, and a later single show raises it only to 0.
        innerProgressCount--;
        if (mActivity != null) {
            mActivity.runOnUiThread(new HideProgressContainerRunnable(this));
        }
    }

    /**
     * Set the custom indeterminate progress drawable.
     *
     * @param drawable A drawable object representing an animated progress bar
     * @param minDurationMillis
     * @param desiredDurationMillis
     */
    public void setCustomIndeterminateDrawable(Drawable drawable, int minDurationMillis, int desiredDurationMillis) {
        if (mActivity != null) {
            // Posted like the other progress helpers, so nothing happens while detached.
            mActivity.runOnUiThread(new SetIndeterminateDrawableRunnable(this, drawable, minDurationMillis, desiredDurationMillis));
        }
    }

    /**
     * Hide progress
     *
     * @see #hideProgressImmediate()
     */
    public void hideProgress() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new HideProgressRunnable(this));
        }
    }

    /**
     * Hide progress immediately.
     */
    public void hideProgressImmediate() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new HideProgressImmediateRunnable(this));
        }
    }

    public void showEmptyView(int id) {
        // Resolves the string through the application context, so this works while detached and
        // the message can be stored for onCreateView.
        showEmptyView(RioBaseApplication.getContext().getResources().getString(id));
    }

    public void showEmptyView(int id, int textSize) {
        showEmptyView(RioBaseApplication.getContext().getResources().getString(id), textSize);
    }

    public void showEmptyView(String message) {
        showEmptyView(message, 0);
    }

    public void showEmptyView(String message, int textSize) {
        // When attached, any pending message is dropped and the new one is posted. When detached,
        // the message replaces any pending one and onCreateView shows it, provided it is not
        // empty.
        if (mActivity != null) {
            mCallEmptyViewOnCreateViewBeforeString = null;
            mCallEmptyViewOnCreateViewBeforeTextSize = 0;
            mActivity.runOnUiThread(new ShowEmptyTextRunnable(this, message, textSize));
        } else {
            //onCreateView에서 표시하도록 보관한다.
            mCallEmptyViewOnCreateViewBeforeString = message;
            mCallEmptyViewOnCreateViewBeforeTextSize = textSize;
        }
    }

    public void hideEmptyView() {
        // Clears a pending message so that a later onCreateView does not show it. The visible
        // container is hidden only while attached.
        if (mCallEmptyViewOnCreateViewBeforeString != null) {
            mCallEmptyViewOnCreateViewBeforeString = null;
            mCallEmptyViewOnCreateViewBeforeTextSize = 0;
        }

        if (mActivity != null) {
            mActivity.runOnUiThread(new HideEmptyContainerRunnable(this));
        }
    }

    public boolean isVisibleEmptyView(){
        // False before onCreateView, once the fragment is no longer added, or while the container
        // is hidden.
        return isAdded() && mEmptyContainer != null && mEmptyContainer.getVisibility() == View.VISIBLE;
    }

    public void setProtocolBaseSetListener(ProtocolBaseSetListener protocolBaseSetListener) {
        mProtocolBaseSetListener = protocolBaseSetListener;
    }

    public void setEmptyViewBackgroundColor(int color) {
        setEmptyViewBackgroundColor(color, true);
    }

    public void setEmptyViewBackgroundColor(int color, boolean clickable) {
        // Has no effect before onCreateView, because the container is still null. clickable
        // defaults to true, which makes the container consume taps so they do not reach views
        // beneath it.
        if (mEmptyContainer != null) {
            mEmptyContainer.setBackgroundColor(color);
            mEmptyContainer.setClickable(clickable);
        }
    }

    /**
     * Returns {@link SubActivity.FragmentGetter} for the given fragment.
     *
     * @param targetFragment fragment to be returned by the getter
     * @return
     */
    public SubActivity.FragmentGetter makeSendFragmentListener(final BaseFragment targetFragment) {
        // Wraps this fragment and the target in a FixedFragmentGetter.
        return new FixedFragmentGetter(this, targetFragment);
    }

    public void startPlayer(String videoId) {

        Context context = RioBaseApplication.getContext();
        // An empty id or a missing application context shows a notice alert instead. When the
        // fragment is detached or BuildConst.IS_TORCH_RELAY is set, it returns silently.
        if (TextUtils.isEmpty(videoId) || context == null) {
            if (getActivity() != null && !BuildConst.IS_TORCH_RELAY) {
                DialogUtil.alert(getActivity(), getResources().getString(R.string.custom_popup_title_notice),
                        getResources().getString(R.string.news_video_play_error_msg),
                        getResources().getString(R.string.custom_popup_btn_ok), new DismissDialogListener(this));
            }
            return;
        }

        // The activity is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is required.
        Intent intent = new Intent(context, YoutubePlayerActivity.class);
        intent.putExtra(YoutubePlayerActivity.BUNDLE_ARG_VIDEO_ID, videoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * url 동영상 재생.
     *
     * @param localUrl
     */
    public void startLocalPlayer(String localUrl) {
        Context context = RioBaseApplication.getContext();

        // Only http or https URLs, as judged by URLUtil.isNetworkUrl, are played; anything else,
        // including null, returns without a message. The URL travels in the same extra as a video
        // id.
        if (!URLUtil.isNetworkUrl(localUrl) || context == null) {
            return;
        }

        Intent intent = new Intent(context, YoutubePlayerActivity.class);
        intent.putExtra(YoutubePlayerActivity.BUNDLE_ARG_VIDEO_ID, localUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * These static accessors give outside code access to the private dialog, inner-progress
     * counter and share task, and to the private share and store-page methods, without widening
     * their visibility.
     */
    public static ProgressDialog getProgressDialog(BaseFragment fragment) {
        return fragment.progressDialog;
    }

    public static void setProgressDialog(BaseFragment fragment, ProgressDialog progressDialog) {
        fragment.progressDialog = progressDialog;
    }

    public static int getInnerProgressCount(BaseFragment fragment) {
        return fragment.innerProgressCount;
    }

    public static void setInnerProgressCount(BaseFragment fragment, int innerProgressCount) {
        fragment.innerProgressCount = innerProgressCount;
    }

    public static void setShareTask(BaseFragment fragment, PostTask shareTask) {
        fragment.shareTask = shareTask;
    }

    public static void shareWithFragment(BaseFragment fragment, String longUrl, String title, String subject, String content, Bitmap mediaUrl) {
        fragment.shareViaShortUrl(longUrl, title, subject, content, mediaUrl);
    }

    public static void openMarketPage(BaseFragment fragment, String packageName) {
        fragment.openStorePage(packageName);
    }

    public static FragmentTransaction getFragmentChangeAnimation(FragmentTransaction fragTransaction) {
        // Returns the transaction unchanged; no animation is set here.
        return fragTransaction;
    }

    public String getVideoThumbnailUrl(String videoId, boolean useMainImage) {
        // The host defaults to the public thumbnail server unless SERVER_YOUTUBE_IMG is set. For
        // id "abc", the main image is host + "/vi/abc/0.jpg" and the other is "/vi/abc/1.jpg". The
        // id is inserted as given, without checks or encoding.
        String host = TextUtils.isEmpty(ConfigConstants.SERVER_YOUTUBE_IMG) ? "https://img.youtube.com" : ConfigConstants.SERVER_YOUTUBE_IMG;
        return useMainImage ? host + "/vi/" + videoId + "/0.jpg" : host + "/vi/" + videoId + "/1.jpg";
    }

    /**
     * 공유할 컨텐츠 문자열을 반환한다.
     *
     * @return 공유 기능 보낼 컨텐츠
     */
    public String getShareContents() {
        // The default share text is empty; subclasses override this to supply content.
        return "";
    }

    /**
     * 공유 기능에서 사용할 이미지.
     *
     * @return
     */
    public Bitmap getShareContentsBitmap() {
        return null;
    }

    public void initBaseToolbar() {

        // Returns the host toolbar to a blank DEFAULT state: empty title and date, no logo or
        // right icon, sub-icons cleared, shadow shown and full opacity. This stops state left by a
        // previous fragment from carrying over.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setLogo(0);
            toolbar.showShadow();

            toolbar.setRightIcon(0);
            toolbar.clearLeftSubIcon();
            toolbar.clearRightSubIcon();
            toolbar.setDateText("", "");

            toolbar.getTitleContainer().setAlpha(1f);
            toolbar.getBackground().setAlpha(255);

            toolbar.setType(Toolbar.Type.DEFAULT);
        }
    }

    /**
     * toolbar setting default background color
     */
    public void setToolbarDefaultBackgroundColor(Toolbar toolbar) {
        // One code value picks action_bar; any other value, including null, picks the other color
        // resource. toolbar must not be null.
        String currentCode = PreferenceHelper.getInstance().getCurCompCode();
        if ("OG2016".equals(currentCode)) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.olympic_orange));
        }
    }

    /**
     * 현재 시간과 비교해서 패치서버 한번 더 확인해야되는지 확인해 줍니다.
     *
     * @return true일 경우 확인해야됨.
     */
    public boolean isNeedPatchUpdate() {

        SBDebugLog.d(TAG, "isNeedPatchUpdate()");

        // A detached fragment always answers false.
        if (mActivity == null) {
            SBDebugLog.d(TAG, "return failed isNeedPatchUpdate() : mActivity is null");
            return false;
        }

        // overTime stays 0 when no update date is recorded; the date == 0 test below handles that
        // case.
        long overTime = 0;
        if (RioBaseApplication.mPatchUpdatedDate > 0) {
            overTime = System.currentTimeMillis() - RioBaseApplication.mPatchUpdatedDate;
        }
        SBDebugLog.d(TAG, "overTime : " + overTime + ", mPatchUpdatedDate : "
                + RioBaseApplication.mPatchUpdatedDate + ", mIsPatchUpdating :" + RioBaseApplication.mIsPatchUpdating);

        // True only when no patch is running and either no date is recorded or at least
        // UPDATE_CHECK_TIME ms have passed. With that constant at 0, any stored date not later
        // than now qualifies.
        return !RioBaseApplication.mIsPatchUpdating && (RioBaseApplication.mPatchUpdatedDate == 0 || overTime >= UPDATE_CHECK_TIME);
    }

    public String setReserveKey() {
        // Null input yields mCurrentTime alone.
        return setReserveKey(null);
    }

    /**
     * 예약관련 데이터전송시 key값 설정함.
     *
     * @param reserve_key
     * @return
     */
    public String setReserveKey(String reserve_key) {
        // Empty or null input returns the bare timestamp, and getReserveKey and getReserveValue
        // then both return that timestamp. Otherwise the result is the value, the separator and
        // the timestamp.
        if (TextUtils.isEmpty(reserve_key)) {
            reserve_key = mCurrentTime;
        } else {
            reserve_key = reserve_key + reserveKeySeparator + mCurrentTime;
        }
        return reserve_key;
    }

    /**
     * reserve_key값에서 구분자 뒤의 고유값을 받아냄.
     *
     * @param reserveKey
     * @return
     */
    public String getReserveKey(String reserveKey) {
        // Returns the text after the last separator, so "abc|123" gives "123". Null, empty, or
        // separator-free input comes back unchanged.
        String returnVal = reserveKey;

        if (!TextUtils.isEmpty(returnVal) && returnVal.contains(reserveKeySeparator)) {
            returnVal = returnVal.substring(returnVal.lastIndexOf(reserveKeySeparator) + 1);
        }

        return returnVal;
    }

    /**
     * Returns the text before the last separator, so "abc|123" gives "abc". A caller value that
     * itself contains "|" comes back whole.
     */
    public String getReserveValue(String reserveKey) {
        String returnVal = reserveKey;

        if (!TextUtils.isEmpty(returnVal) && returnVal.contains(reserveKeySeparator)) {
            returnVal = returnVal.substring(0, returnVal.lastIndexOf(reserveKeySeparator));
        }

        return returnVal;
    }

    /**
     * Show dialog for checking user really wants update tts engine.
     */
    public void updateTTS() {
        if (mActivity != null) {
            // Skipped while detached. The dialog is cancelable, so the back key closes it, and the
            // null Cancel listener just dismisses it. OK hands off to the listener built with this
            // fragment.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext(), R.style.CustomDialogTheme);

            builder.setTitle(getString(R.string.samsung_tts_update_title));
            builder.setMessage(getString(R.string.samsung_tts_update_msg));
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.custom_popup_btn_ok), new OpenSamsungAppsListener(this));
            builder.setNegativeButton(getString(R.string.custom_popup_btn_cancel), null);

            builder.show();
        }
    }
}
