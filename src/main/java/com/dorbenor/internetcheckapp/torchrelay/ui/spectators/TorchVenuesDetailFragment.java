/*
 * Shows the detail screen for one venue: a collapsing header with name, city or cluster, photo and
 * a two-column sports list, above a recycler list. When the launching intent carries a ready venue
 * element the header is bound from it straight away; otherwise two CMS requests, one Olympic
 * ("OG2016") and one Paralympic ("PG2016"), are sent for the venue code. Each matching non-null
 * response in onDataCompleted is merged with whatever the other request has already returned into
 * mTotalVenuesElem, which then drives the header. Sport ids carry a games prefix before a "/" so
 * the header can split them into the two lists. Venue descriptions come from a bundled JSON asset,
 * parsed once into a static field and looked up by venue name, venue code and the current app
 * language.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomImageView;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.spectators.util.IOUtil;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.customview.HorizontalVenuesSportsList;
import com.google.gson.GsonBuilder;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchVenuesDescriptionElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchVenuesDetailElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchVenuesListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import unnamed.TorchVenuesDetailAdapter;

/**
 * Acts as the collapsing-header host and as its own refresh/load-more network listener, so the CMS
 * responses come back through onDataCompleted and onDataFailed.
 */
public class TorchVenuesDetailFragment extends BaseCollapsingSingleMainFragment  implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    private final String tag = "TorchVenuesDetailFragment";
    private final String descrptionFile = "pregames_venues_detail_desc.json";

    private TorchVenuesDetailAdapter adapter;

    private HorizontalVenuesSportsList sportsList;
    private CustomTextView titleView;
    private CustomTextView cityNameView;
    private CustomImageView venueImage;

    private TorchVenuesListElement.VenueElem venueElem;
    /**
     * Static, so the parsed asset is shared by every instance and parsed at most once per process;
     * findDescription reads it without a null check, so it relies on loadDescriptions having run
     * first.
     */
    private static TorchVenuesDescriptionElement descriptionElement;

    /**
     * The Olympic and Paralympic fields keep the raw responses between callbacks; mTotalVenuesElem
     * is the merged result that updateHeader reads, and it stays null until mergeVenues runs.
     */
    public TorchVenuesDetailElement mOlympicVenuesElem, mParalympicVenuesElem, mTotalVenuesElem;
    private String venueCode;

    /**
     * Names matched in findDescription to choose a description list; the accented and unaccented
     * Maracana spellings, and the English and Portuguese football names, each lead to the same
     * list.
     */
    private final String venueBarra = "Barra";
    private final String venueMaracana = "Maracana";
    private final String venueMaracanaAccented = "Maracanã";
    private final String venueCopacabana = "Copacabana";
    private final String venueDeodoro = "Deodoro";
    private final String clusterFootball = "Football";
    private final String clusterFutebol = "Futebol";

    /**
     * Static accessors that give outside code, such as the adapter that receives this fragment,
     * access to private state.
     */
    public static TorchVenuesListElement.VenueElem getVenueElem(TorchVenuesDetailFragment fragment) {
        return fragment.venueElem;
    }

    /**
     * Delegates to findDescription, which returns an empty string when nothing matches.
     */
    public static String getDescription(TorchVenuesDetailFragment fragment, String venueCode, String venueName) {
        return fragment.findDescription(venueCode, venueName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with a fully transparent toolbar over the collapsing header.
        setToolbarAlpha(0);
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        // A ready venue element under "protocolNewData" makes network requests unnecessary.
        venueElem = (TorchVenuesListElement.VenueElem) intent.getSerializableExtra("protocolNewData");
        if (venueElem != null) {
            venueCode = venueElem.id;
        } else {
            // Without an element only the code arrives, so both games are requested; the two
            // responses can arrive in either order and are merged as they come.
            venueCode = (String) intent.getSerializableExtra("venue_code");
            requestVenuesDetail(false, "OG2016", venueCode);
            requestVenuesDetail(false, "PG2016", venueCode);
        }

        // Loaded before anything can call findDescription, which needs descriptionElement.
        loadDescriptions();

        if (venueElem != null) {
            bindVenueHeader();
        }
        // An empty, non-null element makes setData lay out the list at once, before any response
        // arrives.
        setData(new TorchVenuesDetailElement());
    }

    private void loadDescriptions() {
        // Only the first instance reads the asset; if reading fails the field stays null and the
        // next instance tries again.
        if (descriptionElement == null) {
            AssetManager assets = getContext().getAssets();
            InputStream inputStream = null;
            try {
                inputStream = assets.open(descrptionFile);
                // Gson fills the per-area description lists (Barra, Maracana, Copacabana, Deodoro,
                // Football) from the JSON.
                descriptionElement = new GsonBuilder().create().fromJson(new BufferedReader(new InputStreamReader(inputStream)), TorchVenuesDescriptionElement.class);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs whether parsing succeeded or threw.
                IOUtil.close(inputStream);
            }

        }

    }

    @Override
    protected View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {
        SBDebugLog.d(TAG, "onCreateCollapsingView()");

        View view = inflater.inflate(R.layout.tc_venues_fixed_header, container, false);

        sportsList = (HorizontalVenuesSportsList) view.findViewById(R.id.venues_sports_list);

        titleView = (CustomTextView) view.findViewById(R.id.title);
        cityNameView = (CustomTextView) view.findViewById(R.id.city_name);
        venueImage = (CustomImageView) view.findViewById(R.id.venues_detail_image);
        // Placeholder size used until the venue photo loads; updateHeader and bindVenueHeader pass
        // the same size.
        venueImage.setDefaultImg(CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal());
        venueImage.setUseCustom(true);
        // Refresh and load-more are switched off below, so the matching callbacks are left empty.
        setSimpleOnRefreshLoadMoreNetworkListener(this);

        setCollapsingOverlayColorRes(R.color.color_67257a);
        setCollapsingHeaderTopPadding(false);
        setVisibleCollapsingHeader(true);
        setTitleAlphaAnimFlag(true);
        setLoadMoreVisibility(false);
        setRefresh(false);
        return view;
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // The adapter receives this fragment, which gives it a path to getVenueElem and
        // getDescription.
        adapter = new TorchVenuesDetailAdapter(this, context, headerView, IsVisibleCollapsingHeader());
        return adapter;
    }

    @Override
    public void onCollapsingAlpha(float alpha) {

    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase, boolean isRefresh) {
        hideProgress();
        // A response is identified by comparing its uuid with the CMS id for "olympic"; this must
        // match the id requestVenuesDetail chose from the type, or the response is ignored.
        if (requestDataBase != null && TorchCMSApi.getInstance().getTorchCMSApi("olympic", TorchCMSApi.TorchCMSApiIndex.VenuesDetail.ordinal()).equals(requestDataBase.uuid)) {
            if (protocolBase != null) {
                mOlympicVenuesElem = (TorchVenuesDetailElement) protocolBase;
                // If Olympic data arrives first it is merged with a null Paralympic element and
                // used alone; when the Paralympic response follows, the merge combines both.
                mergeVenues(mOlympicVenuesElem, mParalympicVenuesElem);
                updateHeader(protocolBase);
                // The list gets only this response, while the header shows the merged venue.
                setData(protocolBase);
            }
        } else if (requestDataBase != null && TorchCMSApi.getInstance().getTorchCMSApi("paralympic", TorchCMSApi.TorchCMSApiIndex.VenuesDetail.ordinal()).equals(requestDataBase.uuid)) {
            if (protocolBase != null) {
                mParalympicVenuesElem = (TorchVenuesDetailElement) protocolBase;
                mergeVenues(mOlympicVenuesElem, mParalympicVenuesElem);
                updateHeader(protocolBase);
                setData(protocolBase);
            }
        }

        // Returns false for every response, matched or not.
        return false;
    }

    /**
     * The argument only gates the update; all values shown come from mTotalVenuesElem.
     */
    private void updateHeader(ProtocolBase protocolBase) {
        if (protocolBase != null) {

            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setTitle(mTotalVenuesElem.name);
            }
            if (!TextUtils.isEmpty(mTotalVenuesElem.urlImagePhoto)) {
                venueImage.setImageUrl(mTotalVenuesElem.urlImagePhoto, CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal());
                venueImage.requestImage();
            }

            titleView.setText(!TextUtils.isEmpty(mTotalVenuesElem.name) ? mTotalVenuesElem.name : "");
            // Football venues show a city from a fixed id table instead of the cluster; an id
            // outside the table leaves the city empty.
            if ("Football".equals(mTotalVenuesElem.cluster)) {
                String city = "";
                switch (mTotalVenuesElem.id) {
                    case "MGA":
                        city = "Brasília";
                        break;
                    case "AMZ":
                        city = "Manaus";
                        break;
                    case "SPA":
                        city = "São Paulo";
                        break;
                    case "FNA":
                        city = "Salvador";
                        break;
                    case "MIN":
                        city = "Belo Horizonte";
                        break;
                }
                cityNameView.setText(city);
                if (toolbar != null) {
                    toolbar.setSubTitle(city);
                }
            } else {
                cityNameView.setText(!TextUtils.isEmpty(mTotalVenuesElem.cluster) ? mTotalVenuesElem.cluster : "");
                if (toolbar != null) {
                    toolbar.setSubTitle(mTotalVenuesElem.cluster);
                }
            }

            ArrayList<String> summerSportsList = new ArrayList<>();
            ArrayList<String> paralympicSportsList = new ArrayList<>();

            // Example: "OG2016/Archery" goes to the summer list as "Archery", "PG2016/Boccia" goes
            // to the Paralympic list, and an id without "/" has a null code, so it lands in the
            // Paralympic list under its full id.
            if (mTotalVenuesElem.sportIds != null) {
                for (int i = 0; i < mTotalVenuesElem.sportIds.size(); i++) {
                    String sportId = mTotalVenuesElem.sportIds.get(i);
                    String code = getSportCode(sportId);
                    String name = getSportName(sportId);

                    if ("OG2016".equals(code)) {
                        summerSportsList.add(name);
                    } else {
                        paralympicSportsList.add(name);
                    }
                }
            }
            sportsList.setSportsListData(summerSportsList, paralympicSportsList);
        }
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase, boolean isRefresh) {
        return false;
    }

    /**
     * Any type other than "OG2016" is sent as a Paralympic request; the venue code travels as the
     * request parameter.
     */
    protected void requestVenuesDetail(boolean isRefresh, String type, String venueCode) {
        GetRequestData requestData = new GetRequestData();
        String typeUUID = "olympic";
        if (!type.equals("OG2016")) {
            typeUUID = "paralympic";
        }

        requestData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(typeUUID, TorchCMSApi.TorchCMSApiIndex.VenuesDetail.ordinal());
        requestData.reserve = tag;
        requestData.param = venueCode;
        requestData.onDataListener = getOnDataListener(isRefresh);
        requestData.activity = getActivity();

        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }

    /**
     * Returns whether anything was laid out; a null element changes nothing.
     */
    public boolean setData(ProtocolBase protocolBase) {
        if (protocolBase != null) {
            calculateFooterViewSingle(protocolBase, null);
            return true;
        }else {
            return false;
        }
    }

    /**
     * Same header logic as updateHeader but reads venueElem; its sport ids are not prefixed by
     * this class, so any without "/" land in the Paralympic list.
     */
    private void bindVenueHeader() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(venueElem.name);
        }
        if (!TextUtils.isEmpty(venueElem.urlImagePhoto)) {
            venueImage.setImageUrl(venueElem.urlImagePhoto, CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal());
            venueImage.requestImage();
        }

        titleView.setText(!TextUtils.isEmpty(venueElem.name) ? venueElem.name : "");
        if ("Football".equals(venueElem.cluster)) {
            String city = "";
            switch (venueElem.id) {
                case "MGA":
                    city = "Brasília";
                    break;

                case "AMZ":
                    city = "Manaus";
                    break;
                case "SPA":
                    city = "São Paulo";
                    break;
                case "FNA":
                    city = "Salvador";
                    break;
                case "MIN":
                    city = "Belo Horizonte";
                    break;
            }
            cityNameView.setText(city);
            if (toolbar != null) {
                toolbar.setSubTitle(city);
            }
        } else {
            cityNameView.setText(!TextUtils.isEmpty(venueElem.cluster) ? venueElem.cluster : "");
            if (toolbar != null) {
                toolbar.setSubTitle(venueElem.cluster);
            }
        }

        ArrayList<String> summerSportsList = new ArrayList<>();
        ArrayList<String> paralympicSportsList = new ArrayList<>();

        if (venueElem.sportIds != null) {
            for (int i = 0; i < venueElem.sportIds.size(); i++) {
                String sportId = venueElem.sportIds.get(i);
                String code = getSportCode(sportId);
                String name = getSportName(sportId);

                if ("OG2016".equals(code)) {
                    summerSportsList.add(name);
                } else {
                    paralympicSportsList.add(name);
                }
            }
        }
        sportsList.setSportsListData(summerSportsList, paralympicSportsList);

    }

    /**
     * Returns the part before the first "/", or null without one; "OG2016/Football" gives
     * "OG2016", "Football" gives null.
     */
    private String getSportCode(String sportId) {
        String code = null;
        String[] split = sportId.split("/");
        if (split.length > 1) {
            code = split[0];
        }

        return code;
    }

    /**
     * Returns the part after the first "/", or the whole id without one; for "a/b/c" only "b" is
     * returned.
     */
    private String getSportName(String sportId) {
        String name = sportId;
        String[] split = sportId.split("/");
        if (split.length > 1) {
            name = split[1];
        }

        return name;
    }

    /**
     * The venue name chooses a description list and the code chooses the entry within it; an
     * unknown name leaves the list null and the result empty.
     */
    private String findDescription(String venue_code, String venueName) {
        ArrayList<TorchVenuesDescriptionElement.VenuesDescription> list = null;
        if (venueBarra.equals(venueName)) {
            list = descriptionElement.Barra;
        } else if (venueMaracana.equals(venueName) || venueMaracanaAccented.equals(venueName)) {
            list = descriptionElement.Maracana;
        } else if (venueCopacabana.equals(venueName)) {
            list = descriptionElement.Copacabana;
        } else if (venueDeodoro.equals(venueName)) {
            list = descriptionElement.Deodoro;
        } else if (clusterFootball.equals(venueName) || clusterFutebol.equals(venueName)) {
            list = descriptionElement.Football;
        }

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TorchVenuesDescriptionElement.VenuesDescription descElem = list.get(i);
                // Only English and Portuguese have text; under any other language a matching entry
                // is passed over and the method ends with an empty string.
                if (descElem.venue_code.equals(venue_code)) {
                    String languageInfo = PreferenceHelper.getInstance().getLanguageInfo();
                    if (languageInfo.equals(LangCode.ENG.getCode())) {
                        return descElem.en_desc;
                    } else if (languageInfo.equals(LangCode.POR.getCode())) {
                        return descElem.pt_desc;
                    }
                }
            }
        }

        return "";
    }

    /**
     * Rebuilds mTotalVenuesElem from whichever responses have arrived so far and is called after
     * each one.
     */
    private void mergeVenues(TorchVenuesDetailElement olympic, TorchVenuesDetailElement paralympic) {
        TorchVenuesDetailElement result = null;
        mTotalVenuesElem = null;

        if (olympic == null && paralympic != null) {
            // Prefixing changes the stored response lists in place; ids that already contain "/"
            // are left alone, so later merges never prefix twice.
            prefixSportIds("PG2016", paralympic.sportIds);
            result = paralympic;

        } else if (paralympic == null && olympic != null) {
            prefixSportIds("OG2016", olympic.sportIds);
            result = olympic;

        } else {
            // With both responses present, example: Olympic ["Rowing"] and Paralympic ["Rowing"]
            // become ["OG2016/Rowing"] and ["PG2016/Rowing"], and the merged copy holds both.
            prefixSportIds("OG2016", olympic.sportIds);
            prefixSportIds("PG2016", paralympic.sportIds);

            // The ids are combined in copies, so the stored Olympic element does not grow on each
            // later merge.
            TorchVenuesDetailElement olympicCopy = copyVenue(olympic);
            TorchVenuesDetailElement paralympicCopy = copyVenue(paralympic);

            // The Olympic name, cluster and id always win; only an empty Olympic photo is filled
            // from the Paralympic one.
            if (TextUtils.isEmpty(olympicCopy.urlImagePhoto) && !TextUtils.isEmpty(paralympicCopy.urlImagePhoto)) {
                olympicCopy.urlImagePhoto = paralympicCopy.urlImagePhoto;
            }

            olympicCopy.sportIds.addAll(paralympicCopy.sportIds);

            result = olympicCopy;
        }

        mTotalVenuesElem = result;
    }

    /**
     * Rewrites the given list in place; example: with prefix "PG2016", ["Judo", "OG2016/Judo"]
     * becomes ["PG2016/Judo", "OG2016/Judo"].
     */
    private void prefixSportIds(String prefix, ArrayList<String> sportIds) {

        for (int i = 0; i < sportIds.size(); i++) {

            String sportId = sportIds.get(i);
            if (!sportId.contains("/")) {
                sportId = prefix + "/" + sportId;
            }
            sportIds.set(i, sportId);
        }
    }

    @NonNull
    private TorchVenuesDetailElement copyVenue(TorchVenuesDetailElement venue) {
        TorchVenuesDetailElement venueCopy;
        venueCopy = new TorchVenuesDetailElement();

        venueCopy.id = venue.id;
        venueCopy.cluster = venue.cluster;
        venueCopy.name = venue.name;
        venueCopy.latitude = venue.latitude;
        venueCopy.longitude = venue.longitude;
        venueCopy.urlImagePhoto = venue.urlImagePhoto;

        for (String s : venue.sportIds) {
            venueCopy.sportIds.add(s);
        }
        return venueCopy;
    }


}
