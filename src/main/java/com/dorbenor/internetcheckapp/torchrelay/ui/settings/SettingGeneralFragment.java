/*
 * Lists two options, either languages or timezones depending on the EXTRA_VIEW_TYPE argument, and
 * lets the user check one. onCreate reads the view type, onCreateView inflates the list and sets
 * up the toolbar, and onBaseViewCreated builds the options, with the current value checked, and
 * attaches a SettingOptionAdapter. A click moves the check mark and records selectedPosition; for
 * language it also switches the app locale at once. Writing to preferences waits until onBack.
 * onBack is registered with SubActivity in onAttach; it saves, sets EXTRA_RESULT_CODE_OK and
 * leaves the screen.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.torchrelay.R;

import java.util.ArrayList;

import unnamed.SettingItem;
import unnamed.SettingOptionAdapter;
import unnamed.ToolbarBackListener;

public class SettingGeneralFragment extends BaseFragment implements AdapterView.OnItemClickListener, SubActivity.OnKeyBackPressedListener {
    private ListView listView;
    private ArrayList<SettingItem> options;
    /**
     * Stays 0, which is VIEW_TYPE_LANGUAGE, when no arguments are given.
     */
    private int viewType;
    private SettingOptionAdapter optionAdapter;

    /**
     * Index of the chosen option. It starts at 0 and changes only on a click or through
     * setSelectedPosition. For timezone it is stored directly as the wizard time.
     */
    private int selectedPosition;

    /**
     * These static accessors let classes outside this one read the option list and set the chosen
     * position.
     */
    public static ArrayList<SettingItem> getOptionItems(SettingGeneralFragment fragment) {
        return fragment.options;
    }

    public static void setSelectedPosition(SettingGeneralFragment fragment, int position) {
        fragment.selectedPosition = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so a bundle without the key is treated as
            // the language screen.
            viewType = bundle.getInt("EXTRA_VIEW_TYPE");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.tc_settings_general, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);

        // Runs after onCreate, so viewType is already known when the title is chosen.
        setupToolbar();

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        // The options are built before the adapter is created and attached to the list.
        options = buildOptions();
        optionAdapter = new SettingOptionAdapter(this);



        listView.setOnItemClickListener(this);
        listView.setAdapter(optionAdapter);
    }


    private void setupToolbar() {
        if (viewType == SettingFragment.VIEW_TYPE_LANGUAGE) {
            getToolbar().setTitle(getString(R.string.settings_language_name));
        } else if (viewType == SettingFragment.VIEW_TYPE_TIMEZONE) {
            getToolbar().setTitle(getString(R.string.settings_timezone_name));

        }

        getToolbar().getBackground().setAlpha(255);
        getToolbar().setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));

        getToolbar().setLeftOnClickListener(new ToolbarBackListener(this));

    }

    /**
     * Language gives ENG then POR, each checked when its code equals the current app language
     * code. Timezone gives local then Rio, checked from the stored wizard time. Any other view
     * type gives an empty list.
     */
    private ArrayList<SettingItem> buildOptions() {
        ArrayList<SettingItem> options = new ArrayList<>();

        if (viewType == SettingFragment.VIEW_TYPE_LANGUAGE) {
            LangCode appLangCode = RioBaseApplication.appLangCode;
            options.add(new SettingItem(LangCode.ENG, LangCode.ENG.getCode().equals(appLangCode.getCode())));
            options.add(new SettingItem(LangCode.POR, LangCode.POR.getCode().equals(appLangCode.getCode())));
        } else if (viewType == SettingFragment.VIEW_TYPE_TIMEZONE) {
            int wizardTime = PreferenceHelper.getInstance().getWizardTime();
            // List order must match the constants, local at 0 (LOCAL_TIME) and Rio at 1
            // (RIO_TIME), because saveSetting stores the position itself as the time.
            options.add(new SettingItem(R.string.settings_local_time_name, wizardTime == SettingManager.LOCAL_TIME));
            options.add(new SettingItem(R.string.settings_rio_time_name, wizardTime == SettingManager.RIO_TIME));
        }


        return options;
    }

    /**
     * Nothing is saved while options is still null. For language, the size check skips a position
     * past the end of the list; for example, position 2 with two options saves nothing. For
     * timezone, the position is written as is.
     */
    private void saveSetting() {
        if (options != null) {
            if (viewType == SettingFragment.VIEW_TYPE_LANGUAGE) {
                if (options.size() > selectedPosition) {
                    String code = SettingItem.getLanguageCode(options.get(selectedPosition)).getCode();

                    PreferenceHelper.getInstance().setLanguageInfo(code, null);
                }
            } else if (viewType == SettingFragment.VIEW_TYPE_TIMEZONE) {
                PreferenceHelper.getInstance().setWizardTime(selectedPosition);
            }
        }
    }

    /**
     * The clicked row's SettingItem comes from its check button tag. Visible rows are scanned for
     * the one currently checked. Then the check moves from that row to the clicked one, animating
     * both.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomCheckButton checkBtn = (CustomCheckButton) view.findViewById(R.id.settings_sub_item_check);
        if (checkBtn != null && optionAdapter != null) {
            SettingItem item = (SettingItem) checkBtn.getTag();


            SettingItem selectedItem = null;
            CustomCheckButton selectedView = null;


            // find the row that is currently checked
            for (int i = 0; i < parent.getChildCount(); i++) {
                View v = parent.getChildAt(i);
                CustomCheckButton checkButton = (CustomCheckButton)v.findViewById(R.id.settings_sub_item_check);

                if (checkButton != null) {
                    SettingItem so = (SettingItem) checkButton.getTag();
                    if (SettingItem.isChecked(so)) {
                        selectedView = checkButton;
                        selectedItem = so;
                        break;
                    }
                }
            }

            // Clicking the already-checked row changes nothing, so selectedPosition keeps its
            // value.
            if (item != null && !SettingItem.isChecked(item)) {
                selectedPosition = position;

                SettingItem.setChecked(item, true);
                checkBtn.setSelectedAnimation(true);


                if (selectedView != null) {
                    SettingItem.setChecked(selectedItem, false);
                    selectedView.setSelectedAnimation(false);
                }



                // The locale is applied at once, before onBack saves it to preferences, and the
                // title is then read again after the change.
                if (viewType == SettingFragment.VIEW_TYPE_LANGUAGE) {
                    if (options != null && options.size() > position) {
                        LangCode langCode = SettingItem.getLanguageCode(options.get(position));
                        if (langCode != null) {
                            RioBaseApplication.appLangCode = langCode;
                            RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
                        }
                    }

                    if (getToolbar() != null)
                        getToolbar().setTitle(getString(R.string.settings_language_name));
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registers this fragment so that SubActivity sends back presses to onBack.
        if (activity != null && activity instanceof SubActivity) {
            ((SubActivity) activity).setOnKeyBackPressedListener(this);
        }
    }

    /**
     * Order: save, set the OK result that SettingFragment waits for, clear the listener, then run
     * the activity's onBackPressed.
     */
    @Override
    public void onBack() {
        saveSetting();

        if (mActivity != null) {
            // EXTRA_RESULT_CODE_OK is the result SettingFragment.onActivityResult checks for.
            mActivity.setResult(ExtraConsts.EXTRA_RESULT_CODE_OK);

            if (mActivity instanceof SubActivity) {
                SubActivity subActivity = (SubActivity) mActivity;
                subActivity.setOnKeyBackPressedListener(null);
                subActivity.onBackPressed();
            }
        }
    }
}
