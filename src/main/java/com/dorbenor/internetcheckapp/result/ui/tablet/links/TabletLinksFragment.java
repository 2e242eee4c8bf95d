/*
 * Builds the tablet links screen as one flat list of LinksItemData rows that a LinksAdapter shows
 * in a vertical RecyclerView. onCreateView calls createLinks once and hands that list to the
 * adapter. onConfigurationChanged later empties and refills the same list object and asks the
 * adapter to redraw. createLinks chooses the portrait or landscape builder, and each builder
 * splices in its matching sponsor builder part way through. Every builder reads shared state at
 * call time: the competition code from PreferenceHelper, language and locale codes held statically
 * on RioBaseApplication, and dimension resources through mActivity.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.links;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksDynamicCreatedItemData;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksItemData;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

/**
 * Tablet links screen: a RecyclerView of links and sponsor logos whose rows are rebuilt when the
 * orientation changes. The portrait builders (createPortraitLinks, createPortraitSponsorLinks) and
 * the landscape builders (createLandscapeLinks, createLandscapeSponsorLinks) each hold
 * their own full copy of every link, URL, page name and logo. A link or logo changed in one must
 * be changed in the other as well, or the screen will show different content after rotation.
 */
public class TabletLinksFragment extends BaseFragment {

    /**
     * Adapter created in onCreateView around linkItems and assigned nowhere else in this class;
     * onConfigurationChanged only calls notifyDataSetChanged on it.
     */
    private LinksAdapter linksAdapter;
    /**
     * The same list object given to the adapter, null until onCreateView runs.
     * onConfigurationChanged refills it in place instead of assigning a new list, so the object
     * the adapter received is the one whose contents change.
     */
    private ArrayList<LinksItemData> linkItems;

