/*
 * Builds the Links screen as a vertical RecyclerView whose rows come from one flat list of
 * LinksItemData, which LinksAdapter renders. onCreateView inflates the layout, calls
 * buildLinkItems and hands the resulting list to the adapter. buildLinkItems appends fixed
 * sections in display order and leaves the sponsor block to buildSponsorItems. Which rows appear,
 * and which URLs or icons they carry, depend on the stored competition code, the Brazil locale
 * flag and the app-wide language code, read through the small helpers at the end. The toolbar is
 * set up once the base view exists, and each onStart reports a screen-open event.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.links;

import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst.PageName;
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
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksDynamicCreatedItemData;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksItemData;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;

import java.util.ArrayList;

/**
 * Links menu fragment
 */
public class LinksFragment extends BaseFragment {


    /**
     * Rebuilds the row list every time the view is created, so the language, Brazil locale and
     * competition code are read afresh each time rather than kept from an earlier view. mActivity
     * must already be non-null here, because both the layout manager and buildLinkItems use it
     * directly.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only lends its layout parameters. The fragment
        // framework adds the returned view itself, and a view already attached here would make
        // that later add fail because it would already have a parent.
        View root = inflater.inflate(R.layout.links_layout, container, false);

        RecyclerView rView = (RecyclerView) root.findViewById(R.id.links_recycler_view);
        // A LinearLayoutManager given only a context lays rows out vertically in list order, so
        // the order of the add calls in buildLinkItems is exactly the top-to-bottom order on
        // screen.
        rView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the finished list in one go. This class keeps no field for the list
        // or the adapter, so changing the rows means building the view again rather than updating
        // it in place.
        LinksAdapter linksAdapter = new LinksAdapter(mActivity, buildLinkItems());

        rView.setAdapter(linksAdapter);

        return root;
    }

    /**
     * Runs the BaseFragment hook first so its view setup is done before the toolbar is configured;
     * setupToolbar calls initBaseToolbar itself before touching the toolbar.
     */
    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        setupToolbar();
    }


    /**
     * Fires on every start, not once per creation. If the hosting activity is stopped and started
     * again, for example after another app covered it, the open-screen event is pushed a second
     * time under the LINKS page name.
     */
    @Override
    public void onStart() {
        super.onStart();

        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.LINKS.getPageName());
    }

    /**
     * initBaseToolbar has to run before getToolbar so the lookup sees the toolbar the base class
     * prepares. When either the toolbar or mActivity is null, the whole block is skipped and the
     * title and background stay as they were instead of throwing.
     */
    private void setupToolbar() {
        initBaseToolbar();
        Toolbar tb = getToolbar();

        if (tb != null && mActivity != null) {
            // The menu label is upper-cased with the JVM default locale before
            // StringUtils.getToolbarTitle wraps it, so the casing follows the device language; a
            // label reading Links would be handed on as LINKS.
            tb.setTitle(StringUtils.getToolbarTitle(mActivity, mActivity.getResources().getString(R.string.menu_links).toUpperCase()));
            // The background colour is set inside the same null guard, so a missing toolbar skips
            // it along with the title.
            setToolbarDefaultBackgroundColor(tb);
        }

    }

    /**
     * Returns every row in display order, each one a LinksItemData, with the four social icons
     * held inside one container row at the end. Outside Brazil and without OG2016 the list has 18
     * rows of its own plus 13 sponsor rows, 31 in all. Brazil adds 2 rows. OG2016 makes the
     * sponsor block 37 rows, giving 55 rows, or 57 with Brazil.
     */
    private ArrayList<LinksItemData> buildLinkItems() {
        ArrayList<LinksItemData> linkDatas = new ArrayList<LinksItemData>();
        // Collects only the four social-network entries. It never goes into linkDatas directly; it
        // is wrapped in a single container row near the end of the method.
        ArrayList<LinksDynamicCreatedItemData> dynamicItemList = new ArrayList<>();

        // One variable is reassigned for every row. Because each assignment creates a new object,
        // rows already in linkDatas are not changed by a later reassignment.
        LinksItemData itemData;

        // Putting the literal first makes a null stored code give false instead of throwing, so a
        // missing code takes the non-OG2016 path. The flag is computed once and also passed to
        // buildSponsorItems, so the website icon and the sponsor block always follow the same
        // decision.
        boolean isOg2016 = "OG2016".equals(PreferenceHelper.getInstance().getCurCompCode());

        // zone 추가
        itemData = new LinksItemData("http://zone.vendor.example/html/index.html", R.string.links_samsung_zone, true, GoogleTagConst.PageName.LINKS_SAMSUNG_MOBILE.getPageName());
        // The first row uses the (URL, string, flag, page name) overload with a true flag. The
        // section headers below use the same overload with a null URL, a false flag and a null
        // page name.
        linkDatas.add(itemData);

        // 빈 한줄
        itemData = new LinksItemData(false, 0);
        // Spacer rows come from the (boolean, int) overload with false and 0. buildSponsorItems
        // calls the same overload with true and a width, so the two values passed are what tell
        // these uses apart.
        linkDatas.add(itemData);

        // 2016 Official Channels
        itemData = new LinksItemData(null, R.string.links_rio_2016_official_channels, false, null);
        // Header rows carry only a string resource; with a null URL and a null page name, no
        // address or tag name is passed for this row.
        linkDatas.add(itemData);

        //website
        int resIconId = R.drawable.rio_ic_link_01_website_o;
        // With OG2016 the single icon assigned above is kept whatever the language. Any other
        // competition asks getWebsiteIconRes for an icon chosen by language; for example, a
        // Spanish app language with another competition code gets the Spanish icon.
        if (!isOg2016) {
            resIconId = getWebsiteIconRes();
        }
        // Uses the (URL, icon, string, page name) overload; the icon argument is whatever the
        // branch above left in resIconId.
        itemData = new LinksItemData("http://mobile.games-committee.example", resIconId, R.string.links_website_rio_2016, GoogleTagConst.PageName.LINKS_RIO_2016_WEBSITE.getPageName());
        linkDatas.add(itemData);


        // The shop and ticket rows exist only when RioBaseApplication reports a Brazil locale. In
        // that case every row after them sits two positions further down the list.
        if (RioBaseApplication.isLocaleBrazil()) {
            // Online Shop
            itemData = new LinksItemData("http://store.games-committee.example", R.drawable.rio_ic_link_02_onlinestore, R.string.links_online_store, GoogleTagConst.PageName.LINKS_ONLINE_SHOP.getPageName());
            linkDatas.add(itemData);

            //Tickets
            itemData = new LinksItemData("http://tickets.games-committee.example", R.drawable.rio_ic_link_03_tickets, R.string.links_tickets, GoogleTagConst.PageName.LINKS_TICKETS.getPageName());
            linkDatas.add(itemData);
        }

        //Press Room
        itemData = new LinksItemData("http://press.games-committee.example/", R.drawable.and_m_rio_ic_link_imprensa, R.string.links_press_room, GoogleTagConst.PageName.LINKS_PRESS_ROOM.getPageName());
        // The press row is added in every locale, directly after the optional Brazil rows.
        linkDatas.add(itemData);

        //Official Auction
        int idResAuctionIcon = isPortuguese() ? R.drawable.rio_ic_link_auction_pt : R.drawable.rio_ic_link_auction;
        // The icon and the address are picked by different helpers, isPortuguese for the icon and
        // getAuctionUrl for the address. Both pick their Portuguese variant only when the
        // non-empty language code equals LangCode.POR, so icon and address always match.
        itemData = new LinksItemData(getAuctionUrl(), idResAuctionIcon, R.string.links_official_auction
                , GoogleTagConst.PageName.LINKS_RIO_2016_OFFICIAL_AUCTION.getPageName());
        linkDatas.add(itemData);


        // 빈 한줄
        itemData = new LinksItemData(false, 0);
        // Spacer separating the channel section from the committee section.
        linkDatas.add(itemData);

        // Committees
        itemData = new LinksItemData(null, R.string.links_committees, false, null);
        linkDatas.add(itemData);

        // The two committee rows point at app-store pages, yet they use the same overload as the
        // web links, so nothing passed here marks them as a different kind of target.
        itemData = new LinksItemData("https://play.google.com/store/apps/details?id=org.olympic.app.mobile", R.drawable.rio_ic_link_04_olympic
                , R.string.links_the_olympics_official_app, GoogleTagConst.PageName.LINKS_OLYMPIC_OFFICIAL_IOC.getPageName());
        linkDatas.add(itemData);

        itemData = new LinksItemData("http://www.paralympic.org/rio-2016", R.drawable.rio_ic_link_05_committee
                , R.string.links_internatinal_paralympic_committee, GoogleTagConst.PageName.LINKS_INTERNATIONAL_PARALMYPIC_COMMITTEE.getPageName());
        linkDatas.add(itemData);

        // 빈 한줄
        itemData = new LinksItemData(false, 0);
        linkDatas.add(itemData);

        // addAll appends the sponsor block in the order buildSponsorItems built it, 37 rows for
        // OG2016 and 13 otherwise, between the spacer rows on either side of this call.
        linkDatas.addAll(buildSponsorItems(isOg2016));

        // 빈 한줄
        itemData = new LinksItemData(false, 0);
        linkDatas.add(itemData);


        // Partners
        itemData = new LinksItemData(null, R.string.links_partners, false, null);
        linkDatas.add(itemData);

        // Each partner URL fixes its own store language through its query parameter, so the store
        // page does not follow RioBaseApplication.appLangCode the way the auction and website rows
        // do.
        itemData = new LinksItemData("https://play.google.com/store/apps/details?id=br.com.ftips.rioguide&hl=en", R.drawable.rio_ic_link_06_guide
                , R.string.links_rio_offical_guide, GoogleTagConst.PageName.LINKS_OFFICIAL_RIO_GUIDE.getPageName());
        linkDatas.add(itemData);

        itemData = new LinksItemData("https://play.google.com/store/apps/details?id=br.field7.pnuma&hl=pt-BR", R.drawable.rio_ic_link_07_passport
                , R.string.links_passaporte_verde, GoogleTagConst.PageName.LINKS_GREEN_PASSPORT.getPageName());
        linkDatas.add(itemData);

        // 빈 한줄
        itemData = new LinksItemData(false, 0);
        linkDatas.add(itemData);

        // SNS
        itemData = new LinksItemData(null, R.string.links_official_sns, false, null);
        // The SNS header is the last header in the list; the only row after it is the icon
        // container built below.
        linkDatas.add(itemData);


        // dynamic item setting part
        int width, height;
        // Social icons are LinksDynamicCreatedItemData objects with an explicit pixel width,
        // height and gap. They are grouped into one row rather than getting one row each.
        LinksDynamicCreatedItemData dynamicItem;

        // fb
        width = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
        // getDimensionPixelSize turns the named dimension into whole pixels for the current
        // display density, so the sizes scale with the device. Width and height read the same
        // resource, so each icon gets equal width and height.
        height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
        // The first icon passes 0 as its gap and each later icon passes the _108px size. The logo
        // rows in buildSponsorItems follow the same rule: 0 for the first entry of a group only.
        dynamicItem = new LinksDynamicCreatedItemData("http://fb.com/gamescommittee", R.string.facebook
                , R.drawable.rio_btn_facebook, width, height, 0, GoogleTagConst.PageName.LINKS_FACEBOOK.getPageName());
        dynamicItemList.add(dynamicItem);

        // youtube
        width = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
        // Width and height are read again for every icon, so changing one icon's size means
        // editing that icon's own pair of reads.
        height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
        // gap is first assigned here because the first icon passes a literal 0; the two entries
        // after this one read the same resource again.
        int gap = mActivity.getResources().getDimensionPixelSize(R.dimen._108px);
        dynamicItem = new LinksDynamicCreatedItemData("http://youtube.com/gamescommittee", R.string.youtube
                , R.drawable.rio_btn_youtube, width, height, gap, GoogleTagConst.PageName.LINKS_YOUTUBE.getPageName());
        dynamicItemList.add(dynamicItem);

        // twitter
        width = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
        height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
        gap = mActivity.getResources().getDimensionPixelSize(R.dimen._108px);
        // This is the only social entry whose address depends on the app language. getTwitterUrl
        // runs once while the list is built, so a later language change shows only after the view
        // is created again.
        dynamicItem = new LinksDynamicCreatedItemData(getTwitterUrl(), R.string.twitter
                , R.drawable.rio_btn_twitter, width, height, gap, GoogleTagConst.PageName.LINKS_TWITTER.getPageName());
        dynamicItemList.add(dynamicItem);

        // instagram
        width = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
        // The last social icon uses the same sizes and gap as the two before it, and its address
        // is fixed rather than chosen by language.
        height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
        gap = mActivity.getResources().getDimensionPixelSize(R.dimen._108px);
        dynamicItem = new LinksDynamicCreatedItemData("http://instagram.com/gamescommittee", R.string.instagram
                , R.drawable.rio_btn_instagram, width, height, gap, GoogleTagConst.PageName.LINKS_INSTAGRAM.getPageName());
        dynamicItemList.add(dynamicItem);


        // sns icon container height
        int contHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._102px);
        // The container row gets the icon list with 0 as its second argument and the _102px size,
        // read just above, as its third. The sponsor rows in buildSponsorItems use the same
        // constructor the other way round: height second, and 0 or a bottom gap third.
        itemData = new LinksItemData(dynamicItemList, 0, contHeight);
        linkDatas.add(itemData);

        // A new list is returned on each call; nothing here keeps a reference to it, so it belongs
        // to the caller.
        return linkDatas;
    }

    /**
     * Builds the sponsor and supplier rows; the OG2016 competition shows a different set than the others.
     */
    private ArrayList<LinksItemData> buildSponsorItems(boolean isOg2016) {
        // Rows collect in a local list that buildLinkItems appends whole, so this method decides
        // only the sponsor block's contents and order, never its position on screen.
        ArrayList<LinksItemData> linkDatas = new ArrayList<LinksItemData>();
        LinksItemData itemData;
        // One list instance is reused for every logo row in this method. It is cleared before each
        // row is filled, so a row gets only the entries added since the last clear; without the
        // clear each row would also hold the logos of every row before it. On the first row the
        // list is still empty and the clear changes nothing. The SNS row in buildLinkItems
        // uses its own separate list and is not touched here.
        ArrayList<LinksDynamicCreatedItemData> dynamicItemList = new ArrayList<LinksDynamicCreatedItemData>();
        // Each of these locals is assigned from a dimension resource just before the constructor
        // that reads it, so no entry picks up a value left over from the previous one.
        LinksDynamicCreatedItemData linkDynamicCreatedItemData;
        int width, height, txtImgGap, imgBottomGap, contViewHeight;
        int viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail;

        // Both branches share one shape per tier: two title images, a (true, width) entry, then
        // rows of logos. They differ in which tiers appear, which logos are shown, and several
        // sizes. OG2016 yields five tiers and 37 rows; the other branch yields a competition-code
        // row plus two tiers, 13 rows.
        if (isOg2016) {
            // Worldwide Partner
            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            // Title images come in pairs. Both get the _690px width and the _33px first gap, while
            // the first image of a pair gets _105px as its second gap and the second image gets
            // _12px. This pattern repeats for every tier in both branches.
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._105px);
            itemData = new LinksItemData(R.drawable.rio_img_link_worldwidepartner_eng, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            // In this first tier the English image comes first. Every later tier, in both
            // branches, lists the Portuguese image first.
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._12px);
            itemData = new LinksItemData(R.drawable.rio_img_link_worldwidepartner_por, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            // The (boolean, int) overload with true and the _690px width closes each title block;
            // the spacer rows in buildLinkItems pass false and 0 to the same constructor.
            itemData = new LinksItemData(true, viewWidth);
            linkDatas.add(itemData);

            // coca-cola -> atos
            dynamicItemList.clear();
            // Each logo row follows the same steps: clear the shared list, add the first logo with
            // a gap of 0, add the others with txtImgGap, then wrap the list with a container
            // height. Every logo in this tier is _135px high, but widths vary per logo, so they
            // are read for each entry.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.coca-cola.com", R.string.cocacola, R.drawable.rio_img_link_o_coca, width, height, 0, GoogleTagConst.PageName.LINKS_COCA_COLA.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._222px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._60px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.atos.net", R.string.atos, R.drawable.rio_img_link_o_atos, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_ATOS.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            // Container heights differ from row to row: _30px here, then _57px, _93px, _78px and
            // _60px for the next four rows. Each goes in the second argument, with 0 in the third.
            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);

            // bridgestone -> dow
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._219px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.bridgestone.com.br", R.string.bridgestone, R.drawable.rio_img_link_o_bs, width, height, 0, GoogleTagConst.PageName.LINKS_BRIDGE.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._276px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            // The second logo of every pair in this tier uses the same _60px gap, so only widths
            // and the container height change from row to row.
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._60px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.dow.com", R.string.dow, R.drawable.rio_img_link_o_dow, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_DOW.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._57px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);

            // ge -> mcdonald
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.ge.com/br", R.string.ge, R.drawable.rio_img_link_o_h, width, height, 0, GoogleTagConst.PageName.LINKS_GE.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._186px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._60px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.mcdonalds.com.br/", R.string.mcdonald, R.drawable.rio_img_link_o_mac, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_MCDOLAND.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._93px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);

            // omega -> panasonic
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._237px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.omegawatches.com", R.string.omega, R.drawable.rio_img_link_o_omega, width, height, 0, GoogleTagConst.PageName.LINKS_OMEGA.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._261px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._60px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.panasonic.net", R.string.panasonic, R.drawable.rio_img_link_o_pana, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_PANASONIC.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);
            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._78px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);

            // P&G -> Samsung
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._156px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.pg.com", R.string.png, R.drawable.rio_img_link_o_png, width, height, 0, GoogleTagConst.PageName.LINKS_P_G.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._306px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._60px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.samsung.com", R.string.samsung, R.drawable.rio_img_link_o_samsung, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_SAMSUNG.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);
            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._60px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);

            // visa
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._231px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._135px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._39px);
            // The last logo of this tier stands alone and goes straight into the seven-argument
            // LinksItemData overload with a _39px gap, bypassing the shared list. It is the only
            // single-logo row in the sponsor block, so no clear is needed before it.
            itemData = new LinksItemData("https://www.corporate.visa.com", R.string.visa, R.drawable.rio_img_link_o_visa, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_VISA.getPageName());
            linkDatas.add(itemData);


            // Official Sponsors
            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            // Official sponsors tier: the same title pair and closing entry as before, this time
            // with the Portuguese image first, followed by two logo rows.
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._105px);
            itemData = new LinksItemData(R.drawable.rio_img_link_officialsponsors_por, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._12px);
            itemData = new LinksItemData(R.drawable.rio_img_link_officialsponsors_eng, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            itemData = new LinksItemData(true, viewWidth);
            linkDatas.add(itemData);


            // #1 LINE Bradesco -> Bradesco Seguros -> Correios
            dynamicItemList.clear();
            // Logos here are larger than in the tier above. All three in this row are _255px by
            // _267px, and the second and third use the _21px gap, so only URL, text and image
            // differ between them.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._255px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._267px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.bradesco.com.br", R.string.bradesco, R.drawable.rio_img_link_o_brad, width, height, 0, GoogleTagConst.PageName.LINKS_BRADESCO.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._255px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._267px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._21px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.bradescoseguros.com.br/", R.string.bradesco_seguros, R.drawable.rio_img_link_o_bradseg, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_BRADESCO_SEGUROS.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._255px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._267px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._21px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.correios.com.br/sobre-correios/patrocinio/patrocinio-esportivo", R.string.correios, R.drawable.rio_img_link_o_corr, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_CORREIOS.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);

            // #2 LINE NET, CLARO, EMBRATEL, NISSAN
            dynamicItemList.clear();
            // Four logos, all _162px high. The first three share the _159px width and the last
            // uses _309px, with the _39px gap on every entry after the first. The container height
            // is _36px, against _30px for the row above.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._159px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._162px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.netcombo.com.br/", R.string.net, R.drawable.rio_img_link_o_net, width, height, 0, GoogleTagConst.PageName.LINKS_NET.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._159px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._162px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._39px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.claro.com.br/", R.string.claro, R.drawable.rio_img_link_o_claro, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_CLARO.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._159px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._162px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._39px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.embratel.com.br", R.string.embratel, R.drawable.rio_img_link_o_emb, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_EMBRATEL.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._309px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._162px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._39px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.nissan.com.br/", R.string.nissan, R.drawable.rio_img_link_o_nissan, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_NISSAN.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._36px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            // Official Supporters
            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            // Official supporters tier: every logo is _150px high, with a _30px gap in the first
            // three rows and _21px in the fourth; container heights run _30px, _57px, _30px and
            // _24px.
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._105px);
            itemData = new LinksItemData(R.drawable.rio_img_link_officialsupporteres_por, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._12px);
            itemData = new LinksItemData(R.drawable.rio_img_link_officialsupporteres_eng, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            itemData = new LinksItemData(true, viewWidth);
            linkDatas.add(itemData);


            // #1 LINE aliansce, CISCO
            dynamicItemList.clear();
            // At _390px, the first logo of this tier is the widest. The non-OG2016 branch reuses
            // it and the other shared supporter logos with these same widths, but with different
            // gaps.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._390px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.aliansce.com.br/", R.string.aliansce, R.drawable.rio_img_link_o_aliansce, width, height, 0, GoogleTagConst.PageName.LINKS_ALIANSCE.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._258px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.cisco.com/c/pt_br/index.html", R.string.cisco, R.drawable.rio_img_link_o_cisco, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_CISCO.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);


            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            // #2 LINE estacio, ey, globo
            dynamicItemList.clear();
            // A row of three: the first logo is _375px wide and the next two _153px and _183px,
            // with _30px gaps and a _57px container, the tallest container in this tier.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._375px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://portal.estacio.br/", R.string.estacio, R.drawable.rio_img_link_o_est, width, height, 0, GoogleTagConst.PageName.LINKS_ESTACIO.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);


            width = mActivity.getResources().getDimensionPixelSize(R.dimen._153px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.ey.com.br", R.string.ey, R.drawable.rio_img_link_o_ey, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_EY.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);


            width = mActivity.getResources().getDimensionPixelSize(R.dimen._183px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.globo.com/", R.string.globo, R.drawable.rio_img_link_o_globo, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_GLOBO.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);


            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._57px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            // #3 LINE sadia, qualy, skol
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._195px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.sadia.com.br/", R.string.sadia, R.drawable.rio_img_link_o_sadia, width, height, 0, GoogleTagConst.PageName.LINKS_SADIA.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);


            width = mActivity.getResources().getDimensionPixelSize(R.dimen._210px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.qualysadia.com.br/", R.string.qualy, R.drawable.rio_img_link_o_qualy, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_QUALY.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._216px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.skol.com.br/", R.string.skol, R.drawable.rio_img_link_o_skol, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_SKOL.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            // #4 LINE latam, latam travel, 361
            dynamicItemList.clear();
            // Last supporter row: three logos, the first two _252px wide, with the smaller _21px
            // gap and a _24px container height, the smallest in this tier.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._252px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.latam.com", R.string.latam, R.drawable.rio_img_link_o_air, width, height, 0, GoogleTagConst.PageName.LINKS_LATAM.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._252px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._21px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.latamtravel.com/", R.string.latam_travel, R.drawable.rio_img_link_o_travel, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_LATAM_TRAVEL.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._210px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._21px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://361sport.com.br/", R.string.threesixone, R.drawable.rio_img_link_o_361, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_361.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);


            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._24px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            // Official Suppliers
            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            // Official suppliers tier. From here on, logos use the four-argument
            // LinksDynamicCreatedItemData overload with only image, width, height and gap; no URL,
            // text resource or page name is passed for them.
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._105px);
            itemData = new LinksItemData(R.drawable.rio_img_link_officialsuppiers_por, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._12px);
            itemData = new LinksItemData(R.drawable.rio_img_link_officialsuppiers_eng, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            itemData = new LinksItemData(true, viewWidth);
            linkDatas.add(itemData);

            // #1 LINE airbnb, cna, ceg, dicachef
            dynamicItemList.clear();
            // Every supplier logo is _45px high with a _51px gap after the first, so only the
            // widths change. The first row's container height is _30px, and each of the seven rows
            // after it uses _69px.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._153px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_airbnb_01, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._102px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_cna_015, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._84px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_ceg_02, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._294px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_dicachef_025, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            //#2 LINE editora-globo, efedu
            dynamicItemList.clear();
            // Only two logos share this row, _312px and _408px wide, while every other row in this
            // tier holds three or four narrower ones.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._312px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_editglob_03, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._408px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_efedu_04, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._69px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            //#3 LINE eventim, greenvoucher, isds, karcher
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._180px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_eventim_05, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._117px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_gree_055, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._96px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_isds_06, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._174px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_karcher_07, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._69px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            //#4 LINE komeco, localiza, manpower
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._174px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_komeco_08, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._174px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_localiza_09, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._375px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_manpower_10, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._69px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            //#5 LINE microsoft, mondo, nielsen
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._219px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_microsoft_11, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._156px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_mondo_12, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._165px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_nielsen_13, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);


            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._69px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            //#6 LINE nike, off, rgs
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._96px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_nike_14, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._96px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_off_145, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._249px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_rgs_15, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);


            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._69px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            //#7 LINE rio, sapore, seg
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._228px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_rio_16, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_sapore_165, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._363px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_seg_17, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);


            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._69px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            //#8 LINE Sym, technogym, 3cora
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._219px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_sym_18, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._252px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_techno_19, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._231px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._51px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_3cora_20, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);


            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._69px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            // Suppliers
            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            // Suppliers tier, the last one in OG2016: the same title pair pattern, but its logo
            // rows use a _54px gap instead of _51px.
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._105px);
            itemData = new LinksItemData(R.drawable.rio_img_link_suppliers_por, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._12px);
            itemData = new LinksItemData(R.drawable.rio_img_link_suppliers_eng, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            itemData = new LinksItemData(true, viewWidth);
            linkDatas.add(itemData);

            //#1 LINE bau, Casa, emc
            dynamicItemList.clear();
            // Three image-only logos, _195px, _447px and _75px wide, with _54px gaps after the
            // first and a _30px container height.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._195px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_bau_01, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._447px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._54px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_casa_02, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._75px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._54px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_emc_03, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            //#2 LINE hospital, poster
            dynamicItemList.clear();
            // The final OG2016 row holds two logos, _294px and _327px wide; its container height
            // and bottom value are read below.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._294px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_hospital_04, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._327px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._54px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_poster_05, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);


            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            // imgBottomGap is read only here and in the last row of the other branch. It goes in
            // the third argument, where every other sponsor row passes 0, so the final row of the
            // block carries the _105px value before the spacer that buildLinkItems adds next.
            imgBottomGap = mActivity.getResources().getDimensionPixelSize(R.dimen._105px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, imgBottomGap);
            linkDatas.add(itemData);

        } else {
            // The non-OG2016 branch opens with a row built from the stored competition code,
            // through the single-String overload. A missing code also fails the OG2016 test in
            // buildLinkItems, so this branch is taken in that case too, and the value read again
            // here is passed on as it is.
            itemData = new LinksItemData(PreferenceHelper.getInstance().getCurCompCode());
            linkDatas.add(itemData);


            // Official Supporters
            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            // The supporters tier reuses the OG2016 title images and gaps, but its closing (true,
            // width) entry gets _591px instead of _690px, as does the suppliers tier below.
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._105px);
            itemData = new LinksItemData(R.drawable.rio_img_link_officialsupporteres_por, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._12px);
            itemData = new LinksItemData(R.drawable.rio_img_link_officialsupporteres_eng, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._591px);
            itemData = new LinksItemData(true, viewWidth);
            linkDatas.add(itemData);

            // #1 LINE aliansce, cisco, ey
            dynamicItemList.clear();
            // Seven supporter logos in rows of 3, 2 and 2, with the same widths and _150px height
            // as in OG2016. Gaps are _39px in the first two rows and _45px in the third, and all
            // three rows use a _45px container height.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._390px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.aliansce.com.br/", R.string.aliansce, R.drawable.rio_img_link_o_aliansce, width, height, 0, GoogleTagConst.PageName.LINKS_ALIANSCE.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._258px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._39px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.cisco.com/c/pt_br/index.html", R.string.cisco, R.drawable.rio_img_link_o_cisco, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_CISCO.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._153px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._39px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("https://www.ey.com.br", R.string.ey, R.drawable.rio_img_link_o_ey, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_EY.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            // #2 LINE kinoplex, sadia
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._372px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            // This logo appears only in this branch; the other six supporter logos here are reused
            // from the OG2016 lists.
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.kinoplex.com.br/", R.string.kinoplex, R.drawable.rio_img_link_p_kino, width, height, 0, GoogleTagConst.PageName.LINKS_KINOPLEX.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._195px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._39px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.sadia.com.br/", R.string.sadia, R.drawable.rio_img_link_o_sadia, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_SADIA.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);


            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);

            // #3 LINE latam, 361
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._252px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://www.latam.com", R.string.latam, R.drawable.rio_img_link_o_air, width, height, 0, GoogleTagConst.PageName.LINKS_LATAM.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._210px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._150px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData("http://361sport.com.br/", R.string.threesixone, R.drawable.rio_img_link_o_361, width, height, txtImgGap, GoogleTagConst.PageName.LINKS_361.getPageName());
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            // Official Suppliers
            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._105px);
            itemData = new LinksItemData(R.drawable.rio_img_link_officialsuppiers_por, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._690px);
            gapWorldSponsorLogoToTxt = mActivity.getResources().getDimensionPixelSize(R.dimen._33px);
            gapWorldSponsorTxtToThumnail = mActivity.getResources().getDimensionPixelSize(R.dimen._12px);
            itemData = new LinksItemData(R.drawable.rio_img_link_officialsuppiers_eng, viewWidth, gapWorldSponsorLogoToTxt, gapWorldSponsorTxtToThumnail);
            linkDatas.add(itemData);

            // The same _591px closing width as the supporters tier of this branch.
            viewWidth = mActivity.getResources().getDimensionPixelSize(R.dimen._591px);
            itemData = new LinksItemData(true, viewWidth);
            linkDatas.add(itemData);

            // #1 LINE casa, ceg
            dynamicItemList.clear();
            // Six image-only supplier logos in rows of two, all _45px high with _54px gaps and a
            // _30px container height. Every drawable except the first of the third row also
            // appears, at the same width, in the OG2016 branch.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._447px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_suppliers_casa_02, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._84px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._54px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_ceg_02, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);


            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            // #2 LINE efedu, off
            dynamicItemList.clear();
            // The second supplier row pairs the _408px and _96px logos, with the _54px gap this
            // branch uses in all its supplier rows.
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._408px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_efedu_04, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._96px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._54px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_off_145, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, 0);
            linkDatas.add(itemData);


            // #3 LINE ottobock, 3cora
            dynamicItemList.clear();
            width = mActivity.getResources().getDimensionPixelSize(R.dimen._189px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_ottobock_p, width, height, 0);
            dynamicItemList.add(linkDynamicCreatedItemData);

            width = mActivity.getResources().getDimensionPixelSize(R.dimen._231px);
            height = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
            txtImgGap = mActivity.getResources().getDimensionPixelSize(R.dimen._54px);
            linkDynamicCreatedItemData = new LinksDynamicCreatedItemData(R.drawable.rio_img_link_offsuppliers_3cora_20, width, height, txtImgGap);
            dynamicItemList.add(linkDynamicCreatedItemData);

            contViewHeight = mActivity.getResources().getDimensionPixelSize(R.dimen._30px);
            // Closes the block the same way as the OG2016 branch, passing the _105px value as the
            // third argument of the last row.
            imgBottomGap = mActivity.getResources().getDimensionPixelSize(R.dimen._105px);
            itemData = new LinksItemData(dynamicItemList, contViewHeight, imgBottomGap);
            linkDatas.add(itemData);
        }

        // Returns 13 rows on this path and 37 on the OG2016 path; buildLinkItems uses only their
        // order, through a single addAll.
        return linkDatas;

    }

    /**
     * Starts from a default address and replaces it only when the code equals that of LangCode.POR
     * or LangCode.ESP. An empty code, or any other language such as French, keeps the default. For
     * example, a code equal to LangCode.ESP's returns the address assigned in the second branch.
     */
    private String getTwitterUrl() {

        String twitterUrl = "http://twitter.com/gamescommittee_en";

        // The language code is read on each call, so the result reflects the language at the
        // moment buildLinkItems runs.
        String langCode = RioBaseApplication.appLangCode.getCode();

        // The emptiness test comes first, so null or empty codes skip both comparisons and keep
        // the default address.
        if (!TextUtils.isEmpty(langCode)) {
            if (LangCode.POR.getCode().equals(langCode)) {
                twitterUrl = "http://twitter.com/gamescommittee";
            } else if (LangCode.ESP.getCode().equals(langCode)) {
                twitterUrl = "http://twitter.com/gamescommittee_es";
            }
        }

        return twitterUrl;
    }

    /**
     * Only a code equal to LangCode.POR's picks the first address. The empty-code branch and the
     * non-Portuguese branch assign the same other address, so the result has just two possible
     * values.
     */
    private String getAuctionUrl() {
        String url;
        String langCode = RioBaseApplication.appLangCode.getCode();

        if (!TextUtils.isEmpty(langCode)) {
            if (LangCode.POR.getCode().equals(langCode)) {
                url = "http://www.leilaooficial.games-committee.example";
            } else { // Eng 포함
                // Any non-empty code other than that of LangCode.POR lands here.
                url = "http://www.officialauction.games-committee.example";
            }
        } else {
            // A null or empty code gets the same address as the branch above.
            url = "http://www.officialauction.games-committee.example";
        }

        return url;
    }

    /**
     * Checks the holder for null before reading the code. A null holder leaves curLang null;
     * TextUtils.isEmpty(null) is true, so the && short-circuits to false. An English code is
     * non-empty but fails equals, which also gives false.
     */
    private boolean isPortuguese() {
        String curLang = null;

        if (RioBaseApplication.appLangCode != null)
            curLang = RioBaseApplication.appLangCode.getCode();

        return !TextUtils.isEmpty(curLang) && LangCode.POR.getCode().equals(curLang);
    }

    /**
     * Website icon for the current app language; English is the default.
     */
    private int getWebsiteIconRes() {
        // Traced: a null holder or an empty code skips the comparisons below, and a code such as
        // German matches none of them; both cases return this resource.
        int resId = R.drawable.rio_ic_link_01_website_p_eng;

        String curLang = null;
        if (RioBaseApplication.appLangCode != null)
            curLang = RioBaseApplication.appLangCode.getCode();

        // Codes are compared with String.equals against the LangCode constants, so a code that
        // differs only in letter case matches none of them and keeps the fallback.
        if (!TextUtils.isEmpty(curLang)) {
            if (LangCode.POR.getCode().equals(curLang)) {
                resId = R.drawable.rio_ic_link_01_website_p_por;

            } else if (LangCode.FRA.getCode().equals(curLang)) {
                resId = R.drawable.rio_ic_link_01_website_p_fra;

            } else if (LangCode.ESP.getCode().equals(curLang)) {
                resId = R.drawable.rio_ic_link_01_website_p_spa;
            }

        }


        return resId;
    }
}
