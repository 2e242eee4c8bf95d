/*
 * Picker screen opened for a result. It reads the category names and the initial selection from
 * the hosting activity's intent and shows them in a list with a checkbox on each row, keeping one
 * row checked at a time. The left toolbar icon cancels. The right icon returns the selected index
 * and its name as RESULT_OK extras, under the keys BaseCategoryFragment.onActivityResult reads.
 * CategoryListAdapter shares the selection state through the static accessors.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.CategoryListAdapter;

public class CategoryListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    public static final String EXTRA_CATEGORY_LIST = "categoryList";
    public static final String EXTRA_SELECT_CATEGORY_POSITION = "selectCategoryPosition";
    public static final String EXTRA_CATEGORY_SELECT_TEXT = "categorySelectText";
    /**
     * Never null after onCreate; a missing extra becomes an empty list.
     */
    private ArrayList<String> categories;
    private CategoryListAdapter categoryAdapter;
    private ListView listView;
    /**
     * Starts at the intent's value (0 when absent) and is updated on each row tap.
     */
    private int selectedPosition;
    /**
     * The row whose checkbox is currently checked; the adapter can also set it through
     * setSelectedView.
     */
    private View selectedView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        categories = intent.getStringArrayListExtra(EXTRA_CATEGORY_LIST);
        selectedPosition = intent.getIntExtra(EXTRA_SELECT_CATEGORY_POSITION, 0);
        if(categories == null) categories = new ArrayList<String>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.category_list_fragment, container, false);
        listView = (ListView) v.findViewById(R.id.category_list);
        // The adapter receives this fragment so it can use the static accessors below.
        categoryAdapter = new CategoryListAdapter(this);
        categoryAdapter.addAll(categories);
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(this);
        if(getActivity()!=null) {
            Toolbar toolbar = getToolbar();
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity,getString(R.string.media_category_title)));
            toolbar.setLeftOnClickListener(this);
            toolbar.setRightOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        if (adapterView.getId() == R.id.category_list) {
            selectedPosition = i;
            // Unchecks the previous row before checking the tapped one. For example, tapping row 2
            // after row 0 clears row 0, checks row 2 and sets selectedPosition to 2.
            if(selectedView!=null)((CheckBox)selectedView.findViewById(R.id.category_checkbox)).setChecked(false);
            ((CheckBox) view.findViewById(R.id.category_checkbox)).setChecked(true);
            selectedView = view;
        }
    }

    @Override
    public void onClick(View v) {
        if(!ViewUtils.isCanClick()){
            return;
        }

        int id = v.getId();
        if(v.equals(getToolbar().getLeftIcon())){
            // An explicit cancel result, so the caller's RESULT_OK check fails and its header
            // stays as it was.
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }else if(v.equals(getToolbar().getRightIcon())){
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECT_CATEGORY_POSITION, selectedPosition);
            // Requires selectedPosition to index the list; with an empty list, confirming throws
            // IndexOutOfBoundsException.
            intent.putExtra(EXTRA_CATEGORY_SELECT_TEXT,categories.get(selectedPosition));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    // Accessors used by the helpers in package unnamed
    public static int getSelectedPosition(CategoryListFragment owner) {
        return owner.selectedPosition;
    }
    /**
     * The view stored here is the one whose checkbox onItemClick clears on the next tap.
     */
    public static void setSelectedView(CategoryListFragment owner, View value) {
        owner.selectedView = value;
    }
}
