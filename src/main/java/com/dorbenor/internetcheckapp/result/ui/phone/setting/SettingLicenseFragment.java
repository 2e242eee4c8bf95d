/*
 * Fetches the terms list from the CDN terms endpoint into a RecyclerView for any view type except
 * 4. View type 4 instead shows progress and queues a delayed message to a Handler whose callback
 * is LicenseLoadCallback. requestTerms sends a GET with this fragment as the OnDataListener.
 * onDataCompleted and onDataFailed hide progress and pass the result to handleTerms, which refills
 * the list shared with LicenseAdapter2 or shows errorText. BuildConst.IS_TABLET decides both the
 * layout and where the title goes. RequestHelper popup callbacks close the screen through
 * closeScreen, and static accessors give helpers in package unnamed the error text, the list view
 * and handleTerms.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.listener.OnNetworkPopupListener;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogActivity;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TermsElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.LicenseLoadCallback;
import unnamed.LicenseAdapter2;

/**
 * 설정화면 - 약관 및 정책
 */
public class SettingLicenseFragment extends BaseFragment implements View.OnClickListener, OnNetworkPopupListener, OnDataListener {

    private int viewType;

    private CustomTextView titleText;           // 타이틀
    private CustomTextView errorText;           // 오류 텍스트

    /**
     * Delay in milliseconds before the message sent in onBaseViewCreated is delivered.
     */
    private final int timeoutMillis = 1000;
    private Handler timeoutHandler;

    private RecyclerView recyclerView;          // 약관 및 정책 메인 리스트용 리사이클러뷰
    private LicenseAdapter2 termsAdapter;        // 약관 및 정책 리사이클러뷰용 어댑터
    private ArrayList<TermsElement.TermsList> termsList;    // 약관 및 정책 리스트

