/*
 * Shows a full-screen list of languages for the user to pick one. onCreate reads the request type,
 * the current language and preset mode from the fragment arguments, and asks the host activity to
 * finish when the first two are missing. After the view exists, initLanguageList chooses the
 * preset list, a passed-in list or the full default list. It marks the current language and hands
 * the list to TranslateListAdapter, and initToolbar sets up a popup bar with a close button.
 * Static accessors let other classes read the host activity and request type from an instance.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.translate.TranslateConst;
import com.dorbenor.internetcheckapp.integration.translate.TranslateConst.RequestType;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.LanguageSelectCancelListener;
import unnamed.TranslateListAdapter;

public class LanguagesSelectFragment extends BaseFragment {
    private RecyclerView recyclerView;

    private RequestType requestType;
    private LangCode selectedLangCode;
    private boolean presetMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Both keys must be present together; if either is missing, neither value is read and
            // both stay null.
            if (args.containsKey(TranslateConst.EXTRA_REQUEST_TYPE) && args.containsKey(TranslateConst.EXTRA_LANGUAGE_CODE)) {
                requestType = (RequestType) args.getSerializable(TranslateConst.EXTRA_REQUEST_TYPE);
                selectedLangCode = (LangCode) args.getSerializable(TranslateConst.EXTRA_LANGUAGE_CODE);
            }
            if (args.containsKey(TranslateConst.EXTRA_IS_PRESET_PHRASES)) {
                presetMode = args.getBoolean(TranslateConst.EXTRA_IS_PRESET_PHRASES, false);
            }
            // finish() only asks the activity to close; this fragment's later callbacks are not
            // skipped by it.
            if (requestType == null || selectedLangCode == null) {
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
        setVisibleCollapsingHeader(false);
        // The view is a bare vertical RecyclerView built in code, with no layout resource.
        recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return recyclerView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        initLanguageList();
        initToolbar();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        SBDebugLog.d(TAG, "onAttach::: setForcePassDelayTime");
    }

    private void initLanguageList() {
        ArrayList<TranslateItem> supportLanguageList;
        // In preset mode, any list passed through EXTRA_SUPPORT_LANGUAGE_LIST is ignored.
        if (presetMode) {
            supportLanguageList = new ArrayList<>(TranslateConst.LANGUAGE_PRESET_CODE_LIST);
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                if (arguments.containsKey(TranslateConst.EXTRA_SUPPORT_LANGUAGE_LIST)) {
                    final Serializable serializable = arguments.getSerializable(TranslateConst.EXTRA_SUPPORT_LANGUAGE_LIST);
                    if (serializable != null) {
                        // Unchecked cast: the argument is assumed to be an ArrayList of
                        // TranslateItem.
                        supportLanguageList = (ArrayList<TranslateItem>) serializable;
                        // A missing, null or empty passed list falls back to all of
                        // LANGUAGE_CODE_LIST. A non-empty one is copied, so the adapter's list is
                        // separate from the argument object.
                        if (supportLanguageList.size() <= 0) {
                            supportLanguageList = new ArrayList<>(TranslateConst.LANGUAGE_CODE_LIST);
                        } else {
                            supportLanguageList = new ArrayList<>(supportLanguageList);
                        }
                    } else {
                        supportLanguageList = new ArrayList<>(TranslateConst.LANGUAGE_CODE_LIST);
                    }
                } else {
                    supportLanguageList = new ArrayList<>(TranslateConst.LANGUAGE_CODE_LIST);
                }
            } else {
                supportLanguageList = new ArrayList<>(TranslateConst.LANGUAGE_CODE_LIST);
            }
        }

        // This needs selectedLangCode to be non-null. The copies are shallow, so isChecked is set
        // on the same TranslateItem objects held by the TranslateConst lists, and the marks stay
        // there for later readers.
        for (TranslateItem item : supportLanguageList) {
            item.isChecked = item.langCode.getCode().equals(selectedLangCode.getCode());
        }

        // The adapter gets this fragment, so row clicks can reach its state through the static
        // accessors below.
        TranslateListAdapter adapter = new TranslateListAdapter(LanguagesSelectFragment.this, mActivity, supportLanguageList);
        recyclerView.setAdapter(adapter);
    }

    private void initToolbar() {
        Toolbar toolbar = getToolbar();
        toolbar.setType(Toolbar.Type.POPUP);
        toolbar.setTitle(capitalizeWords(getString(R.string.samsung_language_select_title)));
        toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
        toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_f57923));
        toolbar.setRightIcon(R.drawable.rio_btn_close_orange_selector);
        toolbar.setRightOnClickListener(new LanguageSelectCancelListener(this));

        // The left button is cleared, so the close icon on the right is the only toolbar action.
        toolbar.setLeftOnClickListener(null);
        toolbar.setLeftIcon(0);
        toolbar.getDivider().setVisibility(View.VISIBLE);
    }

    // Upper-cases the first letter of each word and lower-cases the rest
    private String capitalizeWords(String text) {
        String result = null;
        if (!TextUtils.isEmpty(text)) {
            StringBuilder builder = new StringBuilder();
            boolean capitalizeNext = true;
            char[] chars = text.toCharArray();
            int length = chars.length;
            for (int index = 0; ; index++) {
                if (index >= length) {
                    result = builder.toString();
                    break;
                }
                char c = chars[index];
                if (capitalizeNext) {
                    c = Character.toUpperCase(c);
                } else {
                    c = Character.toLowerCase(c);
                }
                builder.append(c);
                // Separators are space, apostrophe, hyphen and slash, so "LANGUAGE SELECT" becomes
                // "Language Select" and "x-ray" becomes "X-Ray".
                capitalizeNext = " '-/".indexOf(c) >= 0;
            }
        }
        // A null or empty input leaves result null, so the method returns "" instead of null.
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }

    /**
     * Returns the instance's mActivity; this and the two accessors below return the same field.
     */
    public static Activity getHostActivity(LanguagesSelectFragment languagesSelectFragment) {
        return languagesSelectFragment.mActivity;
    }

    /**
     * Returns the request type read in onCreate, which is null when the arguments lacked either
     * required key.
     */
    public static RequestType getRequestType(LanguagesSelectFragment languagesSelectFragment) {
        return languagesSelectFragment.requestType;
    }

    public static Activity getOwnerActivity(LanguagesSelectFragment languagesSelectFragment) {
        return languagesSelectFragment.mActivity;
    }

    public static Activity getBaseActivity(LanguagesSelectFragment languagesSelectFragment) {
        return languagesSelectFragment.mActivity;
    }
}
