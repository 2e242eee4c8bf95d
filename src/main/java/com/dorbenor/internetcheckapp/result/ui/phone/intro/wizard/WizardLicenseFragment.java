/*
 * Shows the wizard's terms step: a list of terms fetched from the server and an agree checkbox
 * whose state is persisted through PreferenceHelper. onCreateView builds the list and then either
 * applies the terms already held in protocolData or requests them, from the CDN endpoint or, in
 * torch-relay builds, from the torch server. Each request carries the current language code in
 * reserve, and both network callbacks apply a response only while that code still matches the
 * saved language. applyLicenseData chooses between the list and the empty message and reports the
 * result, together with the agreement state, to the listener.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TermsElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.LicenseAdapter;
import unnamed.LicenseDismissListener;
import unnamed.LicenseKeyListener;
import unnamed.LicenseRequestClickListener;

public class WizardLicenseFragment extends BaseFragment implements View.OnClickListener, OnDataListener {

    private WizardLicenseListener listener;
    /**
     * Agreement state: loaded from preferences in onBaseViewCreated, toggled in onClick, and kept
     * across view rebuilds.
     */
    private boolean agreed;
    private CustomTextView emptyText;
    private RecyclerView licenseList;
    private ImageView agreeCheckbox;
    private LicenseAdapter adapter;
    /**
     * Shared with the adapter, so applyLicenseData refills it in place instead of replacing it.
     */
    private ArrayList<TermsElement.TermsList> termsList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        if (BuildConst.IS_TABLET) {
            view = inflater.inflate(R.layout.tablet_wizard_license_fragment, container, false);
        } else if (BuildConst.IS_TORCH_RELAY) {
            view = inflater.inflate(R.layout.tc_wizard_license_fragment, container, false);
        } else {
            view = inflater.inflate(R.layout.wizard_license_fragment, container, false);
        }
        // The whole agree section, not just the checkbox image, receives the tap.
        view.findViewById(R.id.agree_section).setOnClickListener(this);
        agreeCheckbox = (ImageView) view.findViewById(R.id.agree_checkbox);
        setVisibleCollapsingHeader(true);
        WizardHeaderView header = (WizardHeaderView) view.findViewById(R.id.wizard_header_view);
        String title = getString(R.string.wizard_license_title);
        header.setTitleText(title, title);
        header.setHeaderType(2);
        emptyText = (CustomTextView) view.findViewById(R.id.wizard_license_empty_text);
        licenseList = (RecyclerView) view.findViewById(R.id.wizard_license_list);
        licenseList.setLayoutManager(new LinearLayoutManager(mActivity));
        termsList = new ArrayList<>();
        adapter = new LicenseAdapter(this, mActivity, licenseList, termsList);
        licenseList.setAdapter(adapter);
        // protocolData is non-null only when a caller supplied it or when applyLicenseData found
        // showable terms. A rebuild after a successful load therefore reuses the terms without a
        // request, while an empty or failed result triggers a new one.
        if (protocolData == null) {
            if (BuildConst.IS_TORCH_RELAY) {
                requestTorchTerms();
            } else {
                requestTerms();
            }
        } else {
            applyLicenseData(protocolData);
        }
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // Reading the saved state here and reporting it lets the listener reflect the checkbox
        // before any tap; the tag mirrors the selected state.
        agreed = PreferenceHelper.getInstance().isAgreeLicense();
        agreeCheckbox.setTag(agreed);
        agreeCheckbox.setSelected(agreed);
        if (listener != null) {
            listener.onClickCheckbox(agreed);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflating resets the checkbox image, so it is resynced from agreed. The terms come
        // back through onCreateView's protocolData branch or a new request.
        ViewGroup viewRoot = (ViewGroup) getView();
        if (viewRoot != null) {
            viewRoot.removeAllViewsInLayout();
            viewRoot.addView(onCreateView(getActivity().getLayoutInflater(), viewRoot, null));
            agreeCheckbox.setTag(agreed);
            agreeCheckbox.setSelected(agreed);
        }
    }

    /**
     * Terms supplied before the view is created skip the network request, but applyLicenseData
     * still validates them in onCreateView.
     */
    public void setLicenseData(ProtocolBase data) {
        protocolData = data;
    }
    private ProtocolBase protocolData;

    /**
     * reserve holds the current language code, which the callbacks compare to decide whether the
     * response is still wanted. A response for a language that was changed in the meantime is
     * dropped without hiding the progress indicator.
     */
    private void requestTerms() {
        showProgress();
        GetRequestData data = new GetRequestData();
        data.uuid = CDNApi.getCDNUuid("/intro/termsDown");
        data.param = "";
        data.activity = mActivity;
        data.reserve = PreferenceHelper.getInstance().getLanguageInfo();
        data.onDataListener = this;
        data.isHideDisconnectPop = true;
        data.isHideTryAgain = true;
        RequestHelper.getInstance().requestGetData(data);
    }

    private void requestTorchTerms() {
        showProgress();
        GetRequestData data = new GetRequestData();
        // The path joins the torch terms prefix, the app language code in lower case and the
        // postfix, so each language has its own terms resource.
        data.uuid = CommonConsts.TorchServerAPI.TERM.getPrefix() + RioBaseApplication.appLangCode.getCode().toLowerCase() + CommonConsts.TorchServerAPI.TERM.getPostfix();
        data.reserve = this.getClass().getSimpleName();
        data.activity = mActivity;
        // reserve ends up as the saved language code, which is the value onDataCompleted and
        // onDataFailed compare against.
        data.reserve = PreferenceHelper.getInstance().getLanguageInfo();
        data.onDataListener = this;
        RequestHelper.getInstance().requestGetTorchData(data);
    }

    private void applyLicenseData(ProtocolBase data) {
        // A protocol of another type, or any missing link in body.terms.termsList, shows the empty
        // message, hides the list and drops protocolData.
        if (data == null || !(data instanceof TermsElement) || ((TermsElement) data).body == null || ((TermsElement) data).body.terms == null || ((TermsElement) data).body.terms.termsList == null) {
            if (emptyText != null) {
                emptyText.setVisibility(View.VISIBLE);
            }
            if (licenseList != null) {
                licenseList.setVisibility(View.GONE);
            }
            protocolData = null;
        } else {
            if (termsList == null) {
                termsList = new ArrayList<>();
            }
            termsList.clear();
            // The terms are copied even when none can be shown, so the adapter's list reflects the
            // last well-formed response.
            termsList.addAll(((TermsElement) data).body.terms.termsList);
            // Show the list only if at least one term has agreement text
            boolean canShow = false;
            // For example, terms with agree_text "" and "Accept" give canShow true. The loop has
            // no break, but later terms cannot set it back to false.
            for (TermsElement.TermsList list : termsList) {
                if (!TextUtils.isEmpty(list.agree_text)) {
                    canShow = true;
                }
            }
            if (canShow) {
                if (emptyText != null) {
                    emptyText.setVisibility(View.GONE);
                }
                if (licenseList != null) {
                    licenseList.setVisibility(View.VISIBLE);
                }
                protocolData = data;
            } else {
                // When no term has agreement text, protocolData becomes null, so the listener
                // receives the same null as it does for an unusable response.
                if (emptyText != null) {
                    emptyText.setVisibility(View.VISIBLE);
                }
                if (licenseList != null) {
                    licenseList.setVisibility(View.GONE);
                }
                protocolData = null;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The listener hears every applied result, with protocolData holding either the showable
        // terms or null.
        if (listener != null) {
            listener.onGetResponseLicenseData(agreed, protocolData);
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocol) {
        SBDebugLog.d(TAG, "onDataCompleted(" + requestData.uuid + ")");
        // Responses that arrive after the fragment is detached are ignored.
        if (!isAdded()) {
            return;
        }
        String langCode = PreferenceHelper.getInstance().getLanguageInfo();
        if (!TextUtils.isEmpty(requestData.reserve) && langCode.equals(requestData.reserve)) {
            hideProgress();
            applyLicenseData(protocol);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocol) {
        SBDebugLog.d(TAG, "onDataFailed(" + requestData.uuid + ")");
        if (!isAdded()) {
            return;
        }
        String langCode = PreferenceHelper.getInstance().getLanguageInfo();
        // On failure the protocol, which may be null, goes through the same validation, so an
        // unusable one shows the empty message.
        if (!TextUtils.isEmpty(requestData.reserve) && langCode.equals(requestData.reserve)) {
            hideProgress();
            applyLicenseData(protocol);
        }
        // While the fragment is attached, the error dialog is shown for every failure, even when
        // the language no longer matches.
        showNetworkErrorDialog(requestData);
    }

    private void showNetworkErrorDialog(RequestDataBase requestData) {
        String message = mActivity.getString(R.string.network_disconnect_msg);
        String okBtn = mActivity.getString(R.string.network_try_again_msg);
        String cancelBtn = mActivity.getString(R.string.custom_popup_btn_later);
        AlertDialog.Builder fatalErrorDialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
        fatalErrorDialog.setTitle(mActivity.getString(R.string.custom_popup_title_notice));
        fatalErrorDialog.setMessage(message);
        // setCancelable(false) stops the back button and outside taps from dismissing the dialog,
        // leaving the two buttons and the key listener as the ways out.
        fatalErrorDialog.setCancelable(false);
        // The retry listener is given the failed request's data.
        fatalErrorDialog.setPositiveButton(okBtn, new LicenseRequestClickListener(this, requestData));
        fatalErrorDialog.setNegativeButton(cancelBtn, new LicenseDismissListener(this));
        fatalErrorDialog.setOnKeyListener(new LicenseKeyListener(this));
        fatalErrorDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isCanClick()) {
            return;
        }
        if (v.getId() == R.id.agree_section) {
            // Each tap flips agreed, updates the checkbox image and its tag, notifies the listener
            // and persists the new value; for example, an unchecked box becomes agreed=true and
            // setAgreeLicense(true).
            agreed = !agreed;
            agreeCheckbox.setSelected(agreed);
            agreeCheckbox.setTag(agreed);
            if (listener != null) {
                listener.onClickCheckbox(agreed);
            }
            PreferenceHelper.getInstance().setAgreeLicense(agreed);
        }
    }

    /**
     * Set this before onCreateView to hear the results applied during view creation and the
     * initial agreement state.
     */
    public void setOnClickCheckbox(WizardLicenseListener listener) {
        this.listener = listener;
    }

    /**
     * onClickCheckbox carries the agreement state after loading or a tap; onGetResponseLicenseData
     * carries it with the applied terms, or with null when none can be shown.
     */
    public interface WizardLicenseListener {
        void onClickCheckbox(boolean agreed);

        void onGetResponseLicenseData(boolean agreed, ProtocolBase protocol);
    }
}
