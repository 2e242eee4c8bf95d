/*
 * Measures a list of item views on a background thread and passes their summed height to a
 * listener once the task completes. The constructor records the start time and clears the
 * calculated flag. doInBackground adds getViewHeight for each view, but only while the owning
 * fragment is set and not detached. onPostExecute passes the total to the result listener, then
 * clears the view list and drops every reference in the data object. onCancelled does the same
 * cleanup without reporting a result, and isCalculated tells callers that the task has finished by
 * either path.
 */
package com.dorbenor.internetcheckapp.integration.collapsingheader;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.model.CalculateViewData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

/**
 * 하단 footerView 는 RecyclerView 의 화면에 보이는대로 높이를 설정해야 한다.
 * 빈영역을 채우기 위해 전달받은 아이템 뷰들의 높이를 측정하여 합산한다.
 */
public class CalculateViewHeightAsyncTask extends AsyncTask<Void, Void, Void>{
    /**
     * Running total in pixels; the compound assignment narrows each float sum back to int.
     */
    private int resultHeight = 0;
    /** AsyncTask 의 실행 시간을 측정하기 위해 */
    private long startTime = 0;
    private CalculateViewData viewData;
    /**
     * Becomes true after onPostExecute or onCancelled, or when set directly through
     * setCalculatedFlag.
     */
    private boolean calculated;

    /**
     * data may be null; the task then measures nothing and reports nothing.
     */
    public CalculateViewHeightAsyncTask(CalculateViewData data) {
        this.viewData = data;
        startTime = System.currentTimeMillis();
        calculated = false;
    }

    /**
     * 아이템의 높이를 측정한다.
     */
    @SuppressWarnings("deprecation")
    public static float getViewHeight(View view) {
        float ret = 0;
        if (null != view) {
            try {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // A fixed height is used directly; it already includes padding. Example: height 120
                // with 8 px top and bottom padding gives 120.
                if (null != layoutParams && (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT)) {
                    ret += layoutParams.height;
                } else {
                    // No usable fixed height (MATCH_PARENT, WRAP_CONTENT or no layout params), so
                    // the view is measured here.
                    int layoutWidth = 0;
                    int layoutHeight = 0;
                    // Width falls back in order: a positive layout width, then the measured width
                    // if the view has a parent and was measured, otherwise the screen width.
                    // Example: a detached view with MATCH_PARENT width is measured at the screen
                    // width.
                    if (null != layoutParams && 0 < layoutParams.width) {
                        layoutWidth = layoutParams.width;
                    } else {
                        if (null != view.getParent()) {
                            if (0 < view.getMeasuredWidth()) {
                                layoutWidth = view.getMeasuredWidth();
                            } else {
                                layoutWidth = SBDeviceInfo.getWidthEx();
                            }
                        } else {
                            layoutWidth = SBDeviceInfo.getWidthEx();
                        }
                    }

                    if (null != layoutParams && 0 < layoutParams.height) {
                        layoutHeight = layoutParams.height;
                    }
                    // 고정 높이가 없는 뷰는 직접 measure 하여 높이를 구한다
                    view.measure(
                            View.MeasureSpec.makeMeasureSpec(layoutWidth, CalculateViewHeightAsyncTask.getMeasureSpecMode(layoutWidth)),
                            View.MeasureSpec.makeMeasureSpec(layoutHeight, CalculateViewHeightAsyncTask.getMeasureSpecMode(layoutHeight)));

                    // The larger of the requested and the measured height is used, so the result
                    // never drops below a positive layout height.
                    ret += Math.max(layoutHeight, view.getMeasuredHeight());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 아이템의 사이즈에 맞는 MeasureSpec 모드를 반환한다.
     */
    private static int getMeasureSpecMode(int size) {
        // Positive sizes and MATCH_PARENT map to EXACTLY and WRAP_CONTENT maps to AT_MOST.
        // Anything else maps to UNSPECIFIED, so 0 lets the view take its natural height and 1080
        // is fixed exactly.
        int ret = 0;
        if (size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.MATCH_PARENT || size > 0) {
            ret = View.MeasureSpec.EXACTLY;
        } else if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            ret = View.MeasureSpec.AT_MOST;
        } else {
            ret = View.MeasureSpec.UNSPECIFIED;
        }
        return ret;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (null != viewData && null != viewData.viewList) {
            // Once the fragment is gone or detached, the loop stops and the partial sum is still
            // reported.
            for (int i = 0; i < viewData.viewList.size() && null != viewData.fragment && !viewData.fragment.isDetached(); i++) {
                View view = viewData.viewList.get(i);
                resultHeight += getViewHeight(view);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread after the sum is complete; references are cleared afterward so the
        // task holds no views or fragment.
        calculated = true;
        SBDebugLog.d("CalculateViewHeightAsyncTask", "onPostExecute ::: 총 걸린시간::: " + (System.currentTimeMillis() - startTime) + "ms");
        if (null != viewData) {
            if (null != viewData.calculateResultListener) {
                viewData.calculateResultListener.OnCalculateResult(resultHeight);
            }
            if (null != viewData.viewList) {
                viewData.viewList.clear();
            }
            viewData.fragment = null;
            viewData.viewList = null;
            viewData.calculateResultListener = null;
        }
        viewData = null;
    }

    @Override
    protected void onCancelled(Void result) {
        super.onCancelled(result);
        calculated = true;
        SBDebugLog.d("CalculateViewHeightAsyncTask", "onCancelled ::: 총 걸린시간::: " + (System.currentTimeMillis() - startTime) + "ms");
        if (null != viewData) {
            if (null != viewData.viewList) {
                viewData.viewList.clear();
            }
            viewData.fragment = null;
            viewData.viewList = null;
            viewData.calculateResultListener = null;
        }
        viewData = null;
    }

    public boolean isCalculated() {
        return calculated;
    }

    /**
     * Lets a caller mark a task that never runs as finished, as calculateFooterViewForWebView does
     * with a task that has null data.
     */
    public void setCalculatedFlag(boolean flag) {
        calculated = flag;
    }
}
