/*
 * Shows the sport or discipline entries passed in through arguments as a list and returns the
 * tapped code. The fragment adapts its layout to tablet or phone, sets up a popup toolbar on
 * phone, and receives taps from its adapter through onClickCategory. A chosen code goes to an
 * optional external listener or, on phone without one, back to the calling activity as a result
 * extra. A null code means cancel.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.InfoDisciplineCategoryListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IDisciplineCategoryListener;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;

import java.util.ArrayList;

import unnamed.InfoDisciplineCancelListener;

public class InfoDisciplineCategoryFragment extends BaseFragment implements IDisciplineCategoryListener {

    /**
     * Public drawable IDs for row backgrounds, the same resources the countries picker uses.
     */
    public static int EXTRA_BACKGROUND_TYPE_WHITE = R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4;
    public static int EXTRA_BACKGROUND_TYPE_DARK = R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4;
    public static int EXTRA_BACKGROUND_TYPE_FAVOURITE = R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9;

    private ArrayList<EventCountElement> events;
    private InfoDisciplineCategoryListAdapter adapter;
    private RecyclerView recyclerView;
    private Intent resultIntent = new Intent();
    private IDisciplineCategoryListener categoryListener;

    @Override
    public void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        // The list is created before arguments are read, so the adapter gets a non-null list even
        // when there are no arguments.
        events = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments must carry the event list under "sports_data"; it is copied into the
            // fragment's own list with addAll.
            events.addAll((ArrayList<EventCountElement>) bundle.getSerializable("sports_data"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root;

        if (BuildConst.IS_TABLET) {
            setVisibleCollapsingHeader(true);
            root = (LinearLayout) inflater.inflate(R.layout.tablet_detail_list_dialog_layout, container, false);

            recyclerView = (RecyclerView) root.findViewById(R.id.list);
            CustomTextView title = (CustomTextView) root.findViewById(R.id.title);

            // On tablet, inside a dialog the list gets a fading edge and a visible title; embedded
            // elsewhere, the title is hidden and there is no fade.
            if (getParentFragment() instanceof DialogFragment) {
                recyclerView.setFadingEdgeLength(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._62px));
                recyclerView.setVerticalFadingEdgeEnabled(true);
                title.setVisibility(View.VISIBLE);
                title.setText(R.string.custom_popup_athlete_info_sports_title);
            } else {
                recyclerView.setVerticalFadingEdgeEnabled(false);
                title.setVisibility(View.GONE);
            }

        } else {
            root = (LinearLayout) inflater.inflate(R.layout.schedule_category, container, false);
            recyclerView = (RecyclerView) root.findViewById(R.id.schedule_category_list);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return root;
    }


    @Override
    public void onBaseViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(rootView, savedInstanceState);
        // The adapter holds the list filled in onCreate, so onCreate must run before this.
        adapter = new InfoDisciplineCategoryListAdapter(mActivity, events);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // The toolbar exists only on phone; on tablet the title inside the layout takes its place.
        if (!BuildConst.IS_TABLET) {
            setupToolbar();
        }

        refreshList();

    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
        toolbar.setType(Toolbar.Type.POPUP);
        // Title text is passed through StringUtils.getToolbarTitle with the activity, not
        // upper-cased directly as in the countries picker.
        toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.custom_popup_athlete_info_sports_title)));
        toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.action_bar));
        toolbar.setRightIcon(R.drawable.rio_btn_close_blue_sel);
        toolbar.setRightOnClickListener(new InfoDisciplineCancelListener(this));
        toolbar.setLeftOnClickListener(null);
        toolbar.setLeftIcon(0);
        toolbar.getDivider().setVisibility(View.VISIBLE);
    }


    /**
     * Guarded because it can be called before onBaseViewCreated has created the adapter.
     */
    private void refreshList() {
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    /**
     * When set, a tap is handed to this listener instead of finishing the activity on phone; on
     * tablet it is called before the dialog closes.
     */
    public void setCategoryClickListener(IDisciplineCategoryListener listener) {
        categoryListener = listener;
    }

    @Override
    public void onClickCategory(String Code) {
        // Tablet: a non-null code is forwarded to the listener if one is set, and a parent dialog
        // is dismissed either way. Phone: the listener takes the code, or, when there is none, the
        // code goes into the result intent under "sports_category" with RESULT_OK and the activity
        // finishes.
        if (Code != null) {
            if (BuildConst.IS_TABLET) {
                if (categoryListener != null) {
                    categoryListener.onClickCategory(Code);
                }

                if (getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
                }

            } else {
                if (categoryListener != null) {
                    categoryListener.onClickCategory(Code);
                } else {
                    // For example, a tapped code "ATH" with no listener returns an intent whose
                    // "sports_category" extra is "ATH".
                    resultIntent.putExtra("sports_category", Code);
                    getActivity().setResult(Activity.RESULT_OK, resultIntent);
                    getActivity().finish();
                }

            }
        } else {
            // A null code cancels: on tablet the parent dialog closes, and on phone the activity
            // finishes with RESULT_CANCELED and no extras.
            if (BuildConst.IS_TABLET) {
                if (getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
                }

            } else {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        }


    }
}
