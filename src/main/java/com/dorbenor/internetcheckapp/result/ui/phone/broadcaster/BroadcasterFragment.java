/*
 * Lists TV broadcasters in a vertical RecyclerView that is built in code. onCreateView sets up the
 * toolbar, padding, row width, country table and image size type. onBaseViewCreated then binds
 * BroadcasterListAdapter to an empty list and starts the request through RequestBroadcaster, with
 * this fragment as the listener. The reply arrives in onDataCompleted or onDataFailed, which
 * refill that same list and switch the adapter's empty state. The helpers in package unnamed read
 * the width, image size type, table and bitmap through the static accessors at the bottom.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.broadcaster;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.BroadcasterElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.BroadcasterListAdapter;

public class BroadcasterFragment extends BaseFragment implements
        OnDataListener {
    private RecyclerView recyclerView;
    private BroadcasterListAdapter adapter;
    /**
     * Passed to the adapter's constructor in onBaseViewCreated; populateBroadcasters clears and
     * refills this instance rather than assigning a new list.
     */
    private ArrayList<BroadcasterElement.Broadcaster> broadcasters;
    /**
     * Country row for the device locale, or the row for the fixed code "BRA" when the locale code
     * is empty or yields no row.
     */
    private NOCTable nocTable;
    /**
     * Holds the ordinal of a CustomPhotoView.DEFAULT_IMG_TPE constant, chosen by device type in
     * onCreateView.
     */
    private int imageSizeType;
    private Bitmap bitmap;
    /**
     * Row width in pixels, three quarters of the usable screen width; it is recomputed on every
     * configuration change.
     */
    private int itemWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setupToolbar();
        // The list is created in code rather than inflated, so applyLayout has to give it
        // MATCH_PARENT frame params and any side padding.
        recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setHasFixedSize(false);
        applyLayout(recyclerView);
        itemWidth = computeItemWidth();
        nocTable = getLocaleNocTable();
        if (nocTable == null) {
            nocTable = new NOCCmd().getNOCData("BRA");
        }
        bitmap = null;

        if (BuildConst.IS_TABLET) {
            imageSizeType = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_64_76.ordinal();
        } else {
            imageSizeType = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal();
        }
        return recyclerView;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The list and adapter are created here and the request is sent last, so the callback
        // finds both in place.
        broadcasters = new ArrayList<>();
        adapter = new BroadcasterListAdapter(this, broadcasters);
        recyclerView.setAdapter(adapter);
        RequestBroadcaster.requestBroadcaster(mActivity, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.WATCH_ON_TV.getPageName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the adapter release its image views once the view hierarchy is gone; the bitmap
        // reference is dropped as well.
        if (adapter != null) adapter.destroyImageView();
        if (bitmap != null) bitmap = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the screen width and, on tablets, the side padding, so both are redone
        // and the adapter is told to rebind every row.
        if (recyclerView != null) {
            applyLayout(recyclerView);
            itemWidth = computeItemWidth();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    /**
     * Phones keep their existing padding; tablets get left and right padding of _276px in
     * landscape or _50px in portrait, with top and bottom left unchanged.
     */
    private void applyLayout(View view) {
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (BuildConst.IS_TABLET) {
            if (SBDeviceInfo.isDisplayLandscape()) {
                view.setPadding(RioBaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen._276px),
                        view.getPaddingTop(),
                        RioBaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen._276px),
                        view.getPaddingBottom());
            } else {
                view.setPadding(RioBaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen._50px),
                        view.getPaddingTop(),
                        RioBaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen._50px),
                        view.getPaddingBottom());
            }
        }
    }

    /**
     * Takes the full display width, subtracts the tablet side padding on both sides and keeps 75%
     * of the rest. On a phone 1080 px wide: 1080 * 0.75 = 810; the cast truncates, so 1081 px also
     * gives 810.
     */
    private int computeItemWidth() {
        int itemWidth;
        int maxWidth = RioBaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
        if (BuildConst.IS_TABLET) {
            if (SBDeviceInfo.isDisplayLandscape()) {
                itemWidth = (int) ((maxWidth - RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._276px) * 2) * 0.75);
            } else {
                itemWidth = (int) ((maxWidth - RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._50px) * 2) * 0.75);
            }
        } else {
            itemWidth = (int) (maxWidth * 0.75);
        }

        return itemWidth;
    }

    private void setupToolbar() {
        // Does nothing when the base fragment supplies no toolbar.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            initBaseToolbar();
            setToolbarDefaultBackgroundColor(toolbar);
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.broadcaster_title)));
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase) {
        // Only responses whose uuid equals the broadcaster CMS API id are handled; anything else
        // delivered to this listener is ignored.
        if (requestData != null && CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal()).equals(requestData.uuid)) {
            populateBroadcasters(protocolBase);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase) {
        if (requestData != null && CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal()).equals(requestData.uuid)) {
            // A failed request clears the list and shows the empty state, the same as a response
            // with no items.
            populateBroadcasters(null);
        }
    }

    // Strips backslashes and extracts the first JSON object embedded in the value
    private String extractJsonObject(String url) {
        String result = "";
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("\\", "");
            int start = url.indexOf("{");
            // indexOf("}") finds the first closing brace, so the result runs from the first { to
            // that brace. With no braces, or a } before the {, it returns "". Example:
            // x\{"s":"u"}y becomes {"s":"u"}.
            int end = url.indexOf("}");
            if (start >= 0 && end > start) {
                result = url.substring(start, end + 1);
            }
        }
        return result;
    }

    private void populateBroadcasters(ProtocolBase protocolBase) {
        // Clearing first means each response replaces the previous contents instead of adding to
        // them.
        broadcasters.clear();
        if (protocolBase != null) {
            // A response for the broadcaster uuid must be a BroadcasterElement, or this cast
            // throws ClassCastException.
            BroadcasterElement broadcasterElement = (BroadcasterElement) protocolBase;
            if (broadcasterElement.items != null && broadcasterElement.items.size() > 0) {
                int size = broadcasterElement.items.size();
                Gson gson = new GsonBuilder().create();
                for (int i = 0; size > i; i++) {
                    BroadcasterElement.Broadcaster item = broadcasterElement.items.get(i);
                    if (item != null) {
                        String logoUrl = item.logoUrl;
                        String previewUrl = item.previewUrl;
                        // logoUrl and previewUrl arrive as text that wraps a JSON object. Each is
                        // cut down with extractJsonObject and parsed by Gson into logoUrls or
                        // previewUrls. When no object is found, the empty string is parsed and
                        // Gson gives null.
                        if (!TextUtils.isEmpty(logoUrl)) {
                            logoUrl = extractJsonObject(logoUrl);
                            BroadcasterElement.LogoUrl logoUrls = gson.fromJson(logoUrl, BroadcasterElement.LogoUrl.class);
                            item.logoUrls = logoUrls;
                        }
                        if (!TextUtils.isEmpty(previewUrl)) {
                            previewUrl = extractJsonObject(previewUrl);
                            BroadcasterElement.PreviewUrl previewUrls = gson.fromJson(previewUrl, BroadcasterElement.PreviewUrl.class);
                            item.previewUrls = previewUrls;
                        }
                    }
                    // Added even when null, so positions match the server's item list.
                    broadcasters.add(item);
                }
                // The empty state is on for a null response, a null item list or zero items, and
                // off otherwise.
                if (adapter != null) adapter.setEmptyState(false);
            } else {
                if (adapter != null) adapter.setEmptyState(true);
            }
        } else if (adapter != null) {
            adapter.setEmptyState(true);
        }
        // Runs on every path, so the adapter redraws after both success and failure.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private NOCTable getLocaleNocTable() {
        // Returns null when no locale code is known, so onCreateView can apply its fallback.
        if (TextUtils.isEmpty(RioBaseApplication.localeInterCode)) {
            return null;
        } else {
            return new NOCCmd().getNOCDataFromInterCode(RioBaseApplication.localeInterCode);
        }
    }

    // Accessors used by the helpers in package unnamed
    public static Bitmap getBitmap(BroadcasterFragment owner) {
        return owner.bitmap;
    }
    public static int getImageSizeType(BroadcasterFragment owner) {
        return owner.imageSizeType;
    }
    public static int getItemWidth(BroadcasterFragment owner) {
        return owner.itemWidth;
    }
    public static NOCTable getNocTable(BroadcasterFragment owner) {
        return owner.nocTable;
    }
    /**
     * Lets the helpers store a bitmap on the fragment; onDestroyView clears it again.
     */
    public static void setBitmap(BroadcasterFragment owner, Bitmap value) {
        owner.bitmap = value;
    }
}