    public SettingLicenseFragment() {
        // A Handler built without a Looper binds to the Looper of the thread creating this
        // fragment and hands each message to LicenseLoadCallback.
        timeoutHandler = new Handler(new LicenseLoadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.viewType = arguments.getInt("EXTRA_VIEW_TYPE");
        }

        // Makes this fragment RequestHelper's network popup listener. Its callbacks are
        // onPositiveButton, onNegativeButton and onKey below.
        RequestHelper.getInstance().setNetworkPopupListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v;

        if (BuildConst.IS_TABLET) {
            v = inflater.inflate(R.layout.tablet_setting_license, container, false);
            // titleText is found only in the tablet layout. setupTitle writes it only
            // when IS_TABLET, so phones never touch it.
            setVisibleCollapsingHeader(true);
            titleText = (CustomTextView) v.findViewById(R.id.setting_license_title_text);
        } else {
            v = inflater.inflate(R.layout.setting_terms, container, false);
        }

        errorText = (CustomTextView) v.findViewById(R.id.setting_license_error_text);
        recyclerView = (RecyclerView) v.findViewById(R.id.setting_license_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The same list instance goes to the adapter. handleTerms clears and refills it in place
        // so notifyDataSetChanged shows the new entries.
        termsList = new ArrayList<>();

        termsAdapter = new LicenseAdapter2(this, mActivity, recyclerView, termsList);
        recyclerView.setAdapter(termsAdapter);

        return v;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        setupTitle();

        // 3: 약관, 4: 오픈소스 라이선스
        if (this.viewType == 4) {
            // View type 4 sends no terms request here. It shows progress and sends a message with
            // what 1000 after timeoutMillis, leaving the next step to the handler callback.
            showProgress();

            Message timeoutMsg = new Message();
            timeoutMsg.what = 1000;
            timeoutHandler.sendMessageDelayed(timeoutMsg, timeoutMillis);
        } else {
            // Any other view type, including 0 when no arguments were passed, loads the terms from
            // the network.
            requestTerms();
        }
    }

    /**
     * 화면 종류에 따른 타이틀 설정
     */
    private void setupTitle() {
        String toolbarTitle = null;

        switch (viewType) {
            case 3:
                toolbarTitle = getString(R.string.settings_termsof_name);
                break;

            case 4:
                toolbarTitle = getString(R.string.settings_open_source_license);
                break;
        }

        // View types other than 3 and 4 get no title, so neither titleText nor the toolbar is
        // touched.
        if (toolbarTitle != null) {
            if (BuildConst.IS_TABLET) {
                titleText.setText(toolbarTitle);
            } else {
                if (getToolbar() != null) {
                    Toolbar toolbar = getToolbar();
                    toolbar.getBackground().setAlpha(255);
                    toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, toolbarTitle));
                    setToolbarDefaultBackgroundColor(toolbar);
                }
            }
        }
    }

    /**
     * 약관 정보 요청
     */
    private void requestTerms() {
        // 전문 요청
        showProgress();

        GetRequestData getRequestData = new GetRequestData();
        getRequestData.uuid = CDNApi.getCDNUuid("/intro/termsDown");
        getRequestData.param= "";
        getRequestData.activity = mActivity;
        // The response comes back to onDataCompleted or onDataFailed on this fragment.
        getRequestData.onDataListener = this;

        RequestHelper.getInstance().requestGetData(getRequestData);
    }

    /**
     * 전문 수신 후 처리
     *
     * @param element TermsElement
     */
    private void handleTerms(TermsElement element) {
        if (element != null) {
            if (element.body != null && element.body.terms != null && element.body.terms.termsList != null) {
                if (termsList == null) {
                    termsList = new ArrayList<>();
                }
                termsList.clear();
                termsList.addAll(element.body.terms.termsList);    // 약관 목록

                // isTermsEmpty becomes false once any entry has non-empty agree_text and never
                // turns back. For example, three entries where only the second has text give false
                // and hide errorText. An empty list keeps it true and shows errorText.
                boolean isTermsEmpty = true;    // 모든 약관 문구가 비어 있는지 여부
                for (TermsElement.TermsList terms : termsList) {
                    isTermsEmpty = !TextUtils.isEmpty(terms.agree_text) ? false : isTermsEmpty;
                }

                if (isTermsEmpty) {    // 전문은 정상이나 약관 문구가 모두 비어 있는 경우
                    if (errorText != null) {
                        errorText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (errorText != null) {
                        errorText.setVisibility(View.GONE);
                    }
                }

                if (termsAdapter != null) {
                    // adapter notify
                    termsAdapter.notifyDataSetChanged();
                }
            } else {    // 전문은 정상이나 정보가 없는 경우
                // A missing body, terms or termsList shows the error text and leaves the list with
                // its previous entries.
                if (errorText != null) {
                    errorText.setVisibility(View.VISIBLE);
                }
            }
        } else {    // 전문 자체가 정상적이지 않은 경우
            if (errorText != null) {
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Acts only when ViewUtils.isCanClick allows it, and only for the toolbar's right icon,
        // which finishes the activity.
        if (ViewUtils.isCanClick()) {
            if (getToolbar() != null && getToolbar().getRightIcon() != null) {
                if (v.equals(getToolbar().getRightIcon())) {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            }
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase request, ProtocolBase response) {
        SBDebugLog.d(TAG, "onDataCompleted(" + request.uuid + ")");

        // Progress is hidden before parsing. Any response that is not a TermsElement is handled as
        // null and shows the error text.
        hideProgress();

        if (response != null && response instanceof TermsElement) {
            handleTerms((TermsElement) response);
        } else {
            handleTerms(null);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase request, ProtocolBase response) {
        hideProgress();
        // A failed request shows the error text through the same null path as a bad response.
        handleTerms(null);

        if (request != null && request.uuid != null) {
            SBDebugLog.d(TAG, "onDataFailed(" + request.uuid + ")");
        }
    }

    @Override
    public void onPositiveButton(DialogInterface dialog, int reqId, int resultCode) {
        // resultCode 0 closes the screen. Any other code shows progress again, without sending a
        // new request from here.
        if (resultCode == 0) {
            closeScreen();
        } else {
            showProgress();
        }
    }

    @Override
    public void onNegativeButton(DialogInterface dialog, int reqId, int resultCode) {
        closeScreen();
    }

    @Override
    public void onKey(DialogInterface dialog, int reqId, KeyEvent event, int resultCode) {
        if (reqId == KeyEvent.KEYCODE_BACK) {
            closeScreen();
        }
    }

    private void closeScreen() {
        if (mActivity != null) {
            // A CustomDialogActivity closes through its own onFinish, and a SubActivity host is
            // finished directly. Any other host stays open.
            if (this.mActivity instanceof CustomDialogActivity) {
                CustomDialogActivity activity = (CustomDialogActivity) this.mActivity;
                activity.onFinish();
            } else if (this.mActivity instanceof SubActivity) {
                this.mActivity.finish();
            }
        }
    }

    // Accessors used by the helpers in package unnamed
    public static CustomTextView getErrorText(SettingLicenseFragment owner) {
        return owner.errorText;
    }
    public static RecyclerView getRecyclerView(SettingLicenseFragment owner) {
        return owner.recyclerView;
    }
    /**
     * Lets helpers feed a TermsElement, or null for the error state, through the same handling as
     * network results.
     */
    public static void handleTerms(SettingLicenseFragment owner, TermsElement element) {
        owner.handleTerms(element);
    }
}
