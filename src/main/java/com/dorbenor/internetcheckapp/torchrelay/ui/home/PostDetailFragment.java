/*
 * Shows one post as a date line and a content text, with a share action on the toolbar. The post
 * arrives as a serialized PostElem in the fragment arguments. When it is missing, the EXTRA_ID
 * value is kept, and onBaseViewCreated fetches the post from the CMS and passes the first result
 * through the same setData path. The category decides which field is shown and shared: "tweet"
 * posts use the tweet field, and other categories use text.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi.TorchCMSApiIndex;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.pages.RioTorchPageManager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement.PostElem;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.HashMap;
import java.util.Map;

public class PostDetailFragment extends BaseFragment implements View.OnClickListener, OnDataListener {

    private PostElem postElem;
    private String postId;
    /**
     * Category value marking a post whose content is in the tweet field rather than in text.
     */
    private final String category = "tweet";
    private CustomTextView dateText;
    private CustomTextView contentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            postElem = (PostElem) bundle.getSerializable("extra.FRAGMENT_BUNDLE");
            // 전달받은 게시물이 없으면 ID로 조회하기 위해서 사용한다.
            if (postElem == null) {
                postId = bundle.getString("EXTRA_ID");
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setVisibleCollapsingHeader(false);

        View rootView = inflater.inflate(R.layout.tc_post_detail_layout, container, false);

        // Only phones get the back and share icons. On tablets, this class registers no click
        // listener on the toolbar.
        if (!BuildConst.IS_TABLET) {
            setupToolbar();
        }

        dateText = (CustomTextView) rootView.findViewById(R.id.date_text);
        contentText = (CustomTextView) rootView.findViewById(R.id.contents_text1);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.sendScreenName(AnalyticsManager.POSTDETAIL);
    }

    private void setupToolbar() {
        Toolbar tb = getToolbar();
        if (tb != null) {
            tb.setLeftIcon(R.drawable.rio_tr_ac_ic_back_selector);
            tb.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));

            tb.setRightIcon(R.drawable.rio_ac_ic_pg_share_selector);
            tb.setRightOnClickListener(this);
        }
    }

    @Override
    public void onBaseViewCreated(View view,@Nullable Bundle savedInstanceState) {
        // An id is present only when no post was passed, so this either fetches by id or shows the
        // passed post. setData ignores null.
        if (!SBString.isEmpty(postId)) {
            requestList();
        } else {
            setData(postElem);
        }
    }

    protected void setData(PostElem elem) {

        if (elem != null) {

            // postId is refreshed from the shown post, because onClick builds the share link from
            // it.
            postId = elem.id;

            // A post without a datetime leaves the date view as inflated.
            if (dateText != null && !TextUtils.isEmpty(elem.datetime)) {
                dateText.setText(TimeUtility.formatDate(
                        TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TIME.format(), elem.datetime));
            }

            if (contentText != null) {
                // Three cases: category "tweet" shows the tweet field, any other non-empty
                // category shows text, and an empty or null category hides the content view.
                if (!TextUtils.isEmpty(elem.category) && elem.category.equals(category)) {
                    contentText.setText((elem.tweet));
                    contentText.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(elem.category) && !elem.category.equals(category)) {
                    contentText.setText(elem.text);
                    contentText.setVisibility(View.VISIBLE);
                } else {
                    contentText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's right icon shares. The link is built from postId as in the photo
        // screen but with the postsdetail page. The share text follows the same category rule as
        // setData and stays empty when there is no post or category.
        if (v.equals(getToolbar().getRightIcon())) {
            RioTorchPageManager tmo = new RioTorchPageManager();
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("id", postId);
            String url = tmo.makeURL("postsdetail", paramMap);
            String urlEncoded = Uri.encode(url); // url Encode
            url = ServerApiConst.RIO_SHARE_WEBSITE_URL + urlEncoded;
            String strText = "";

            if (postElem != null && !TextUtils.isEmpty(postElem.category) && postElem.category.equals(category)) {
                strText = postElem.tweet;
            } else if (postElem != null && !TextUtils.isEmpty(postElem.category) && !postElem.category.equals(category)) {
                strText = postElem.text;
            }

            requestShareSNS(url, RioBaseApplication.getContext().getString(R.string.share_dialog_title),
                    RioBaseApplication.getContext().getString(R.string.tc_share_posts_title), strText, null);
        }
    }

    // for api
    protected void requestList() {

        // Tags the request with the Post API key, which onDataCompleted checks before treating the
        // response as a TorchPostElement.
        showProgress();

        final GetRequestData mRequestData;

        mRequestData = new GetRequestData();
        mRequestData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal());
        mRequestData.param = buildQuery(postId);
        mRequestData.onDataListener = this;
        mRequestData.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(mRequestData);

        mRequestData.reserve = getClass().getSimpleName();
    }

    private String buildQuery(String id) {
        // Example: id "42" gives "?page=1&pagesize=20&id=42".
        return "?page=" + 1 + "&pagesize=" + 20 + "&id=" + id;
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData) {
        hideProgress();

        if (requestData != null && TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal()).equals(
                requestData.uuid)) {

            TorchPostElement element = (TorchPostElement) protocolData;
            if (element != null && element.items != null && element.items.size() > 0) {
                // The first item is stored as well, so a later share uses the fetched post's
                // fields.
                postElem = element.items.get(0);
                setData(postElem);
            }
        }

    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolData) {
        // A failure only hides the progress; the views keep whatever setData last showed.
        hideProgress();
        if (requestData != null && "needNetworkConnect".equals(requestData.errLocalMsg)) {

        }
    }

    // end api
}