    /**
     * Inflates links_layout with attachToRoot false, because the fragment framework adds the
     * returned view to the container itself; attaching here too would add it twice. The rows are
     * built for whatever orientation is current at this moment.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.links_layout, container, false);

        // A RecyclerView lays out nothing until it has a layout manager. The default
        // LinearLayoutManager stacks entries vertically, one LinksItemData per entry, so even a
        // landscape two-cell pair counts as a single entry of this list.
        final RecyclerView linksRecyclerView = (RecyclerView) view.findViewById(R.id.links_recycler_view);
        linksRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Orientation is read here, at view creation, so a view created in landscape starts with
        // the landscape rows without waiting for a configuration change.
        linkItems = createLinks();
        // mActivity is inherited rather than declared here and must be non-null by now, since the
        // adapter and every builder call mActivity.getResources() for their sizes.
        linksAdapter = new LinksAdapter(mActivity, linkItems);
        linksRecyclerView.setAdapter(linksAdapter);
        return view;
    }

    /**
     * Toolbar setup is done in this callback rather than in onCreateView; super runs first so the
     * base class handling is finished before setUpToolbar calls initBaseToolbar and getToolbar.
     */
    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        setUpToolbar();
    }

    /**
     * Android calls this when the hosting activity handles a configuration change itself instead
     * of being recreated, so the view, adapter and list survive a rotation and only the rows need
     * rebuilding. createLinks reads the orientation again, so turning to landscape switches the
     * list to the paired two-cell rows.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both fields are still null if a change arrives before onCreateView has run. There is
        // then nothing to refresh, and onCreateView will build rows for the orientation current at
        // that later time.
        if (linkItems != null && linksAdapter != null) {
            // Clearing first replaces every row; adding without it would append the new
            // orientation's rows after the old ones. createLinks returns a fresh list whose
            // contents are copied in, and that list itself is then dropped.
            linkItems.clear();
            linkItems.addAll(createLinks());
            // The portrait and landscape lists differ in length and in the kinds of entries they
            // hold, so a whole-data notification is used rather than ranged insert or remove
            // calls.
            linksAdapter.notifyDataSetChanged();       //re-draw view
        }
    }

    /**
     * onStart runs every time the fragment becomes started again, including on return from the
     * background, so the screen-open event is pushed on each start and not once per creation.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The whole screen is reported under the LINKS page name; individual link entries carry
        // their own GoogleTagConst page names in their LinksItemData and
        // LinksDynamicCreatedItemData arguments.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.LINKS.getPageName());
    }

    // Builds the link list for the current orientation.
    private ArrayList<LinksItemData> createLinks() {
        // Each branch builds and returns a new list on every call. The choice depends only on
        // SBDeviceInfo.isDisplayLandscape at the moment of the call, not on the Configuration
        // object passed to onConfigurationChanged.
        return SBDeviceInfo.isDisplayLandscape() ? createLandscapeLinks() : createPortraitLinks();
    }

    // Portrait list: one item per row.
    private ArrayList<LinksItemData> createPortraitLinks() {
        // Entries are appended in display order. With isBrazilLocale false, eight entries precede
        // the sponsor block; with it true the store and tickets items follow the website item,
        // making ten. The social buttons form the last entry.
        ArrayList<LinksItemData> linkItems = new ArrayList<>();
        // Holds the four social buttons for the single row built near the end; it is created here
        // but filled only after the SNS header.
        ArrayList<LinksDynamicCreatedItemData> addedViews = new ArrayList<>();

        // Placing the literal first makes a null competition code give false instead of throwing.
        // Any other code, including one differing only in case, sets isOlympics false, and the
        // sponsor builder receives this same flag rather than testing again.
        boolean isOlympics = "OG2016".equals(PreferenceHelper.getInstance().getCurCompCode());
        // With isOlympics true one fixed website icon is used whatever the language; otherwise
        // getWebsiteIconRes picks one by language, e.g. a code equal to LangCode.FRA's gives the
        // _p_fra drawable.
        int websiteIconRes = isOlympics ? R.drawable.rio_ic_link_01_website_o : getWebsiteIconRes();

        /* [ITEM View] Samsung Zone */
        linkItems.add(new LinksItemData("http://zone.mobile-partner.example/html/index.html", R.string.links_samsung_zone, false
                , GoogleTagConst.PageName.LINKS_SAMSUNG_MOBILE.getPageName()));
        /* [HEADER View] Official Channels */
        linkItems.add(new LinksItemData(null, R.string.links_rio_2016_official_channels, true, null));
        /* [ITEM View] Website */
        linkItems.add(new LinksItemData("http://mobile.games-portal.example", websiteIconRes, R.string.links_website_rio_2016
                , GoogleTagConst.PageName.LINKS_RIO_2016_WEBSITE.getPageName()));
        /* [ Brazil only ] */
        if (isBrazilLocale()) {
            /* [ITEM View] Online Store */
            linkItems.add(new LinksItemData("http://store.games-portal.example", R.drawable.rio_ic_link_02_onlinestore, R.string.links_online_store
                    , GoogleTagConst.PageName.LINKS_ONLINE_SHOP.getPageName()));
            /* [ITEM View] Tickets */
            linkItems.add(new LinksItemData("http://tickets.games-portal.example", R.drawable.rio_ic_link_03_tickets, R.string.links_tickets
                    , GoogleTagConst.PageName.LINKS_TICKETS.getPageName()));
        }
        /* [ITEM View] Press Room */
        linkItems.add(new LinksItemData("http://press.games-portal.example/", R.drawable.and_t_rio_ic_link_imprensa, R.string.links_press_room
                , GoogleTagConst.PageName.LINKS_PRESS_ROOM.getPageName()));
        /* [ITEM View] Official Auction */
        int resId = isPortugueseLanguage() ? R.drawable.rio_ic_link_auction_pt : R.drawable.rio_ic_link_auction;
        // getAuctionUrl and the resId chosen just above both test the app language code against
        // LangCode.POR, so the link address and its icon switch together; any other or empty code
        // gives the default address and the plain auction icon.
        linkItems.add(new LinksItemData(getAuctionUrl(), resId, R.string.links_official_auction
                , GoogleTagConst.PageName.LINKS_RIO_2016_OFFICIAL_AUCTION.getPageName()));
        /* [HEADER View] Committees */
        linkItems.add(new LinksItemData(null, R.string.links_committees, true, null));
        /* [ITEM View] The Olympics Official App */
        linkItems.add(new LinksItemData("https://play.google.com/store/apps/details?id=org.olympic.app.mobile", R.drawable.rio_ic_link_04_olympic, R.string.links_the_olympics_official_app
                , GoogleTagConst.PageName.LINKS_OLYMPIC_OFFICIAL_IOC.getPageName()));
        /* [ITEM View] Internatinal Paralympic Committee */
        linkItems.add(new LinksItemData("http://www.paralympic.org/rio-2016", R.drawable.rio_ic_link_05_committee, R.string.links_internatinal_paralympic_committee
                , GoogleTagConst.PageName.LINKS_INTERNATIONAL_PARALMYPIC_COMMITTEE.getPageName()));
        /* [SPONSOR VIEW] */
        linkItems.addAll(createPortraitSponsorLinks(isOlympics));
        /* [HEADER View] Partners */
        linkItems.add(new LinksItemData(null, R.string.links_partners, false, null));
        /* [ITEM View] Official Rio Guide */
        linkItems.add(new LinksItemData("https://play.google.com/store/apps/details?id=br.com.ftips.rioguide&hl=en", R.drawable.rio_ic_link_06_guide, R.string.links_rio_offical_guide
                , GoogleTagConst.PageName.LINKS_OFFICIAL_RIO_GUIDE.getPageName()));
        /* [ITEM View] Green Passport */
        linkItems.add(new LinksItemData("https://play.google.com/store/apps/details?id=br.field7.pnuma&hl=pt-BR", R.drawable.rio_ic_link_07_passport, R.string.links_passaporte_verde
                , GoogleTagConst.PageName.LINKS_GREEN_PASSPORT.getPageName()));
        /* [HEADER View] SNS */
        linkItems.add(new LinksItemData(null, R.string.links_official_sns, true, null));
        /* [ITEM View] Facebook, Youtube, Twitter, Instagram */
        addedViews.clear();
        // Each social button takes an address, a label string, a drawable, two sizes both from
        // _54px, a spacing value and a page name. The first button's spacing is 0 and the other
        // three use _88px, so a button placed first should take the 0.
        addedViews.add(new LinksDynamicCreatedItemData("http://fb.com/gamesportal", R.string.facebook
                , R.drawable.rio_btn_facebook, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , 0, GoogleTagConst.PageName.LINKS_FACEBOOK.getPageName()));
        addedViews.add(new LinksDynamicCreatedItemData("http://youtube.com/gamesportal", R.string.youtube
                , R.drawable.rio_btn_youtube, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._88px)
                , GoogleTagConst.PageName.LINKS_YOUTUBE.getPageName()));
        // This button's address comes from getTwitterUrl and so depends on the app language, while
        // the other three buttons use fixed addresses.
        addedViews.add(new LinksDynamicCreatedItemData(getTwitterUrl(), R.string.twitter
                , R.drawable.rio_btn_twitter, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._88px)
                , GoogleTagConst.PageName.LINKS_TWITTER.getPageName()));
        addedViews.add(new LinksDynamicCreatedItemData("http://instagram.com/gamesportal", R.string.instagram
                , R.drawable.rio_btn_instagram, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._88px)
                , GoogleTagConst.PageName.LINKS_INSTAGRAM.getPageName()));
        // The social row puts 0 in the second size position and marginBottom from _30px in the
        // third. Sponsor rows mostly do the opposite, a non-zero second size and 0 third; only the
        // last Olympic suppliers row sets both.
        int marginBottom = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
        // addedViews is not touched again after this call, so the list passed here keeps exactly
        // the four buttons.
        linkItems.add(new LinksItemData(addedViews, 0, marginBottom));

        return linkItems;
    }

    /**
     * Returns the sponsor section for the portrait list. Each group follows one sequence: two
     * header images, a divider built from (true, height), then one or more logo rows built from
     * addedViews. isOlympics selects a five-group layout or a two-group one that opens with a
     * competition-code entry.
     */
    private ArrayList<LinksItemData> createPortraitSponsorLinks(boolean isOlympics) {
        ArrayList<LinksItemData> linkItems = new ArrayList<>();
        // One working list serves every logo row: it is cleared, filled, passed to a new
        // LinksItemData, then cleared again for the next row. Whether each row keeps its own logos
        // therefore depends on how that constructor stores the list it is given.
        ArrayList<LinksDynamicCreatedItemData> addedViews = new ArrayList<>();

        if (isOlympics) {
            int imgLeftWorldWideWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            int imgLeftWorldWideHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgWorldWideMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            // The four-argument image entry takes a drawable and three pixel sizes. In this first
            // pair the English header gets _30px as its last size and the Portuguese one _4px;
            // every later pair puts the Portuguese image first with _50px and the English second
            // with _4px.
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_worldwidepartner_eng
                    , imgLeftWorldWideWidth, imgLeftWorldWideHeight, imgWorldWideMargin));
            // The first two sizes are read again from the same _276px and _14px resources; only
            // the last size differs between the two images of a pair.
            imgLeftWorldWideWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            imgLeftWorldWideHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgWorldWideMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._4px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_worldwidepartner_por
                    , imgLeftWorldWideWidth, imgLeftWorldWideHeight, imgWorldWideMargin));

            // Divider entries use the (boolean, int) constructor with true and a height. Each
            // group sets its own height, and the landscape builder uses different values for the
            // same groups, e.g. _670px here against _1109px there.
            int orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._670px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            //Worldwide Partners
            addedViews.clear();
            // Linked logos take an address, label string, drawable, width, height, spacing and
            // page name. The first logo of each row passes 0 as spacing and each later one a
            // dimension, here _30px; widths vary per logo while all six share the _54px height.
            addedViews.add(new LinksDynamicCreatedItemData("https://www.coca-cola.com", R.string.cocacola
                    , R.drawable.rio_img_link_o_coca, mActivity.getResources().getDimensionPixelSize(R.dimen._110px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px), 0, GoogleTagConst.PageName.LINKS_COCA_COLA.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.atos.net", R.string.atos
                    , R.drawable.rio_img_link_o_atos, mActivity.getResources().getDimensionPixelSize(R.dimen._90px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), GoogleTagConst.PageName.LINKS_ATOS.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.bridgestone.com.br", R.string.bridgestone
                    , R.drawable.rio_img_link_o_bs, mActivity.getResources().getDimensionPixelSize(R.dimen._88px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), GoogleTagConst.PageName.LINKS_BRIDGE.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.dow.com", R.string.dow
                    , R.drawable.rio_img_link_o_dow, mActivity.getResources().getDimensionPixelSize(R.dimen._112px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), GoogleTagConst.PageName.LINKS_DOW.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.ge.com/br", R.string.ge
                    , R.drawable.rio_img_link_o_h, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), GoogleTagConst.PageName.LINKS_GE.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.mcdonalds.com.br/", R.string.mcdonald
                    , R.drawable.rio_img_link_o_mac, mActivity.getResources().getDimensionPixelSize(R.dimen._74px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), GoogleTagConst.PageName.LINKS_MCDOLAND.getPageName()));
            // The row's second size, held in marginRight, differs per row: _16px for this first
            // worldwide row and _30px for the following one.
            int marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._16px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            // Clearing empties the list just handed to the first row's LinksItemData; the second
            // row is then filled with the remaining five logos.
            addedViews.clear();
            // The first logo of the second row again passes 0 spacing, since spacing is set per
            // logo and restarts with each row.
            addedViews.add(new LinksDynamicCreatedItemData("https://www.omegawatches.com", R.string.omega
                    , R.drawable.rio_img_link_o_omega, mActivity.getResources().getDimensionPixelSize(R.dimen._96px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px), 0, GoogleTagConst.PageName.LINKS_OMEGA.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.panasonic.net", R.string.panasonic
                    , R.drawable.rio_img_link_o_pana, mActivity.getResources().getDimensionPixelSize(R.dimen._105px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), GoogleTagConst.PageName.LINKS_PANASONIC.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.pg.com", R.string.png
                    , R.drawable.rio_img_link_o_png, mActivity.getResources().getDimensionPixelSize(R.dimen._62px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), GoogleTagConst.PageName.LINKS_P_G.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.samsung.com", R.string.samsung
                    , R.drawable.rio_img_link_o_samsung, mActivity.getResources().getDimensionPixelSize(R.dimen._122px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), GoogleTagConst.PageName.LINKS_SAMSUNG.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.corporate.visa.com", R.string.visa
                    , R.drawable.rio_img_link_o_visa, mActivity.getResources().getDimensionPixelSize(R.dimen._92px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), GoogleTagConst.PageName.LINKS_VISA.getPageName()));
            marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            // These locals say height and vertical margin where the first pair said width and
            // height; the constructor takes them by position, so the first size is the same _276px
            // resource in both pairs.
            int officialSponsorHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            int officialSponsorVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgOfficialSponsorMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsponsors_por
                    , officialSponsorHeight, officialSponsorVerticalMargin, imgOfficialSponsorMargin));
            imgLeftWorldWideWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            imgLeftWorldWideHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgWorldWideMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._4px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsponsors_eng
                    , imgLeftWorldWideWidth, imgLeftWorldWideHeight, imgWorldWideMargin));

            // The divider variable from the worldwide group is reassigned from the same _670px
            // resource; changing one group's divider means editing only that group's assignment.
            orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._670px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            //Official Sponsors
            addedViews.clear();
            // This group's logos are taller than the worldwide ones: five use a _100px height,
            // while the two at _66px have equal width and height. Spacing after the first logo is
            // _20px rather than _30px.
            addedViews.add(new LinksDynamicCreatedItemData("http://www.bradesco.com.br", R.string.bradesco
                    , R.drawable.rio_img_link_o_brad_t, mActivity.getResources().getDimensionPixelSize(R.dimen._96px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._100px), 0, GoogleTagConst.PageName.LINKS_BRADESCO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.bradescoseguros.com.br/", R.string.bradesco_seguros
                    , R.drawable.rio_img_link_o_bradseg_t, mActivity.getResources().getDimensionPixelSize(R.dimen._96px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._100px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._20px), GoogleTagConst.PageName.LINKS_BRADESCO_SEGUROS.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.correios.com.br/sobre-correios/patrocinio/patrocinio-esportivo", R.string.correios
                    , R.drawable.rio_img_link_o_corr_t, mActivity.getResources().getDimensionPixelSize(R.dimen._96px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._100px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._20px), GoogleTagConst.PageName.LINKS_CORREIOS.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.netcombo.com.br/", R.string.net
                    , R.drawable.rio_img_link_o_net, mActivity.getResources().getDimensionPixelSize(R.dimen._66px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._66px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._20px), GoogleTagConst.PageName.LINKS_NET.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.claro.com.br/", R.string.claro
                    , R.drawable.rio_img_link_o_claro_t, mActivity.getResources().getDimensionPixelSize(R.dimen._64px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._100px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._20px), GoogleTagConst.PageName.LINKS_CLARO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.embratel.com.br", R.string.embratel
                    , R.drawable.rio_img_link_o_emb, mActivity.getResources().getDimensionPixelSize(R.dimen._66px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._66px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._20px), GoogleTagConst.PageName.LINKS_EMBRATEL.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.nissan.com.br/", R.string.nissan
                    , R.drawable.rio_img_link_o_nissan_t, mActivity.getResources().getDimensionPixelSize(R.dimen._116px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._100px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._20px), GoogleTagConst.PageName.LINKS_NISSAN.getPageName()));
            // All seven sponsor logos sit in one portrait row, with marginRight from _30px.
            marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            // The supporter header pair keeps the Portuguese-then-English order and the _50px then
            // _4px last sizes of the sponsor pair above.
            int officialSupporterHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            int officialSupporterVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgOfficialSupporterMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsupporteres_por
                    , officialSupporterHeight, officialSupporterVerticalMargin, imgOfficialSupporterMargin));
            officialSupporterHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSupporterVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSupporterMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._4px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsupporteres_eng
                    , officialSupporterHeight, officialSupporterVerticalMargin, imgOfficialSupporterMargin));

            // _608px is the smallest divider of the five Olympic portrait groups.
            orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._608px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            //Official Supporters
            addedViews.clear();
            // 1st
            addedViews.add(new LinksDynamicCreatedItemData("http://www.aliansce.com.br/", R.string.aliansce
                    , R.drawable.rio_img_link_o_aliansce, mActivity.getResources().getDimensionPixelSize(R.dimen._156px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._60px), 0, GoogleTagConst.PageName.LINKS_ALIANSCE.getPageName()));
            // The first supporter row shares a _60px height and _14px spacing; the second row
            // switches to _24px spacing and mixes _60px and _52px heights.
            addedViews.add(new LinksDynamicCreatedItemData("http://www.cisco.com/c/pt_br/index.html", R.string.cisco
                    , R.drawable.rio_img_link_o_cisco, mActivity.getResources().getDimensionPixelSize(R.dimen._104px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._60px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._14px), GoogleTagConst.PageName.LINKS_CISCO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://portal.estacio.br/", R.string.estacio
                    , R.drawable.rio_img_link_o_est, mActivity.getResources().getDimensionPixelSize(R.dimen._150px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._60px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._14px), GoogleTagConst.PageName.LINKS_ESTACIO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.ey.com.br", R.string.ey
                    , R.drawable.rio_img_link_o_ey, mActivity.getResources().getDimensionPixelSize(R.dimen._62px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._60px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._14px), GoogleTagConst.PageName.LINKS_EY.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.globo.com/", R.string.globo
                    , R.drawable.rio_img_link_o_globo, mActivity.getResources().getDimensionPixelSize(R.dimen._74px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._60px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._14px), GoogleTagConst.PageName.LINKS_GLOBO.getPageName()));
            // Five logos in this row with marginRight _16px; the six-logo second row uses _30px.
            marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._16px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            // 2nd
            addedViews.clear();
            addedViews.add(new LinksDynamicCreatedItemData("http://www.sadia.com.br/", R.string.sadia
                    , R.drawable.rio_img_link_o_sadia, mActivity.getResources().getDimensionPixelSize(R.dimen._78px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._60px), 0, GoogleTagConst.PageName.LINKS_SADIA.getPageName()));
            // One of three logos in this row with a _52px height instead of _60px.
            addedViews.add(new LinksDynamicCreatedItemData("http://www.qualysadia.com.br/", R.string.qualy
                    , R.drawable.rio_img_link_o_qualy, mActivity.getResources().getDimensionPixelSize(R.dimen._74px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._24px), GoogleTagConst.PageName.LINKS_QUALY.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.skol.com.br/", R.string.skol
                    , R.drawable.rio_img_link_o_skol, mActivity.getResources().getDimensionPixelSize(R.dimen._86px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._60px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._24px), GoogleTagConst.PageName.LINKS_SKOL.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.latam.com", R.string.latam
                    , R.drawable.rio_img_link_o_air, mActivity.getResources().getDimensionPixelSize(R.dimen._90px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._24px), GoogleTagConst.PageName.LINKS_LATAM.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.latamtravel.com/", R.string.latam_travel
                    , R.drawable.rio_img_link_o_travel, mActivity.getResources().getDimensionPixelSize(R.dimen._90px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._24px), GoogleTagConst.PageName.LINKS_LATAM_TRAVEL.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://361sport.com.br/", R.string.threesixone
                    , R.drawable.rio_img_link_o_361, mActivity.getResources().getDimensionPixelSize(R.dimen._68px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._60px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._24px), GoogleTagConst.PageName.LINKS_361.getPageName()));
            marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            // Official supplier headers use the officialsuppiers drawables, spelled as they stand;
            // the same resource names recur in the non-Olympic branch and in the landscape
            // builder.
            int officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            int officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgOfficialSupplierMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsuppiers_por
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));
            officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSupplierMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._4px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsuppiers_eng
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));

            // _700px is the tallest divider in this method.
            orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._700px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            // Official Suppliers, 1st row
            addedViews.clear();
            // Official supplier logos use the four-argument logo constructor: drawable, width,
            // height and spacing, with no address, label or page name, unlike the linked logos
            // above. Twenty-five logos are split 6, 7, 7 and 5 over four rows, all with _18px
            // height and _22px spacing after each row's first.
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_airbnb_01
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._72px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px), 0));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_cna_015
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._48px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_ceg_02
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._39px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_dicachef_025
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._132px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_editglob_03
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._141px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_efedu_04
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._186px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            // The first row's marginRight is _16px; the three following rows use _26px.
            marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._16px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            // 2nd row
            addedViews.clear();
            // Second row, seven logos; the first entry again takes 0 spacing.
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_eventim_05
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._102px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px), 0));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_gree_055
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._51px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_isds_06
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._45px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_karcher_07
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._78px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_komeco_08
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._78px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_localiza_09
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._78px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_manpower_10
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._168px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._26px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            // 3rd row
            addedViews.clear();
            // Third row, seven logos, same height and spacing as the rows around it.
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_microsoft_11
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._99px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px), 0));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_mondo_12
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._72px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_nielsen_13
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._75px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_nike_14
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._45px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_off_145
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._45px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_rgs_15
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._114px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_rio_16
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._111px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._26px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            // 4th row
            addedViews.clear();
            // Fourth and last row, five logos; the landscape builder puts all twenty-five of these
            // drawables in one row instead.
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_sapore_165
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._69px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px), 0));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_seg_17
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._165px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_sym_18
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._99px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_techno_19
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._117px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_3cora_20
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._111px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._22px)));
            marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._26px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            // The supplier header pair uses the rio_img_link_suppliers_ drawables, distinct from
            // the officialsuppiers pair above; the locals from that group are reassigned from the
            // same resources.
            officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSupplierMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_suppliers_por
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));
            officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSupplierMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._4px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_suppliers_eng
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));

            orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._666px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            // Suppliers
            addedViews.clear();
            // Five supplier logos at _18px height with _24px spacing after the first; the
            // landscape builder repeats the same widths with _20px spacing.
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_bau_01
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._78px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px), 0));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_casa_02
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._180px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._24px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_emc_03
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._24px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_hospital_04
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._118px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._24px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_poster_05
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._132px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._24px)));

            // As the last sponsor row, this one passes a non-zero third size (_45px) besides the
            // _16px second size; every other sponsor row in this branch passes 0 there.
            linkItems.add(new LinksItemData(addedViews, mActivity.getResources().getDimensionPixelSize(R.dimen._16px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._45px)));

        } else {
            // The smaller layout opens with a one-string entry built from the current competition
            // code, read again from PreferenceHelper rather than passed in.
            linkItems.add(new LinksItemData(PreferenceHelper.getInstance().getCurCompCode()));

            // Two groups follow, supporters and then suppliers, each with a header pair, a divider
            // and logo rows.
            int officialSupporterHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            int officialSupporterVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgOfficialSupporterMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsupporteres_por
                    , officialSupporterHeight, officialSupporterVerticalMargin, imgOfficialSupporterMargin));
            officialSupporterHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSupporterVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            // Here the English header's last size is the literal 0 rather than the _4px used in
            // the Olympic branch.
            imgOfficialSupporterMargin = 0;
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsupporteres_eng
                    , officialSupporterHeight, officialSupporterVerticalMargin, imgOfficialSupporterMargin));

            // _468px is the smallest divider in this method; the landscape copy of this group uses
            // _612px.
            int orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._468px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            //Official Paralympic Supporters
            addedViews.clear();
            // This branch lists seven supporter logos over two rows of 4 and 3, smaller than in
            // the Olympic branch: the first is _118px wide against _156px there, at _46px height,
            // with _25px spacing after the first.
            addedViews.add(new LinksDynamicCreatedItemData("http://www.aliansce.com.br/", R.string.aliansce
                    , R.drawable.rio_img_link_o_aliansce, mActivity.getResources().getDimensionPixelSize(R.dimen._118px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px), 0, GoogleTagConst.PageName.LINKS_ALIANSCE.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.cisco.com/c/pt_br/index.html", R.string.cisco
                    , R.drawable.rio_img_link_o_cisco, mActivity.getResources().getDimensionPixelSize(R.dimen._78px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._25px), GoogleTagConst.PageName.LINKS_CISCO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.ey.com.br", R.string.ey
                    , R.drawable.rio_img_link_o_ey, mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._25px), GoogleTagConst.PageName.LINKS_EY.getPageName()));
            // The only logo here with the rio_img_link_p_ drawable prefix and the only one in the
            // row at _52px height.
            addedViews.add(new LinksDynamicCreatedItemData("http://www.kinoplex.com.br/", R.string.kinoplex
                    , R.drawable.rio_img_link_p_kino, mActivity.getResources().getDimensionPixelSize(R.dimen._130px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._25px), GoogleTagConst.PageName.LINKS_KINOPLEX.getPageName()));
            // marginRight is _10px for this four-logo row and _33px for the three-logo row below.
            int marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._10px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            addedViews.clear();
            // The second row's first logo passes 0 spacing, as every row's opening logo does.
            addedViews.add(new LinksDynamicCreatedItemData("http://www.sadia.com.br/", R.string.sadia
                    , R.drawable.rio_img_link_o_sadia, mActivity.getResources().getDimensionPixelSize(R.dimen._60px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , 0, GoogleTagConst.PageName.LINKS_SADIA.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.latam.com", R.string.latam
                    , R.drawable.rio_img_link_o_air, mActivity.getResources().getDimensionPixelSize(R.dimen._78px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._25px), GoogleTagConst.PageName.LINKS_LATAM.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://361sport.com.br/", R.string.threesixone
                    , R.drawable.rio_img_link_o_361, mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._25px), GoogleTagConst.PageName.LINKS_361.getPageName()));
            marginRight = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            linkItems.add(new LinksItemData(addedViews, marginRight, 0));

            // The supplier header pair uses the same sizes as the supporter pair above, including
            // the literal 0 last size on the English image.
            int officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            int officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgOfficialSupplierMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsuppiers_por
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));
            officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSupplierMargin = 0;
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsuppiers_eng
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));

            // _702px divider; the landscape non-Olympic suppliers group uses the same value.
            orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._702px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            addedViews.clear();

            // MARGIN_TWO fills the position the Olympic rows use for the _18px height, for every
            // logo in this row. horizontalMargin, 0, is the first logo's spacing; the later logos
            // pass _18px directly.
            int MARGIN_TWO = mActivity.getResources().getDimensionPixelSize(R.dimen._18px);
            int horizontalMargin = 0;

            // Six logos in one row. Five reuse drawables from the Olympic branch, some at
            // different widths, e.g. this first one at _170px against _180px in the Olympic
            // suppliers row; the rio_img_link_ottobock_p drawable appears only in the non-Olympic
            // groups.
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_casa_02
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._170px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_ceg_02
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), MARGIN_TWO
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_efedu_04
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._126px), MARGIN_TWO
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_off_145
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._45px), MARGIN_TWO
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_ottobock_p
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._64px), MARGIN_TWO
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_3cora_20
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._111px), MARGIN_TWO
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)));

            // Last row of the non-Olympic sponsor section; its third size is 0, unlike the Olympic
            // branch's final row.
            linkItems.add(new LinksItemData(addedViews, mActivity.getResources().getDimensionPixelSize(R.dimen._10px), 0));
        }

        return linkItems;
    }

    // Landscape list: rows of two cells; null leaves the second cell empty.
    private ArrayList<LinksItemData> createLandscapeLinks() {
        // After the first link entry, the entries this method builds itself are pairs: a
        // LinksItemData made from a two-element menuItems list plus two booleans. The first link
        // stays a single full-width entry as in portrait, and the sponsor entries spliced in are
        // not pairs.
        ArrayList<LinksItemData> linkItems = new ArrayList<>();

        // Same competition-code test as the portrait builder, with the same null-safe
        // literal-first equals.
        boolean isOlympics = "OG2016".equals(PreferenceHelper.getInstance().getCurCompCode());
        // Read once and used twice below, so the choice between store and press and the extra rows
        // that follow rest on one answer.
        boolean isBrazil = isBrazilLocale();

        // One working list serves every pair: cleared, filled with two cells, wrapped in a
        // LinksItemData, then cleared again. Whether each pair keeps its own cells depends on how
        // that constructor stores the list it is given.
        ArrayList<LinksItemData> menuItems = new ArrayList<>();

        // Samsung Zone link
        linkItems.add(new LinksItemData("http://zone.mobile-partner.example/html/index.html", R.string.links_samsung_zone, false
                , GoogleTagConst.PageName.LINKS_SAMSUNG_MOBILE.getPageName()));

        // Clearing an empty list does nothing, but keeps each pair block in the same clear, fill,
        // wrap shape.
        menuItems.clear();
        // The first pair puts the two headers side by side. In the pairs that follow, first cells
        // hold the items portrait lists under the channels header and second cells those under the
        // committees header.
        menuItems.add(new LinksItemData(null, R.string.links_rio_2016_official_channels, false, null));
        menuItems.add(new LinksItemData(null, R.string.links_committees, false, null));
        linkItems.add(new LinksItemData(menuItems, false, false));
        // Cleared right after use, so the website pair starts from an empty list.
        menuItems.clear();

        // Same icon choice as portrait: one fixed icon when isOlympics is true, else
        // getWebsiteIconRes.
        int websiteIconRes = isOlympics ? R.drawable.rio_ic_link_01_website_o : getWebsiteIconRes();

        menuItems.add(new LinksItemData("http://mobile.games-portal.example", websiteIconRes, R.string.links_website_rio_2016
                , GoogleTagConst.PageName.LINKS_RIO_2016_WEBSITE.getPageName()));
        menuItems.add(new LinksItemData("https://play.google.com/store/apps/details?id=org.olympic.app.mobile", R.drawable.rio_ic_link_04_olympic, R.string.links_the_olympics_official_app
                , GoogleTagConst.PageName.LINKS_OLYMPIC_OFFICIAL_IOC.getPageName()));
        linkItems.add(new LinksItemData(menuItems, false, false));
        menuItems.clear();
        // The second pair's left cell depends on isBrazil. Traced for true, the pairs are
        // [website, app], [store, committee], [tickets, empty], [press, empty], [auction, empty];
        // for false, [website, app], [press, committee], [auction, empty].
        menuItems.add(isBrazil
                ? new LinksItemData("http://store.games-portal.example", R.drawable.rio_ic_link_02_onlinestore, R.string.links_online_store
                , GoogleTagConst.PageName.LINKS_ONLINE_SHOP.getPageName())
                : new LinksItemData("http://press.games-portal.example/", R.drawable.and_t_rio_ic_link_imprensa, R.string.links_press_room
                , GoogleTagConst.PageName.LINKS_PRESS_ROOM.getPageName()));
        menuItems.add(new LinksItemData("http://www.paralympic.org/rio-2016", R.drawable.rio_ic_link_05_committee, R.string.links_internatinal_paralympic_committee
                , GoogleTagConst.PageName.LINKS_INTERNATIONAL_PARALMYPIC_COMMITTEE.getPageName()));
        linkItems.add(new LinksItemData(menuItems, false, false));
        // When isBrazil is true the press room was left out of the second pair, so it is added
        // here on its own pair after tickets; in both cases each link appears exactly once.
        if (isBrazil) {
            menuItems.clear();
            menuItems.add(new LinksItemData("http://tickets.games-portal.example", R.drawable.rio_ic_link_03_tickets, R.string.links_tickets
                    , GoogleTagConst.PageName.LINKS_TICKETS.getPageName()));
            // The committees column ends after two links, so this pair and the ones below it for
            // tickets, press and auction carry null on the right.
            menuItems.add(null);
            linkItems.add(new LinksItemData(menuItems, false, false));
            menuItems.clear();
            menuItems.add(new LinksItemData("http://press.games-portal.example/", R.drawable.and_t_rio_ic_link_imprensa, R.string.links_press_room
                    , GoogleTagConst.PageName.LINKS_PRESS_ROOM.getPageName()));
            menuItems.add(null);
            linkItems.add(new LinksItemData(menuItems, false, false));
        }
        menuItems.clear();
        // Same language test as portrait, so the auction icon here and getAuctionUrl switch
        // together.
        int resId = isPortugueseLanguage() ? R.drawable.rio_ic_link_auction_pt : R.drawable.rio_ic_link_auction;
        menuItems.add(new LinksItemData(getAuctionUrl(), resId, R.string.links_official_auction
                , GoogleTagConst.PageName.LINKS_RIO_2016_OFFICIAL_AUCTION.getPageName()));
        menuItems.add(null);
        linkItems.add(new LinksItemData(menuItems, false, false));
        // The sponsor section goes here, after the auction pair and before the partners and SNS
        // headers; portrait places it after the committee links instead.
        linkItems.addAll(createLandscapeSponsorLinks(isOlympics));

        menuItems.clear();
        // Partners and SNS headers share one pair, so the next pair holds a partner app on the
        // left and the social buttons on the right.
        menuItems.add(new LinksItemData(null, R.string.links_partners, false, null));
        menuItems.add(new LinksItemData(null, R.string.links_official_sns, true, null));
        linkItems.add(new LinksItemData(menuItems, false, false));

        ArrayList<LinksDynamicCreatedItemData> addedViews = new ArrayList<>();
        menuItems.clear();
        menuItems.add(new LinksItemData("https://play.google.com/store/apps/details?id=br.com.ftips.rioguide&hl=en", R.drawable.rio_ic_link_06_guide, R.string.links_rio_offical_guide
                , GoogleTagConst.PageName.LINKS_OFFICIAL_RIO_GUIDE.getPageName()));

        addedViews.clear();
        // In landscape the first social button gets _50px spacing instead of 0 and the others
        // _106px instead of _88px; all stay at _54px width and height.
        addedViews.add(new LinksDynamicCreatedItemData("http://fb.com/gamesportal", R.string.facebook
                , R.drawable.rio_btn_facebook, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._50px), GoogleTagConst.PageName.LINKS_FACEBOOK.getPageName()));
        addedViews.add(new LinksDynamicCreatedItemData("http://youtube.com/gamesportal", R.string.youtube
                , R.drawable.rio_btn_youtube, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._106px)
                , GoogleTagConst.PageName.LINKS_YOUTUBE.getPageName()));
        addedViews.add(new LinksDynamicCreatedItemData(getTwitterUrl(), R.string.twitter
                , R.drawable.rio_btn_twitter, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._106px)
                , GoogleTagConst.PageName.LINKS_TWITTER.getPageName()));
        addedViews.add(new LinksDynamicCreatedItemData("http://instagram.com/gamesportal", R.string.instagram
                , R.drawable.rio_btn_instagram, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                , mActivity.getResources().getDimensionPixelSize(R.dimen._106px)
                , GoogleTagConst.PageName.LINKS_INSTAGRAM.getPageName()));

        // The four buttons become one LinksItemData with both sizes 0 and sit as the second cell
        // beside the guide item; portrait adds them as their own row with a _30px third size
        // instead.
        menuItems.add(new LinksItemData(addedViews, 0, 0));
        // This pair is the only one that passes true as its second boolean.
        linkItems.add(new LinksItemData(menuItems, false, true));

        menuItems.clear();
        menuItems.add(new LinksItemData("https://play.google.com/store/apps/details?id=br.field7.pnuma&hl=pt-BR", R.drawable.rio_ic_link_07_passport, R.string.links_passaporte_verde
                , GoogleTagConst.PageName.LINKS_GREEN_PASSPORT.getPageName()));
        menuItems.add(null);
        // The final pair is the only one whose first boolean is true.
        linkItems.add(new LinksItemData(menuItems, true, false));

        return linkItems;
    }

    /**
     * Landscape counterpart of createPortraitSponsorLinks with the same groups and header pairs,
     * but logos that portrait spreads over several rows share one row here, with different spacing
     * and divider heights.
     */
    private ArrayList<LinksItemData> createLandscapeSponsorLinks(boolean isOlympics) {
        ArrayList<LinksItemData> linkItems = new ArrayList<>();
        ArrayList<LinksDynamicCreatedItemData> addedViews = new ArrayList<>();

        if (isOlympics) {
            int imgLeftWorldWideWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            int imgLeftWorldWideHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgWorldWideMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_worldwidepartner_eng
                    , imgLeftWorldWideWidth, imgLeftWorldWideHeight, imgWorldWideMargin));
            imgLeftWorldWideWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            imgLeftWorldWideHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgWorldWideMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._4px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_worldwidepartner_por
                    , imgLeftWorldWideWidth, imgLeftWorldWideHeight, imgWorldWideMargin));

            // _1109px for the worldwide divider against _670px in portrait.
            int orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._1109px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            //Worldwide Partners
            addedViews.clear();
            // All eleven worldwide logos share one row with the portrait widths and _54px height;
            // spacing after the first is _16px instead of _30px.
            addedViews.add(new LinksDynamicCreatedItemData("https://www.coca-cola.com", R.string.cocacola
                    , R.drawable.rio_img_link_o_coca, mActivity.getResources().getDimensionPixelSize(R.dimen._110px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px), 0, GoogleTagConst.PageName.LINKS_COCA_COLA.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.atos.net", R.string.atos
                    , R.drawable.rio_img_link_o_atos, mActivity.getResources().getDimensionPixelSize(R.dimen._90px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._16px), GoogleTagConst.PageName.LINKS_ATOS.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.bridgestone.com.br", R.string.bridgestone
                    , R.drawable.rio_img_link_o_bs, mActivity.getResources().getDimensionPixelSize(R.dimen._88px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._16px), GoogleTagConst.PageName.LINKS_BRIDGE.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.dow.com", R.string.dow
                    , R.drawable.rio_img_link_o_dow, mActivity.getResources().getDimensionPixelSize(R.dimen._112px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._16px), GoogleTagConst.PageName.LINKS_DOW.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.ge.com/br", R.string.ge
                    , R.drawable.rio_img_link_o_h, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._16px), GoogleTagConst.PageName.LINKS_GE.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.mcdonalds.com.br/", R.string.mcdonald
                    , R.drawable.rio_img_link_o_mac, mActivity.getResources().getDimensionPixelSize(R.dimen._74px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._16px), GoogleTagConst.PageName.LINKS_MCDOLAND.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.omegawatches.com", R.string.omega
                    , R.drawable.rio_img_link_o_omega, mActivity.getResources().getDimensionPixelSize(R.dimen._96px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._16px), GoogleTagConst.PageName.LINKS_OMEGA.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.panasonic.net", R.string.panasonic
                    , R.drawable.rio_img_link_o_pana, mActivity.getResources().getDimensionPixelSize(R.dimen._105px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._16px), GoogleTagConst.PageName.LINKS_PANASONIC.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.pg.com", R.string.png
                    , R.drawable.rio_img_link_o_png, mActivity.getResources().getDimensionPixelSize(R.dimen._62px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._16px), GoogleTagConst.PageName.LINKS_P_G.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.samsung.com", R.string.samsung
                    , R.drawable.rio_img_link_o_samsung, mActivity.getResources().getDimensionPixelSize(R.dimen._122px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._16px), GoogleTagConst.PageName.LINKS_SAMSUNG.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.corporate.visa.com", R.string.visa
                    , R.drawable.rio_img_link_o_visa, mActivity.getResources().getDimensionPixelSize(R.dimen._92px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._16px), GoogleTagConst.PageName.LINKS_VISA.getPageName()));
            // marginRight _16px, used by every Olympic landscape logo row.
            linkItems.add(new LinksItemData(addedViews, mActivity.getResources().getDimensionPixelSize(R.dimen._16px), 0));

            int officialSponsorHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            int officialSponsorVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgOfficialSponsorMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsponsors_por
                    , officialSponsorHeight, officialSponsorVerticalMargin, imgOfficialSponsorMargin));
            officialSponsorHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSponsorVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSponsorMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._4px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsponsors_eng
                    , officialSponsorHeight, officialSponsorVerticalMargin, imgOfficialSponsorMargin));

            // _612px sponsor divider, the same value the non-Olympic supporters group uses below.
            orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._612px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            //Official Sponsors
            addedViews.clear();
            // Same seven sponsor logos and sizes as portrait; only the spacing drops from _20px to
            // _12px.
            addedViews.add(new LinksDynamicCreatedItemData("http://www.bradesco.com.br", R.string.bradesco
                    , R.drawable.rio_img_link_o_brad_t, mActivity.getResources().getDimensionPixelSize(R.dimen._96px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._100px), 0, GoogleTagConst.PageName.LINKS_BRADESCO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.bradescoseguros.com.br/", R.string.bradesco_seguros
                    , R.drawable.rio_img_link_o_bradseg_t, mActivity.getResources().getDimensionPixelSize(R.dimen._96px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._100px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_BRADESCO_SEGUROS.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.correios.com.br/sobre-correios/patrocinio/patrocinio-esportivo", R.string.correios
                    , R.drawable.rio_img_link_o_corr_t, mActivity.getResources().getDimensionPixelSize(R.dimen._96px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._100px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_CORREIOS.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.netcombo.com.br/", R.string.net
                    , R.drawable.rio_img_link_o_net, mActivity.getResources().getDimensionPixelSize(R.dimen._66px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._66px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_NET.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.claro.com.br/", R.string.claro
                    , R.drawable.rio_img_link_o_claro_t, mActivity.getResources().getDimensionPixelSize(R.dimen._64px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._100px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_CLARO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.embratel.com.br", R.string.embratel
                    , R.drawable.rio_img_link_o_emb, mActivity.getResources().getDimensionPixelSize(R.dimen._66px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._66px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_EMBRATEL.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.nissan.com.br/", R.string.nissan
                    , R.drawable.rio_img_link_o_nissan_t, mActivity.getResources().getDimensionPixelSize(R.dimen._116px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._100px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_NISSAN.getPageName()));
            linkItems.add(new LinksItemData(addedViews, mActivity.getResources().getDimensionPixelSize(R.dimen._16px), 0));

            // official supporter
            officialSponsorHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            // The sponsor locals are reassigned from the same resources for the supporter header
            // pair; only the drawables change.
            officialSponsorVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSponsorMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsupporteres_por
                    , officialSponsorHeight, officialSponsorVerticalMargin, imgOfficialSponsorMargin));
            officialSponsorHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSponsorVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSponsorMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._4px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsupporteres_eng
                    , officialSponsorHeight, officialSponsorVerticalMargin, imgOfficialSponsorMargin));

            // _1022px supporter divider against _608px in portrait.
            orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._1022px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            //Official Supporters
            addedViews.clear();
            // Eleven supporter logos in one row, all at _52px height with _12px spacing; most
            // widths are smaller than in portrait, e.g. this first one at _132px against _156px.
            addedViews.add(new LinksDynamicCreatedItemData("http://www.aliansce.com.br/", R.string.aliansce
                    , R.drawable.rio_img_link_o_aliansce, mActivity.getResources().getDimensionPixelSize(R.dimen._132px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px), 0, GoogleTagConst.PageName.LINKS_ALIANSCE.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.cisco.com/c/pt_br/index.html", R.string.cisco
                    , R.drawable.rio_img_link_o_cisco, mActivity.getResources().getDimensionPixelSize(R.dimen._96px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_CISCO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://portal.estacio.br/", R.string.estacio
                    , R.drawable.rio_img_link_o_est, mActivity.getResources().getDimensionPixelSize(R.dimen._130px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_ESTACIO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.ey.com.br", R.string.ey
                    , R.drawable.rio_img_link_o_ey, mActivity.getResources().getDimensionPixelSize(R.dimen._54px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_EY.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.globo.com/", R.string.globo
                    , R.drawable.rio_img_link_o_globo, mActivity.getResources().getDimensionPixelSize(R.dimen._66px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_GLOBO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.sadia.com.br/", R.string.sadia
                    , R.drawable.rio_img_link_o_sadia, mActivity.getResources().getDimensionPixelSize(R.dimen._68px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_SADIA.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.qualysadia.com.br/", R.string.qualy
                    , R.drawable.rio_img_link_o_qualy, mActivity.getResources().getDimensionPixelSize(R.dimen._74px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_QUALY.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.skol.com.br/", R.string.skol
                    , R.drawable.rio_img_link_o_skol, mActivity.getResources().getDimensionPixelSize(R.dimen._74px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_SKOL.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.latam.com", R.string.latam
                    , R.drawable.rio_img_link_o_air, mActivity.getResources().getDimensionPixelSize(R.dimen._90px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_LATAM.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.latamtravel.com/", R.string.latam_travel
                    , R.drawable.rio_img_link_o_travel, mActivity.getResources().getDimensionPixelSize(R.dimen._90px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_LATAM_TRAVEL.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://361sport.com.br/", R.string.threesixone
                    , R.drawable.rio_img_link_o_361, mActivity.getResources().getDimensionPixelSize(R.dimen._60px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_361.getPageName()));
            // One supporter row with marginRight _16px and third size 0.
            linkItems.add(new LinksItemData(addedViews, mActivity.getResources().getDimensionPixelSize(R.dimen._16px), 0));

            // Official supplier header pair with the same sizes as the other Olympic pairs: _50px
            // after the Portuguese image, _4px after the English.
            int officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            int officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgOfficialSupplierMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsuppiers_por
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));
            officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSupplierMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._4px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsuppiers_eng
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));

            // _1190px, the tallest divider in either builder.
            orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._1190px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            addedViews.clear();

            // logoWidth is used only for the first logo; the other twenty-four pass their width
            // resource inline. MARGIN_TWO (_9px) fills the height position for all twenty-five,
            // and horizontalMargin (_6px) is the spacing for all but the first, which passes 0.
            int logoWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            int MARGIN_TWO = mActivity.getResources().getDimensionPixelSize(R.dimen._9px);
            int horizontalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._6px);

            // All twenty-five official supplier logos sit in this one row at much smaller widths
            // than portrait, e.g. this first one at _30px against _72px there.
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_airbnb_01
                    , logoWidth, MARGIN_TWO, 0));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_cna_015
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._21px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_ceg_02
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_dicachef_025
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._57px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_editglob_03
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._60px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_efedu_04
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._78px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_eventim_05
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._42px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_gree_055
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._24px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_isds_06
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._21px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_karcher_07
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._33px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_komeco_08
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._33px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_localiza_09
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._33px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_manpower_10
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._72px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_microsoft_11
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._42px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_mondo_12
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._36px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_nielsen_13
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._33px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_nike_14
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._21px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_off_145
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._21px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_rgs_15
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._48px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_rio_16
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._45px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_sapore_165
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_seg_17
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._69px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_sym_18
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._42px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_techno_19
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._51px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_3cora_20
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._48px), MARGIN_TWO, horizontalMargin));

            // marginRight _16px and third size 0 for the single official supplier row.
            linkItems.add(new LinksItemData(addedViews, mActivity.getResources().getDimensionPixelSize(R.dimen._16px), 0));

            // Suppliers
            officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            // Supplier header pair, reusing the official supplier locals with the same resources.
            officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSupplierMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_suppliers_por
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));
            officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSupplierMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._4px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_suppliers_eng
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));

            // _666px, the same supplier divider value as portrait.
            orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._666px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            addedViews.clear();

            // Same five supplier logos and sizes as portrait; spacing after the first is _20px
            // instead of _24px.
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_bau_01
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._78px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px), 0));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_casa_02
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._180px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._20px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_emc_03
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._20px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_hospital_04
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._118px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._20px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_poster_05
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._132px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._20px)));
            // The final Olympic sponsor row again carries the extra _45px third size, as in
            // portrait.
            linkItems.add(new LinksItemData(addedViews, mActivity.getResources().getDimensionPixelSize(R.dimen._16px),
                    mActivity.getResources().getDimensionPixelSize(R.dimen._45px)));

        } else { // not olympics

            // Same competition-code opening entry as the portrait non-Olympic branch.
            linkItems.add(new LinksItemData(PreferenceHelper.getInstance().getCurCompCode()));
            // [ 1st ]
            int officialSupporterHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            int officialSupporterVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgOfficialSupporterMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsupporteres_por
                    , officialSupporterHeight, officialSupporterVerticalMargin, imgOfficialSupporterMargin));
            officialSupporterHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSupporterVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            // Literal 0 last size for the English image, as in portrait.
            imgOfficialSupporterMargin = 0;
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsupporteres_eng
                    , officialSupporterHeight, officialSupporterVerticalMargin, imgOfficialSupporterMargin));

            // _612px here against _468px in portrait for the same group.
            int orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._612px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            //Official Paralympic Supporters
            addedViews.clear();
            // The seven supporter logos that portrait splits 4 and 3 share one row here, with the
            // same widths and heights; spacing is _12px except _15px on the fourth logo.
            addedViews.add(new LinksDynamicCreatedItemData("http://www.aliansce.com.br/", R.string.aliansce
                    , R.drawable.rio_img_link_o_aliansce, mActivity.getResources().getDimensionPixelSize(R.dimen._118px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px), 0, GoogleTagConst.PageName.LINKS_ALIANSCE.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.cisco.com/c/pt_br/index.html", R.string.cisco
                    , R.drawable.rio_img_link_o_cisco, mActivity.getResources().getDimensionPixelSize(R.dimen._78px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_CISCO.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("https://www.ey.com.br", R.string.ey
                    , R.drawable.rio_img_link_o_ey, mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_EY.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.kinoplex.com.br/", R.string.kinoplex
                    , R.drawable.rio_img_link_p_kino, mActivity.getResources().getDimensionPixelSize(R.dimen._130px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._15px), GoogleTagConst.PageName.LINKS_KINOPLEX.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.sadia.com.br/", R.string.sadia
                    , R.drawable.rio_img_link_o_sadia, mActivity.getResources().getDimensionPixelSize(R.dimen._60px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_SADIA.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://www.latam.com", R.string.latam
                    , R.drawable.rio_img_link_o_air, mActivity.getResources().getDimensionPixelSize(R.dimen._78px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_LATAM.getPageName()));
            addedViews.add(new LinksDynamicCreatedItemData("http://361sport.com.br/", R.string.threesixone
                    , R.drawable.rio_img_link_o_361, mActivity.getResources().getDimensionPixelSize(R.dimen._52px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._46px)
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._12px), GoogleTagConst.PageName.LINKS_361.getPageName()));
            // marginRight _10px with third size 0.
            linkItems.add(new LinksItemData(addedViews, mActivity.getResources().getDimensionPixelSize(R.dimen._10px), 0));

            // [ 2nd ]
            int officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            // Supplier header pair, again with literal 0 as the English image's last size.
            int officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            int imgOfficialSupplierMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._50px);
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsuppiers_por
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));
            officialSupplierHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            officialSupplierVerticalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen._14px);
            imgOfficialSupplierMargin = 0;
            linkItems.add(new LinksItemData(R.drawable.rio_img_link_officialsuppiers_eng
                    , officialSupplierHeight, officialSupplierVerticalMargin, imgOfficialSupplierMargin));

            // _702px divider, the same value as portrait.
            orangeDividerHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._702px);
            linkItems.add(new LinksItemData(true, orangeDividerHeight));

            addedViews.clear();

            // This block matches the portrait non-Olympic supplier row: MARGIN_TWO from _18px in
            // the height position, horizontalMargin 0 for the first logo, _18px spacing after it.
            int MARGIN_TWO = mActivity.getResources().getDimensionPixelSize(R.dimen._18px);
            int horizontalMargin = 0;

            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_casa_02
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._170px), MARGIN_TWO, horizontalMargin));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_ceg_02
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._30px), MARGIN_TWO
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_efedu_04
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._126px), MARGIN_TWO
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_off_145
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._45px), MARGIN_TWO
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)));

            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_ottobock_p
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._64px), MARGIN_TWO
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)));
            addedViews.add(new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_3cora_20
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._111px), MARGIN_TWO
                    , mActivity.getResources().getDimensionPixelSize(R.dimen._18px)));

            // Single supplier row with marginRight _10px and third size 0, matching portrait.
            linkItems.add(new LinksItemData(addedViews, mActivity.getResources().getDimensionPixelSize(R.dimen._10px), 0));
        }

        return linkItems;
    }

    /**
     * Called from onBaseViewCreated. The title and background are set only when both getToolbar
     * and mActivity return non-null; otherwise the toolbar is left as initBaseToolbar produced it.
     */
    private void setUpToolbar() {
        // Called before getToolbar, so the toolbar read below is the one this call set up for the
        // fragment.
        initBaseToolbar();

        Toolbar toolbar = getToolbar();
        if (toolbar != null && mActivity != null) {
            // The menu_links string passes through StringUtils.getToolbarTitle before being set;
            // the default background colour is applied after the title.
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, mActivity.getResources().getString(R.string.menu_links)));
            setToolbarDefaultBackgroundColor(toolbar);
        }
    }

    /**
     * Starts from the default address and overrides it by language: a code equal to LangCode.POR's
     * selects the first alternative, LangCode.ESP's the second. LangCode.FRA, any other code or an
     * empty one keeps the default.
     */
    private String getTwitterUrl() {
        String twitterUrl = "http://twitter.com/gamesportal_en";
        // TextUtils.isEmpty treats null and the empty string alike, so either leaves the default
        // address in place.
        String curLocale = RioBaseApplication.appLangCode.getCode();
        if (!TextUtils.isEmpty(curLocale)) {
            if (LangCode.POR.getCode().equals(curLocale)) {
                twitterUrl = "http://twitter.com/gamesportal";
            } else if (LangCode.ESP.getCode().equals(curLocale)) {
                twitterUrl = "http://twitter.com/gamesportal_es";
            }
        }
        return twitterUrl;
    }

    /**
     * Same test as isPortugueseLanguage written as a ternary: a non-empty code equal to
     * LangCode.POR's gives the alternative auction address, anything else the default.
     */
    private String getAuctionUrl() {
        String curLocale = RioBaseApplication.appLangCode.getCode();
        return !TextUtils.isEmpty(curLocale) && LangCode.POR.getCode().equals(curLocale)
                ? "http://www.auction-pt.games-portal.example"
                : "http://www.auction.games-portal.example";
    }

    /**
     * Reads RioBaseApplication.localeInterCode on each call. equals is case-sensitive, so only the
     * exact literal BR returns true; null, empty or any other value, e.g. br, returns false.
     */
    private boolean isBrazilLocale() {
        return !TextUtils.isEmpty(RioBaseApplication.localeInterCode) && RioBaseApplication.localeInterCode.equals("BR");
    }

    /**
     * Checks appLangCode for null before reading its code, then returns true only for a non-empty
     * code equal to LangCode.POR's.
     */
    private boolean isPortugueseLanguage() {
        String curLocale = null;
        if (RioBaseApplication.appLangCode != null) {
            curLocale = RioBaseApplication.appLangCode.getCode();
        }
        return !TextUtils.isEmpty(curLocale) && LangCode.POR.getCode().equals(curLocale);
    }

    /**
     * Default is the _p_eng drawable. A code equal to LangCode.POR's, FRA's or ESP's selects
     * _p_por, _p_fra or _p_spa; the else-if chain takes the first match. A null appLangCode or
     * empty code keeps the default. Called only when isOlympics is false.
     */
    private int getWebsiteIconRes() {
        int resId = R.drawable.rio_ic_link_01_website_p_eng;
        String curLocale = null;
        if (RioBaseApplication.appLangCode != null) {
            curLocale = RioBaseApplication.appLangCode.getCode();
        }
        // The empty check runs before any comparison, so an empty or null code never reaches the
        // equals calls and falls through to the English default.
        if (!TextUtils.isEmpty(curLocale)) {
            if (LangCode.POR.getCode().equals(curLocale)) {
                resId = R.drawable.rio_ic_link_01_website_p_por;
            } else if (LangCode.FRA.getCode().equals(curLocale)) {
                resId = R.drawable.rio_ic_link_01_website_p_fra;
            } else if (LangCode.ESP.getCode().equals(curLocale)) {
                resId = R.drawable.rio_ic_link_01_website_p_spa;
            }
        }
        return resId;
    }
}
