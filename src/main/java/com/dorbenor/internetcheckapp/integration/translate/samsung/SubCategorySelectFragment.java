/*
 * Lists the sub-categories of one preset phrase category in a vertical RecyclerView under a white
 * toolbar titled with the main category name. onCreate reads a serialized PresetPhrasesData and an
 * optional start position from the arguments. When the arguments or the data are missing, it
 * finishes the host activity and the list stays empty. onCreateView builds the bare list, and
 * onBaseViewCreated then attaches the adapter and styles the toolbar, in that order.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;

import java.io.Serializable;

import unnamed.SubCategoryCancelClickListener;
import unnamed.SubCategoryListAdapter;

/**
 * 카테고리 선택 Flagment
 */
public class SubCategorySelectFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private PresetPhrasesData presetData;
    private String categoryTitle;
    /**
     * Taken from the "select_position_data" argument; it stays 0 when that key is absent.
     */
    private int selectPosition = 0;

    public SubCategorySelectFragment() {
    }

    /**
     * Static read of another fragment's selectPosition; f must not be null.
     */
    public static int getSelectPosition(SubCategorySelectFragment f) {
        return f.selectPosition;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 데이터 전달받음.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The current value, 0, also serves as the fallback if the stored value under this key
            // is not an int.
            if (bundle.containsKey("select_position_data")) {
                this.selectPosition = bundle.getInt("select_position_data", this.selectPosition);
            }

            if (bundle.containsKey("translate_data")) {
                Serializable serializable = bundle.getSerializable("translate_data");
                if (serializable != null) {
                    // The value is cast without a type check, so anything other than a
                    // PresetPhrasesData under this key throws ClassCastException; the toolbar
                    // title is taken from its mainCategoryTitle.
                    this.presetData = (PresetPhrasesData) serializable;
                    this.categoryTitle = presetData.mainCategoryTitle;
                } else {
                    // In each of the three failure branches, the host activity is finished only
                    // when it is attached, and presetData and categoryTitle stay null either way.
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            } else {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        } else {
            if (mActivity != null) {
                mActivity.finish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The collapsing header is hidden, and the RecyclerView alone is the whole view, with no
        // layout file inflated.
        setVisibleCollapsingHeader(false);
        recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return recyclerView;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        initSubCategoryList();
        initToolbar();
    }

    private void initSubCategoryList() {
        // The list shows presetData.subCategoryList, so nothing is attached while presetData is null. The
        // adapter receives this fragment so items can call back into it.
        if (presetData == null) {
            return;
        }
        SubCategoryListAdapter adapter = new SubCategoryListAdapter(SubCategorySelectFragment.this, mActivity, presetData.subCategoryList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 타이틀에 제목 및 아이콘 텍스트 컬러 및 타이틀을 초기화 합니다.
     */
    private void initToolbar() {
        Toolbar toolbar = getToolbar();
        // All styling is skipped when the fragment is detached or there is no toolbar.
        if (getActivity() != null && toolbar != null) {
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
            if (categoryTitle != null) {
                toolbar.setTitle(categoryTitle.toUpperCase());
            }
            // The title colour is set to orange even when categoryTitle is null, in which case the
            // existing title text is kept.
            toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_f57923));
            toolbar.setRightIcon(R.drawable.rio_btn_close_orange_selector);
            // The right icon becomes an orange close button handled by
            // SubCategoryCancelClickListener, while the left click handler is cleared and icon id
            // 0 removes the left icon.
            toolbar.setRightOnClickListener(new SubCategoryCancelClickListener(this));
            toolbar.setLeftOnClickListener(null);
            toolbar.setLeftIcon(0);
            toolbar.getDivider().setVisibility(View.VISIBLE);
        }
    }
}
