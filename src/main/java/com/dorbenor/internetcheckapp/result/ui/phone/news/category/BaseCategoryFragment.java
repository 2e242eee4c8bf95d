/*
 * Template for a screen that shows a tappable header with the current category name above a child
 * fragment supplied by the subclass. onCreateView binds the header and toolbar clicks, and
 * onBaseViewCreated installs the child fragment and sets the header text. Tapping the header opens
 * SubActivity with the category list and the current position, and waits for a result under
 * request code 1000. A returned position updates the header and is passed to the subclass through
 * setCategoryString; subclasses provide the list, the selected index and the child fragment.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

public abstract class BaseCategoryFragment extends BaseFragment implements View.OnClickListener {
    public static final String EXTRA_CATEGORY_LIST = "categoryList";
    public static final String EXTRA_CATEGORY_SELECT_POSITION = "categorySelectPosition";

    private RelativeLayout topContainer;
    private FrameLayout fragmentContainer;
    private CustomTextView topText;

    /**
     * Matched in onActivityResult so results from other requests are ignored.
     */
    private final int requestCode = 1000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.base_category_fragment, container, false);
        topContainer = (RelativeLayout) v.findViewById(R.id.category_top_container);
        fragmentContainer = (FrameLayout) v.findViewById(R.id.fragment_container);
        topText = (CustomTextView) v.findViewById(R.id.category_top_text);
        topContainer.setOnClickListener(this);
        // Toolbar right-icon clicks are routed to this fragment's onClick as well, but only when
        // the fragment is attached to an activity.
        if(getActivity()!=null){
            Toolbar toolbar = getToolbar();
            if(toolbar!=null) toolbar.setRightOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // If the subclass returns null the replace is skipped and the container stays empty.
        Fragment fragment = getCategoryFragment();
        if (fragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft = BaseFragment.getFragmentChangeAnimation(ft);
            // 카테고리 프래그먼트로 교체
            ft.replace(R.id.fragment_container, fragment).commit();
        }
        // Assumes the selected position indexes the list: with three names, position 3 would throw
        // IndexOutOfBoundsException.
        if(getCategoryList()!=null&&getCategoryList().size()>0) topText.setText(getCategoryList().get(getCategorySelectPosition()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK && requestCode == this.requestCode){
            // The extra keys are the ones CategoryListFragment writes; a missing position defaults
            // to -1, and any negative value leaves the header unchanged.
            int position = data.getIntExtra("selectCategoryPosition", -1);
            String str = data.getStringExtra("categorySelectText");
            if(position>=0) {
                topText.setText(str);
                // Only the header text and the subclass's stored state change here; the child
                // fragment installed in onBaseViewCreated is not replaced.
                setCategoryString(position, str);
            }
        }
    }

    protected abstract void setCategoryString(int position, String str);

    @Override
    public void onClick(View v) {
        // Clicks rejected by this guard are dropped entirely.
        if(!ViewUtils.isCanClick()){
            return;
        }

        if (v.getId() == R.id.category_top_container) {
            // The picker opens only when there is at least one category.
            if(getCategoryList()!=null&&getCategoryList().size()>0) {
                Intent intent = new Intent(getActivity(), SubActivity.class);
                // The list key "categoryList" and the position key "selectCategoryPosition" have
                // the same values as the keys CategoryListFragment reads from its hosting
                // activity's intent.
                intent.putExtra("fragmentName", SubMenuConsts.RIO_NEWS_CATEGORY_LIST);
                intent.putStringArrayListExtra(EXTRA_CATEGORY_LIST, getCategoryList());
                intent.putExtra("selectCategoryPosition", getCategorySelectPosition());
                startActivityForResult(intent, requestCode);
            }
        }else if(v.equals(getToolbar().getLeftIcon())){
            getActivity().finish();
        }
    }

    protected abstract ArrayList<String> getCategoryList();
    protected abstract int getCategorySelectPosition();
    @NonNull
    protected abstract Fragment getCategoryFragment();
}
