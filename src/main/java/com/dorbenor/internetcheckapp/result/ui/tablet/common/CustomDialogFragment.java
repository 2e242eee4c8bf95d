/*
 * A DialogFragment that shows either a supplied view or a supplied BaseFragment inside a
 * container. The container is sized for each orientation from dimensions given through setters.
 * Callers configure sizes, paddings, contents, listeners and the config-change flag before the
 * dialog is shown, because onCreateView and onStart read that state. Listeners are kept in a map
 * keyed by the simple name of their interface. onCreateView attaches the cancel, show and key
 * listeners to the dialog, combining a registered key listener with an internal one, while the
 * dismiss listener is only read in onDismiss. applyDialogSize runs in onStart and on each
 * configuration change, unless dismissOnConfigChange is set, in which case a configuration change
 * dismisses the dialog.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.DialogInterface.OnShowListener;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.banner.BannerView;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.HashMap;

import unnamed.DialogConfirmClickListener;
import unnamed.DialogKeyListener2;
import unnamed.DialogTouchListener;
import unnamed.ShowViewTask;

public class CustomDialogFragment extends DialogFragment {

    private Activity activity;
    private FrameLayout contentsContainer;
    private BaseFragment contentsFragment;
    private View contentsView;

    /**
     * Each size stays a layout constant by default; an explicit pixel size is clamped to the
     * screen in applyDialogSize.
     */
    private int horizontalDialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int horizontalDialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int verticalDialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int verticalDialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Starts at -1; any value of 0 or below gives a zero margin in applyDialogSize.
     */
    private int horizontalTopBottomPadding = -1;
    private int verticalTopBottomPadding = -1;
    private boolean dismissOnConfigChange = false;
    /**
     * Keys are interface simple names such as "OnKeyListener", and clearListener expects the same
     * strings.
     */
    private HashMap<String, Object> listeners = new HashMap<>(4);
    /**
     * Created lazily on the first setTag call.
     */
    private SparseArray<Object> tagMap;
    private BannerView bannerView;
    private CustomDialogFragmentEvent closeListener;

    /**
     * bannerView is null until onCreateView has run.
     */
    public static BannerView getBannerView(CustomDialogFragment frag) {
        return frag.bannerView;
    }

    public static CustomDialogFragmentEvent getDialogCloseListener(CustomDialogFragment frag){
        return frag.closeListener;
    }

    public CustomDialogFragment() {

        // The style is set in the constructor, before the dialog is created, so the theme applies
        // to it.
        setStyle(STYLE_NORMAL, R.style.CustomFragmentDialogTheme);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens here because the dialog and its window exist by onStart.
        applyDialogSize();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // When the flag is set, a configuration change closes the dialog instead of resizing it.
        if (dismissOnConfigChange) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } else {
            applyDialogSize();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment creates its dialog before onCreateView, so the listeners can be attached
        // here.
        Dialog dialog = getDialog();

        if (listeners.get(OnCancelListener.class.getSimpleName()) != null) {
            dialog.setOnCancelListener((OnCancelListener) listeners.get(OnCancelListener.class.getSimpleName()));
        }

        if (listeners.get(OnShowListener.class.getSimpleName()) != null) {
            dialog.setOnShowListener((OnShowListener) listeners.get(OnShowListener.class.getSimpleName()));
        }

        if (listeners.get(OnKeyListener.class.getSimpleName()) != null) {
            dialog.setOnKeyListener((OnKeyListener) listeners.get(OnKeyListener.class.getSimpleName()));
        }

        View v = inflater.inflate(R.layout.custom_dialog_fragment_layout, container, false);
        contentsContainer = (FrameLayout) v.findViewById(R.id.custom_dialog_fragment_container);

        bannerView = (BannerView) v.findViewById(R.id.banner_view);
        bannerView.init();

        if (contentsContainer != null) {
            // Removes views left from an earlier creation, so the contents are not added twice.
            if (contentsContainer.getChildCount() > 0) {
                contentsContainer.removeAllViews();
            }

            // A contents view takes precedence: if both a view and a fragment are set, only the
            // view is shown.
            if (contentsView != null) {
                contentsContainer.addView(contentsView);
            } else if (contentsFragment != null) {
                // The contents fragment goes into the container through the child fragment
                // manager, tagged with its TAG field.
                getChildFragmentManager().beginTransaction().replace(R.id.custom_dialog_fragment_container, contentsFragment, contentsFragment.TAG).commitAllowingStateLoss();
            }

            contentsContainer.setOnTouchListener(new DialogTouchListener(this));
        }

        // With cancelable off, back presses and outside touches no longer cancel the dialog on
        // their own.
        setCancelable(false);

        v.setOnClickListener(new DialogConfirmClickListener(this, dialog));
        final OnKeyListener internalKeyListener = new DialogKeyListener2(this);
        final OnKeyListener registeredKeyListener = (OnKeyListener) listeners.get(OnKeyListener.class.getSimpleName());
        if (registeredKeyListener != null) {
            // The registered listener runs first, and the internal one runs only when it returns
            // false. For example, a registered listener that consumes the back key returning true
            // means the internal listener never sees that key.
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    return registeredKeyListener.onKey(d, keyCode, event) || internalKeyListener.onKey(d, keyCode, event);
                }
            });
        } else {
            dialog.setOnKeyListener(internalKeyListener);
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, the dismiss listener is removed before super tears the view
        // down, so onDismiss is not called by that teardown.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    /**
     * Notifies the registered dismiss listener, if any.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener onDismissListener = null;
        // Read from the map only at dismiss time, so a dismiss listener registered at any point
        // before dismissal is honored.
        Object listener = listeners.get(DialogInterface.OnDismissListener.class.getSimpleName());
        if (listener != null) {
            onDismissListener = (DialogInterface.OnDismissListener) listener;
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        // super runs after the registered listener, so that listener sees the dialog before the
        // base class handles the dismissal.
        super.onDismiss(dialog);
    }

    /**
     * Sizes the dialog contents and margins for the current orientation.
     */
    private void applyDialogSize() {
        Dialog dialog = getDialog();

        if (dialog != null) {
            int topBottomPadding;
            int fragmentHeight;

            int fragmentWidth;

            if (SBDeviceInfo.isDisplayLandscape()) {
                int dialogHeight = horizontalDialogHeight;
                int dialogWidth = horizontalDialogWidth;

                if (horizontalDialogHeight != ViewGroup.LayoutParams.WRAP_CONTENT && horizontalDialogHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
                }

                if (horizontalDialogWidth != ViewGroup.LayoutParams.WRAP_CONTENT && horizontalDialogWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
                }

                topBottomPadding = (horizontalTopBottomPadding > 0) ? horizontalTopBottomPadding : 0;
                // Math.min keeps the negative layout constants and clamps explicit sizes. For
                // example, a height of 600 on an 800-high screen stays 600, while WRAP_CONTENT
                // stays WRAP_CONTENT.
                fragmentHeight = Math.min(SBDeviceInfo.getHeightEx(), dialogHeight);
                fragmentWidth = Math.min(SBDeviceInfo.getWidthEx(), dialogWidth);

            } else {
                int dialogHeight = verticalDialogHeight;
                int dialogWidth = verticalDialogWidth;

                if (verticalDialogHeight != ViewGroup.LayoutParams.WRAP_CONTENT && verticalDialogHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
                }

                if (verticalDialogWidth != ViewGroup.LayoutParams.WRAP_CONTENT && verticalDialogWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
                }

                topBottomPadding = (verticalTopBottomPadding > 0) ? verticalTopBottomPadding : 0;
                fragmentHeight = Math.min(SBDeviceInfo.getHeightEx(), dialogHeight);
                fragmentWidth = Math.min(SBDeviceInfo.getWidthEx(), dialogWidth);
            }

            // The window fills the screen; the visible size comes from the container's params and
            // the margins set below.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The container's parent is cast to FrameLayout and its params to
            // FrameLayout.LayoutParams, so the layout must nest the container that way.
            FrameLayout rootView = (FrameLayout) contentsContainer.getParent();
            if (rootView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                // Equal top and bottom margins; left and right stay 0.
                params.setMargins(0, topBottomPadding, 0, topBottomPadding);
                rootView.setLayoutParams(params);
            }

            // The container params are changed in place and take effect on the next layout pass.
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) contentsContainer.getLayoutParams();
            if (params2 != null) {
                params2.height = fragmentHeight;
                params2.width = fragmentWidth;
            }

            contentsContainer.invalidate();
        }
    }

    public void setHorizontalDialogWidth(int horizontalDialogWidth) {
        this.horizontalDialogWidth = horizontalDialogWidth;
    }

    public void setHorizontalDialogHeight(int horizontalDialogHeight) {
        this.horizontalDialogHeight = horizontalDialogHeight;
    }

    public void setVerticalDialogWidth(int verticalDialogWidth) {
        this.verticalDialogWidth = verticalDialogWidth;
    }

    public void setVerticalDialogHeight(int verticalDialogHeight) {
        this.verticalDialogHeight = verticalDialogHeight;
    }

    /**
     * A value of 0 or below means no margin in landscape.
     */
    public void setHorizontalTopBottomPadding(int horizontalTopBottomPadding) {
        this.horizontalTopBottomPadding = horizontalTopBottomPadding;
    }

    public void setVerticalTopBottomPadding(int verticalTopBottomPadding) {
        this.verticalTopBottomPadding = verticalTopBottomPadding;
    }

    /**
     * Registers a dialog listener under its interface's simple name.
     */
    public void setDialogListener(final Object listener) {
        // A null listener is ignored. The first matching interface wins, in the order cancel,
        // dismiss, key, show, so an object implementing several is stored under only one key.
        if (listener != null) {
            if (listener instanceof OnCancelListener) {
                listeners.put(OnCancelListener.class.getSimpleName(), (OnCancelListener) listener);
            } else if (listener instanceof OnDismissListener) {
                listeners.put(OnDismissListener.class.getSimpleName(), (OnDismissListener) listener);
            } else if (listener instanceof OnKeyListener) {
                listeners.put(OnKeyListener.class.getSimpleName(), (OnKeyListener) listener);
            } else if (listener instanceof OnShowListener) {
                listeners.put(OnShowListener.class.getSimpleName(), (OnShowListener) listener);
            }
        }
    }

    /**
     * Removes the listener registered under the given key.
     */
    public void clearListener(String key) {
        // A null or empty key is ignored, and the key must match one of the simple names used in
        // setDialogListener.
        if (key != null && !key.isEmpty()) {
            Object listener = listeners.remove(key);

            // The map entry is removed even without a dialog, but the dialog's own listener is
            // cleared only when a dialog exists.
            if (listener != null && getDialog() != null) {
                if (listener instanceof OnCancelListener) {
                    getDialog().setOnCancelListener(null);
                } else if (listener instanceof OnDismissListener) {
                    // the dismiss listener is only read from the map in onDismiss
                } else if (listener instanceof OnKeyListener) {
                    // This also removes the internal or combined key listener that onCreateView
                    // attached.
                    getDialog().setOnKeyListener(null);
                } else if (listener instanceof OnShowListener) {
                    getDialog().setOnShowListener(null);
                }
            }
        }
    }

    public void clearAllListener() {
        // Without a dialog nothing is cleared, and the map keeps its entries.
        if (getDialog() != null) {
            listeners.clear();
            getDialog().setOnCancelListener(null);
            getDialog().setOnKeyListener(null);
            getDialog().setOnShowListener(null);
        }
    }

    /**
     * Must be set before onCreateView, which is the only place the view is added.
     */
    public void setContentsView(View contentsView) {
        this.contentsView = contentsView;
    }

    public void setContentsFragment(BaseFragment contentsFragment) {
        this.contentsFragment = contentsFragment;
    }

    /**
     * Read in onConfigurationChanged.
     */
    public void setConfigChangedDismissFlag(boolean dismissOnConfigChange) {
        this.dismissOnConfigChange = dismissOnConfigChange;
    }

    public void setTouchOutSideEvent() {

    }

    public BaseFragment getContentsFragment() {
        return contentsFragment;
    }

    /**
     * The tag is stored per position in a SparseArray created on first use.
     */
    public void setTag(int position, String tag) {
        if (tagMap == null) {
            tagMap = new SparseArray<Object>(2);
        }
        tagMap.put(position, tag);
    }

    public Object getTag(int position) {
        // Returns null when no tag has been set for that position.
        return (tagMap != null) ? tagMap.get(position) : null;
    }

    public void setDialogCloseListener(CustomDialogFragmentEvent listener) {
        closeListener = listener;
    }

    /**
     * Sizes the banner from dimension resources by device type and orientation; only tablet
     * landscape adds a bottom margin. setBannerUrl runs whether or not the params were present.
     */
    public void showBannerView() {
        if (bannerView != null) {
            int width;
            int height;
            int margin = 0;

            if (BuildConst.IS_TABLET) {
                if (SBDeviceInfo.isDisplayLandscape()) {
                    width = getResources().getDimensionPixelSize(R.dimen._876px);
                    height = getResources().getDimensionPixelSize(R.dimen._70px);
                    margin = getResources().getDimensionPixelSize(R.dimen._15px);
                } else {
                    width = getResources().getDimensionPixelSize(R.dimen._800px);
                    height = getResources().getDimensionPixelSize(R.dimen._70px);
                }
            } else {
                width = getResources().getDimensionPixelSize(R.dimen._1080px);
                height = getResources().getDimensionPixelSize(R.dimen._140px);
            }

            // The cast requires the banner's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            if (bannerParams != null) {
                bannerParams.width = width;
                bannerParams.height = height;
                bannerParams.bottomMargin = margin;
                bannerView.setLayoutParams(bannerParams);

                // The task is posted 1000 ms later on the Looper of the calling thread.
                Handler handler = new Handler();
                handler.postDelayed(new ShowViewTask(this), 1000);
            }

            bannerView.setBannerUrl();
        }
    }

    public void hideBannerView() {
        if (bannerView != null) {
            // INVISIBLE keeps the banner's layout space, unlike GONE.
            bannerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callbacks for dialog close and delete key events.
     */
    public interface CustomDialogFragmentEvent {
        public void onDialogCloseEvent();
        public void onDelKeyEvent();
    }
}
