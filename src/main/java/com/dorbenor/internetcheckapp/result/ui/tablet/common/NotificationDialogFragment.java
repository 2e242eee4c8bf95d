/*
 * Shows either a caller-supplied View or a BaseFragment inside a framed container, in a dialog
 * window anchored to the top-right and sized separately for landscape and portrait. Callers set
 * sizes, padding, content and listeners through the setters before the dialog is shown.
 * onCreateView attaches the stored cancel, show and key listeners to the dialog and inserts the
 * content. onStart and onConfigurationChanged resize the window through updateDialogLayout.
 * Listeners sit in one map keyed by interface simple name, so only one of each kind is kept, and
 * onCancel and onDismiss forward to the stored ones.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.HashMap;

import unnamed.NotificationDismissClickListener;

public class NotificationDialogFragment extends DialogFragment {


    private Activity activity = null;
    private FrameLayout container = null;
    private BaseFragment contentsFragment = null;
    private View contentsView = null;

    /**
     * WRAP_CONTENT is -2, so an unset width stays -2 after Math.min with the screen width and the
     * window wraps its content. An unset height fails the "> 0" test and becomes the screen height
     * minus the padding.
     */
    private int horizontalDialogWidth = LayoutParams.WRAP_CONTENT;
    private int horizontalDialogHeight = LayoutParams.WRAP_CONTENT;
    private int verticalDialogWidth = LayoutParams.WRAP_CONTENT;
    private int verticalDialogHeight = LayoutParams.WRAP_CONTENT;

    /**
     * -1 marks "not set". In updateDialogLayout any value of zero or less counts as no padding.
     */
    private int horizontalTopBottomPadding = -1;
    private int horizontalTopPadding = -1;
    private int horizontalBottomPadding = -1;
    private int verticalTopBottomPadding = -1;
    private int verticalTopPadding = -1;
    private int verticalBottomPadding = -1;

    /**
     * When true, a configuration change dismisses the dialog instead of resizing it.
     */
    private boolean configChangedDismissFlag = false;

    /**
     * Keys are the interface simple names, such as "OnCancelListener". clearListener needs these
     * exact strings.
     */
    private HashMap<String, Object> listeners = new HashMap<>(4);


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens here rather than in onCreateView because the dialog window is set up and
        // about to be shown at this point.
        updateDialogLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissing here means no new layout is computed for the new orientation.
        if (configChangedDismissFlag) {
            getDialog().dismiss();
        } else {
            updateDialogLayout();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 다이얼로그 설정
        Dialog dialog = getDialog();
        // The no-title feature is requested before the content view is inflated and returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 다이얼로그에 Listener 연결
        if (listeners.get(OnCancelListener.class.getSimpleName()) != null) {
            dialog.setOnCancelListener((OnCancelListener) listeners.get(OnCancelListener.class.getSimpleName()));
        }
        if (listeners.get(OnShowListener.class.getSimpleName()) != null) {
            dialog.setOnShowListener((OnShowListener) listeners.get(OnShowListener.class.getSimpleName()));
        }
        if (listeners.get(OnKeyListener.class.getSimpleName()) != null) {
            dialog.setOnKeyListener((OnKeyListener) listeners.get(OnKeyListener.class.getSimpleName()));
        }

        View contents = inflater.inflate(R.layout.notification_dialog_fragment_layout, container, false);
        FrameLayout dialog_frame = (FrameLayout) contents.findViewById(R.id.dialog_frame);
        // A tap on the outer frame goes to NotificationDismissClickListener, which gets both this
        // fragment and its dialog.
        dialog_frame.setOnClickListener(new NotificationDismissClickListener(this, dialog));

        this.container = (FrameLayout) contents.findViewById(R.id.custom_dialog_fragment_container);
        if (this.container != null) {
            // Clears children left in the container so the content is not added twice.
            if (this.container.getChildCount() > 0) {
                this.container.removeAllViews();
            }

            // set contents
            if (contentsView != null) {
                this.container.addView(contentsView);
            } else if (contentsFragment != null) {
                // The fragment goes into the child fragment manager under its own TAG.
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved.
                getChildFragmentManager().beginTransaction().replace(R.id.custom_dialog_fragment_container, contentsFragment,
                        contentsFragment.TAG).commitAllowingStateLoss();
            }
        }

        return contents;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, the dismiss listener is detached first so that tearing down the
        // view does not deliver a dismiss callback.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Forwards the cancel to the stored listener after the base class has handled it.
        Object listener = listeners.get(OnCancelListener.class.getSimpleName());
        if (listener != null) {
            ((OnCancelListener) listener).onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismiss is forwarded only from here and is never set on the dialog directly, so removing
        // it from the map is enough to stop it.
        Object listener = listeners.get(OnDismissListener.class.getSimpleName());
        OnDismissListener dismissListener = (listener != null) ? (OnDismissListener) listener : null;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * 화면 방향과 설정한 값에 따라 다이얼로그의 크기와 위치를 변경하는 함수  <br><br>
     */
    private void updateDialogLayout() {
        Dialog dialog = getDialog();

        // Does nothing before the dialog exists.
        if (dialog != null) {
            int width = 0;
            int height = 0;
            Window window = dialog.getWindow();
            // In landscape, with screen height 800, horizontalDialogHeight 0 and padding 40, the
            // height is 800 - 80 = 720. A requested height of 900 is taller than the screen, so it
            // also falls back to 720. Width is min(1280, 600) = 600 on a 1280-wide screen.
            if (SBDeviceInfo.isDisplayLandscape()) {
                int topBottomPadding = 0;
                if (horizontalTopBottomPadding > 0) {
                    topBottomPadding = horizontalTopBottomPadding;
                }
                height = (horizontalDialogHeight > 0 && horizontalDialogHeight <= SBDeviceInfo.getHeightEx())
                        ? horizontalDialogHeight : SBDeviceInfo.getHeightEx() - (topBottomPadding * 2);
                width = Math.min(SBDeviceInfo.getWidthEx(), horizontalDialogWidth);
            } else {
                int topBottomPadding = 0;
                if (verticalTopBottomPadding > 0) {
                    topBottomPadding = verticalTopBottomPadding;
                }
                // Same rule as landscape, using the vertical values. A set height of at most the
                // screen height is used as is, and the padding is ignored.
                height = (verticalDialogHeight > 0 && verticalDialogHeight <= SBDeviceInfo.getHeightEx())
                        ? verticalDialogHeight : SBDeviceInfo.getHeightEx() - (topBottomPadding * 2);
                width = Math.min(SBDeviceInfo.getWidthEx(), verticalDialogWidth);
            }
            window.setLayout(width, height);
            // The window is pinned to the top-right corner and its background is made transparent,
            // so only the inflated layout is drawn.
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    /**
     * 다이얼로그의 Horizontal 너비를 설정합니다.
     * @param width 다이얼로그의 너비 값입니다.
     */
    public void setHorizontalDialogWidth(int width) {
        horizontalDialogWidth = width;
    }

    /**
     * 다이얼로그의 Horizontal 높이를 설정합니다.
     * @param height 다이얼로그의 높이 값입니다.
     */
    public void setHorizontalDialogHeight(int height) {
        horizontalDialogHeight = height;
    }

    /**
     * 다이얼로그의 Vertical 너비를 설정합니다.
     * @param width 다이얼로그의 너비 값입니다.
     */
    public void setVerticalDialogWidth(int width) {
        verticalDialogWidth = width;
    }

    /**
     * 다이얼로그의 Vertical 높이를 설정합니다.
     * @param height 다이얼로그의 높이 값입니다.
     */
    public void setVerticalDialogHeight(int height) {
        verticalDialogHeight = height;
    }

    /**
     * 다이얼로그의 Horizontal 상하간 마진을 설정합니다.
     * @param padding 마진 값입니다.
     */
    public void setHorizontalTopBottomPadding(int padding) {
        this.horizontalTopBottomPadding = padding;
    }

    /**
     * 다이얼로그의 Horizontal 상단 간 마진을 설정합니다.
     * @param padding 마진 값입니다.
     */
    public void setHorizontalTopPadding(int padding) {
        this.horizontalTopPadding = padding;
    }

    /**
     * 다이얼로그의 Horizontal 하단 간 마진을 설정합니다.
     * @param padding 마진 값입니다.
     */
    public void setHorizontalBottomPadding(int padding) {
        this.horizontalBottomPadding = padding;
    }

    /**
     * 다이얼로그의 Vertical 상하간 마진을 설정합니다.
     * @param padding 마진 값입니다.
     */
    public void setVerticalTopBottomPadding(int padding) {
        this.verticalTopBottomPadding = padding;
    }

    /**
     * 다이얼로그의 Vertical 상단 간 마진을 설정합니다.
     * @param padding 마진 값입니다.
     */
    public void setVerticalTopPadding(int padding) {
        this.verticalTopPadding = padding;
    }

    /**
     * 다이얼로그의 Vertical 하단 간 마진을 설정합니다.
     * @param padding 마진 값입니다.
     */
    public void setVerticalBottomPadding(int padding) {
        this.verticalBottomPadding = padding;
    }

    /**
     * 추가할 다이얼로그의 리스너들을 설정합니다.
     * @param listener 다이얼로그의 리스너 객체 입니다.
     */
    public void setDialogListener(Object listener) {
        // Checks run in a fixed order and only the first match is stored. An object that
        // implements both OnCancelListener and OnDismissListener is kept only as a cancel
        // listener. A later listener of the same kind replaces the earlier one.
        if (listener != null) {
            if (listener instanceof OnCancelListener) {
                listeners.put(OnCancelListener.class.getSimpleName(), listener);
            } else if (listener instanceof OnDismissListener) {
                listeners.put(OnDismissListener.class.getSimpleName(), listener);
            } else if (listener instanceof OnKeyListener) {
                listeners.put(OnKeyListener.class.getSimpleName(), listener);
            } else if (listener instanceof OnShowListener) {
                listeners.put(OnShowListener.class.getSimpleName(), listener);
            }
        }
    }

    /**
     * 설정된 다이얼로그의 리스너를 제거합니다.
     * @param key 다이얼로그의 리스너 설정 키
     */
    public void clearListener(String key) {
        // Null or empty keys are ignored. The matching dialog listener is nulled only if the key
        // existed and the dialog exists.
        if (key != null && !key.isEmpty()) {
            Object object = listeners.remove(key);
            if (object != null && getDialog() != null) {
                if (object instanceof OnCancelListener) {
                    getDialog().setOnCancelListener(null);
                } else if (object instanceof OnDismissListener) {
                    // dismiss 리스너는 다이얼로그에서 해제하지 않습니다.
                } else if (object instanceof OnKeyListener) {
                    getDialog().setOnKeyListener(null);
                } else if (object instanceof OnShowListener) {
                    getDialog().setOnShowListener(null);
                }
            }
        }
    }

    /**
     * 설정된 다이얼로그의 모든 리스너들을 제거합니다.
     */
    public void clearAllListener() {
        // With no dialog, this does nothing and the map keeps its entries. Otherwise cancel and
        // dismiss go back to this fragment, so its own callbacks still run with an empty map.
        if (getDialog() != null) {
            listeners.clear();
            getDialog().setOnCancelListener(this);
            getDialog().setOnDismissListener(this);
            getDialog().setOnKeyListener(null);
            getDialog().setOnShowListener(null);
        }
    }

    /**
     * 다이얼로그에 생성된 View객체를 추가합니다.
     * @param view 다이얼로그에 추가할 View객체 입니다.
     */
    public void setContentsView(View view) {
        // Read only in onCreateView, so it must be called before the view is created to take
        // effect.
        contentsView = view;
    }

    /**
     * 다이얼로그에 {@link BaseFragment}객체를 추가합니다.
     * @param fragment 다이얼로그에 추가할 fragment객체 입니다.
     */
    public void setContentsFragment(BaseFragment fragment) {
        // Used only if no contents View is set when onCreateView runs.
        contentsFragment = fragment;
    }

    /**
     * 다이얼로그가 띄워진 상태에서 방향전환 시 다이얼로그를 닫아줄 것인지에 대한 여부를 나타냅니다.
     * @param value 닫아줄 것인지에 대한 여부입니다.
     */
    public void setConfigChangedDismissFlag(boolean value) {
        // Checked on each onConfigurationChanged call while the fragment is active.
        configChangedDismissFlag = value;
    }

    public BaseFragment getContentsFragment() {
        return contentsFragment;
    }
}
