/*
 * Shows terms of use, privacy policy or open-source license text, chosen by the EXTRA_VIEW_TYPE
 * argument. For terms and privacy it sends a request: a GET with a path built from the language
 * when BuildConst.IS_TORCH_RELAY is set, otherwise a POST to /intro/termsDown. The reply comes
 * back through onDataCompleted or onDataFailed on this fragment. A success shows the first
 * non-empty text of the matching type; a null response or no match shows errorText instead. A
 * failure opens a retry dialog. For open-source license no request is sent: progress is shown and
 * message 1000 is posted to a Handler, which LicenseMessageCallback handles after timeoutMillis.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.module.network.protocol.element.TermsElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.LicenseKeyListener;
import unnamed.LicenseCancelClickListener;
import unnamed.LicenseMessageCallback;
import unnamed.RetryClickListener;

public class SettingLicenseFragment extends BaseFragment implements View.OnClickListener, OnDataListener {
    private int viewType;
    private CustomTextView termsText;
    private CustomTextView errorText;
    private Handler handler;
    /**
     * Delay in milliseconds before the open-source message is delivered.
     */
    private final int timeoutMillis = 1000;

    public SettingLicenseFragment() {
        // Created in the constructor, so the Handler exists before onBaseViewCreated posts to it.
        // Its messages go to LicenseMessageCallback.
        this.handler =  new Handler(new LicenseMessageCallback(this));
    }


    /**
     * These static accessors let classes outside this one reach the text views.
     */
    public static CustomTextView getTermsText(SettingLicenseFragment fragment) {
        return fragment.termsText;
    }

    public static CustomTextView getErrorText(SettingLicenseFragment fragment) {
        return fragment.errorText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // A missing key leaves 0, the language type. That type gets no title here, and it
            // still sends a terms request.
            viewType = bundle.getInt("EXTRA_VIEW_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tc_setting_terms, container, false);
        termsText = (CustomTextView) view.findViewById(R.id.setting_license_terms_text);
        errorText = (CustomTextView) view.findViewById(R.id.setting_license_error_text);

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        updateTitle();
        // The open-source view uses no network. Progress is shown and the delayed message 1000 is
        // handed to LicenseMessageCallback.
        if(viewType == SettingFragment.VIEW_TYPE_OPEN_SOURCE_LICENSE) {
            showProgress();
            Message message = new Message();
            message.what = 1000;
            handler.sendMessageDelayed(message, timeoutMillis);

        } else {
            // The build flag decides between the GET and the POST request; both send the reply to
            // this fragment.
            if(BuildConst.IS_TORCH_RELAY){
                requestTermsGet();
            }else{
                requestTermsPost();
            }
        }
    }

    /**
     * Only the terms, privacy and open-source types get a title and toolbar styling; any other
     * view type leaves the toolbar as it is.
     */
    private void updateTitle() {
        String title = null;



        switch (viewType) {
            case SettingFragment.VIEW_TYPE_TERMS:
                title = getString(R.string.settings_termsof_name);
                break;


            case SettingFragment.VIEW_TYPE_PRIVACY_POLICY:
                title = getString(R.string.settings_privacy_name);
                break;


            case SettingFragment.VIEW_TYPE_OPEN_SOURCE_LICENSE:
                title = getString(R.string.settings_open_source_license);
                break;
        }

        if(title != null) {

            if(getToolbar() != null) {
                getToolbar().setTitle(title);
                getToolbar().getBackground().setAlpha(255);
                getToolbar().setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
            }
        }
    }

    /**
     * The body is an empty ReqBaseBody serialized with Gson. With onDataListener set to this, the
     * reply arrives in onDataCompleted or onDataFailed.
     */
    private void requestTermsPost() {
        showProgress();

        PostRequestData postData = new PostRequestData();
        postData.uuid = "/intro/termsDown";
        postData.body = new Gson().toJson(new ReqBaseBody(), ReqBaseBody.class);
        postData.activity = mActivity;
        postData.onDataListener = this;

        RequestHelper.getInstance().requestPostData(postData);
    }

    private void requestTermsGet() {
        showProgress();

        GetRequestData getData = new GetRequestData();
        // The path is the prefix, then the lower-cased app language code, then the postfix; a code
        // of ENG, for example, becomes eng between the two.
        getData.uuid = CommonConsts.TorchServerAPI.TERM.getPrefix() + RioBaseApplication.appLangCode.getCode().toLowerCase() + CommonConsts.TorchServerAPI.TERM.getPostfix();
        // reserve holds the class's simple name, SettingLicenseFragment.
        getData.reserve = this.getClass().getSimpleName();
        getData.activity = mActivity;
        getData.onDataListener = this;

        RequestHelper.getInstance().requestGetTorchData(getData);
    }

    /**
     * A null response, or one with no terms list, shows errorText and leaves termsText unchanged.
     */
    private void showTermsContent(ProtocolBase response) {
        if (response == null) {
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        TermsElement te = (TermsElement)response;
        if(te.body.terms == null || te.body.terms.termsList == null) {
            errorText.setVisibility(View.VISIBLE);
            return;
        }

        // termsType stays empty for any view type other than terms or privacy; with viewType 0,
        // for example, only entries whose terms_type is an empty string would match.
        String termsType = "";
        boolean errorFlag = true;

        if(viewType == SettingFragment.VIEW_TYPE_TERMS) {
            termsType = CommonConsts.TermsType.TERMS_OF_USE.getType();
        } else if(viewType == SettingFragment.VIEW_TYPE_PRIVACY_POLICY) {
            termsType = CommonConsts.TermsType.PRIVACY_POLICY.getType();
        }

        // show the first non-empty text of the requested type, otherwise the error text
        for(TermsElement.TermsList list : te.body.terms.termsList) {
            if(termsType.equals(list.terms_type) && !TextUtils.isEmpty(list.agree_text)) {
                list.agree_text = TextUtils.isEmpty(list.agree_text) ? "" : list.agree_text;
                // Each <c> marker in the received text is shown as a comma.
                String str = list.agree_text.replace("<c>", ",");
                termsText.setText(str);
                errorFlag = false;

                break;
            }
        }

        if(errorFlag) {
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finishes the activity only when the clicked view is the toolbar's right icon; any other view
     * is ignored.
     */
    @Override
    public void onClick(View v) {
        if (getToolbar() != null && getToolbar().getRightIcon() != null) {
            if (v.equals(getToolbar().getRightIcon())) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase reqObj, ProtocolBase response) {
        SBDebugLog.d(TAG, "onDataCompleted(" + reqObj.uuid + ")");
        // Progress is hidden before the content or the error text is shown.
        hideProgress();

        showTermsContent(response);
    }

    @Override
    public void onDataFailed(RequestDataBase reqObj, ProtocolBase response) {
        // Progress is hidden first, so it goes away even when the method returns early below.
        hideProgress();

        // Without a request uuid there is nothing to retry, so no dialog is shown.
        if (reqObj == null || reqObj.uuid == null)
            return;

        SBDebugLog.d(TAG, "onDataFailed(" + reqObj.uuid + ")");

        if (mActivity != null) {
            String strPopupMsg = mActivity.getString(R.string.network_disconnect_msg);
            String okBtnText = mActivity.getString(R.string.network_try_again_msg);
            String cancelBtnText = mActivity.getString(R.string.custom_popup_btn_later);

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
            builder.setTitle(mActivity.getString(R.string.custom_popup_title_notice));
            builder.setMessage(strPopupMsg);
            // The dialog cannot be dismissed by touching outside it. Retry gets the original
            // request; back is handled by LicenseKeyListener.
            builder.setCancelable(false);

            // Retry receives the failed request object. Later and the key listener get only this
            // fragment.
            builder.setPositiveButton(okBtnText, new RetryClickListener(this, reqObj));
            builder.setNegativeButton(cancelBtnText, new LicenseCancelClickListener(this));
            builder.setOnKeyListener(new LicenseKeyListener(this));
            builder.show();
        }
    }
}
