/*
 * Shows one external link, chosen by an int type from the host activity's intent, inside the
 * inherited web view page. onCreate reads the type and builds the toolbar before the view exists.
 * Once the base view is created, loadPageForType maps the same type to a URL and either loads it
 * in the web view or, for app-store links, hands it to the market app. The fragment registers
 * itself as the page-move listener, so the toolbar's back icon follows the web view's history.
 * Both switches key on the LinksFragment type constants and must be kept in step when a link is
 * added.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.WebViewFragment;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.torchrelay.R;

import unnamed.LeftClickListener;
import unnamed.RightClickListener;

/**
 * Besides being a web view page, the fragment is its own OnMoveWebViewPageListener, so page
 * navigation inside the web view calls back into onMove here.
 */
public class LinksDetailFragment extends WebViewFragment implements WebViewFragment.OnMoveWebViewPageListener{

    /**
     * Set once in onCreate and read by both setupToolbar and loadPageForType; it stays 0 when the
     * activity has no intent or the extra is absent.
     */
    private int viewType;
    /**
     * Held only when setupToolbar found a toolbar; onMove checks it for null, so with no toolbar
     * the back-icon updates do nothing.
     */
    private View leftIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The type comes from the hosting activity's intent, not from fragment arguments, so the
        // launching code must put EXTRA_VIEW_TYPE on the activity intent itself.
        Intent intent = getActivity().getIntent();
        if(intent != null)
            viewType = intent.getIntExtra("EXTRA_VIEW_TYPE", 0);

        // Must run after viewType is read, because the title is chosen from it.
        setupToolbar();

        // Registering here, before any page loads, lets the first navigation already update the
        // back icon through onMove.
        setOnMovePageListener(this);
        setRefreshListener(false);
        setPopupFlag(true);

    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // The URL is loaded only after the base view exists, since loadURL and openUrl's fallback
        // both need the inherited web view.
        loadPageForType();
    }

    private void setupToolbar() {

        Toolbar toolbar = getToolbar();

        if(toolbar != null){

            // Stays null when viewType matches no case, so the toolbar is then given a null title.
            String title = null;

            // Each case pairs a LinksFragment type with its string resource; a type added to
            // loadPageForType without a case here still loads but gets no title.
            switch (viewType){
                case LinksFragment.LINKS_TYPE_SAMSUNG_ZONE:
                    title = mActivity.getResources().getString(R.string.links_samsung_zone_title);
                    break;
                case LinksFragment.LINKS_TYPE_WEBSITE_RIO_2016:
                    title = mActivity.getResources().getString(R.string.links_website_rio_2016);
                    break;
                case LinksFragment.LINKS_TYPE_TICKETS:
                    title = mActivity.getResources().getString(R.string.links_tickets);
                    break;
                case LinksFragment.LINKS_TYPE_ONLINE_STORE:
                    title = mActivity.getResources().getString(R.string.links_online_store);
                    break;
                case LinksFragment.LINKS_TYPE_OLMPICS_OFFICIAL_APP:
                    title = mActivity.getResources().getString(R.string.links_the_olympics_official_app);
                    break;
                case LinksFragment.LINKS_TYPE_INTERNATIONAL_PARALYMPICS_COMMITTEE:
                    title = mActivity.getResources().getString(R.string.links_internatinal_paralympic_committee);
                    break;
                case LinksFragment.LINKS_TYPE_RIO_OFFICIAL_GUIDE:
                    title = mActivity.getResources().getString(R.string.links_rio_offical_guide);
                    break;
                case LinksFragment.LINKS_TYPE_PASSPORTE_VERDE:
                    title = mActivity.getResources().getString(R.string.links_passaporte_verde);
                    break;
                case LinksFragment.LINKS_TYPE_AIR_BNB:
                    title = mActivity.getResources().getString(R.string.links_airbnb);
                    break;
                case LinksFragment.LINKS_TYPE_FACEBOOK:
                    title = mActivity.getResources().getString(R.string.facebook);
                    break;
                case LinksFragment.LINKS_TYPE_YOUTUBE:
                    title = mActivity.getResources().getString(R.string.youtube);
                    break;
                case LinksFragment.LINKS_TYPE_TWITTER:
                    title = mActivity.getResources().getString(R.string.twitter);
                    break;
                case LinksFragment.LINKS_TYPE_INSTAGRAM:
                    title = mActivity.getResources().getString(R.string.instagram);
                    break;
                case LinksFragment.LINKS_TYPE_COCACOLA:
                    title = mActivity.getResources().getString(R.string.cocacola);
                    break;
                case LinksFragment.LINKS_TYPE_ATOS:
                    title = mActivity.getResources().getString(R.string.atos);
                    break;
                case LinksFragment.LINKS_TYPE_BRIDGESTONE:
                    title = mActivity.getResources().getString(R.string.bridgestone);
                    break;
                case LinksFragment.LINKS_TYPE_DOW:
                    title = mActivity.getResources().getString(R.string.dow);
                    break;
                case LinksFragment.LINKS_TYPE_GE:
                    title = mActivity.getResources().getString(R.string.ge);
                    break;
                case LinksFragment.LINKS_TYPE_MCDONALD:
                    title = mActivity.getResources().getString(R.string.mcdonald);
                    break;
                case LinksFragment.LINKS_TYPE_OMEGA:
                    title = mActivity.getResources().getString(R.string.omega);
                    break;
                case LinksFragment.LINKS_TYPE_PANASONIC:
                    title = mActivity.getResources().getString(R.string.panasonic);
                    break;
                case LinksFragment.LINKS_TYPE_PNG:
                    title = mActivity.getResources().getString(R.string.png);
                    break;
                case LinksFragment.LINKS_TYPE_SAMSUNG:
                    title = mActivity.getResources().getString(R.string.samsung);
                    break;
                case LinksFragment.LINKS_TYPE_VISA:
                    title = mActivity.getResources().getString(R.string.visa);
                    break;
                case LinksFragment.LINKS_TYPE_BRADESCO:
                    title = mActivity.getResources().getString(R.string.bradesco);
                    break;
                case LinksFragment.LINKS_TYPE_BRADESCO_SEGUROS:
                    title = mActivity.getResources().getString(R.string.bradesco_seguros);
                    break;
                case LinksFragment.LINKS_TYPE_CORREIOS:
                    title = mActivity.getResources().getString(R.string.correios);
                    break;
                case LinksFragment.LINKS_TYPE_EMBRATEL:
                    title = mActivity.getResources().getString(R.string.embratel);
                    break;
                case LinksFragment.LINKS_TYPE_CLARO:
                    title = mActivity.getResources().getString(R.string.claro);
                    break;
                case LinksFragment.LINKS_TYPE_NISSAN:
                    title = mActivity.getResources().getString(R.string.nissan);
                    break;
                case LinksFragment.LINKS_TYPE_ALIANSCE:
                    title = mActivity.getResources().getString(R.string.aliansce);
                    break;
                case LinksFragment.LINKS_TYPE_CISCO:
                    title = mActivity.getResources().getString(R.string.cisco);
                    break;
                case LinksFragment.LINKS_TYPE_ESTACIO:
                    title = mActivity.getResources().getString(R.string.estacio);
                    break;
                case LinksFragment.LINKS_TYPE_EY:
                    title = mActivity.getResources().getString(R.string.ey);
                    break;
                case LinksFragment.LINKS_TYPE_GLOBE:
                    title = mActivity.getResources().getString(R.string.globo);
                    break;
                case LinksFragment.LINKS_TYPE_SADIA:
                    title = mActivity.getResources().getString(R.string.sadia);
                    break;
                case LinksFragment.LINKS_TYPE_SKQL:
                    title = mActivity.getResources().getString(R.string.skol);
                    break;
                case LinksFragment.LINKS_TYPE_TAM:
                    title = mActivity.getResources().getString(R.string.tam);
                    break;
                case LinksFragment.LINKS_TYPE_TAM_VIAGENS:
                    title = mActivity.getResources().getString(R.string.tam_viagens);
                    break;
                case LinksFragment.LINKS_TYPE_361:
                    title = mActivity.getResources().getString(R.string.threesixone);
                    break;
            }

            // The toolbar's type is set before its title, colors and icons are applied.
            toolbar.setType(Toolbar.Type.WEB_VIEW);
            toolbar.setTitle(title);
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_f5f5f5));
            // Alpha 255 makes the toolbar background fully opaque.
            toolbar.getBackground().setAlpha(255);
            toolbar.setRightIcon(R.drawable.rio_ac_ic_close_gray_selector);
            toolbar.setLeftIcon(R.drawable.rio_ac_ic_back_gray_selector);

            // Tablets and phones use different gray shades for the title text.
            if(BuildConst.IS_TABLET)
                toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_555555));
            else
                toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_444444));
            CustomTextView sub = toolbar.getSubTitle();
            // The subtitle view may be absent, so it is hidden only when the toolbar returns one.
            if(sub != null)
                sub.setVisibility(View.GONE);

            // The back icon starts hidden because a freshly opened page has no history; onMove
            // shows it once the web view can go back.
            leftIcon = toolbar.getLeftIcon();
            if(leftIcon != null)
                leftIcon.setVisibility(View.GONE);

            // Both click listeners are constructed with this fragment as their only argument.
            toolbar.setLeftOnClickListener(new LeftClickListener(this));
            toolbar.setRightOnClickListener(new RightClickListener(this));
        }
    }

    /**
     * Called by the base web view fragment on page moves; isCanBack toggles the back icon between
     * VISIBLE and GONE.
     */
    @Override
    public void onMove(boolean isCanBack) {
        if(leftIcon != null){
            leftIcon.setVisibility(isCanBack ? View.VISIBLE : View.GONE);
        }
    }

    private void loadPageForType(){

        // Most types load inside this fragment's web view; the three app-store types go through
        // openUrl, which may leave this screen entirely. A type with no case loads nothing.
        switch (viewType){
            case LinksFragment.LINKS_TYPE_SAMSUNG_ZONE:
                loadURL("http://www.samsung.com/galaxy");
                break;
            case LinksFragment.LINKS_TYPE_WEBSITE_RIO_2016:
                loadURL("http://mobile.rio2016.com");
                break;
            case LinksFragment.LINKS_TYPE_TICKETS:
                // The language is appended by string concatenation, so the query gets
                // appLangCode's toString() form rather than its getCode() value used elsewhere in
                // this class.
                loadURL("https://ingressos.rio2016.com/tickets.html?affiliate=MOG&language="+RioBaseApplication.appLangCode);
                break;
            case LinksFragment.LINKS_TYPE_ONLINE_STORE:
                loadURL("http://lojario2016.com.br");
                break;
            case LinksFragment.LINKS_TYPE_OLMPICS_OFFICIAL_APP:
                // openUrl rather than loadURL, because this is a store listing that should open in
                // the market app when one is installed.
                openUrl("https://play.google.com/store/apps/details?id=org.olympic.app.mobile");
                break;
            case LinksFragment.LINKS_TYPE_INTERNATIONAL_PARALYMPICS_COMMITTEE:
                loadURL("http://www.paralympic.org/rio-2016");
                break;
            case LinksFragment.LINKS_TYPE_RIO_OFFICIAL_GUIDE:
                openUrl("https://play.google.com/store/apps/details?id=br.com.ftips.rioguide&hl=en");
                break;
            case LinksFragment.LINKS_TYPE_PASSPORTE_VERDE:
                openUrl("https://play.google.com/store/apps/details?id=br.field7.pnuma&hl=pt-BR");
                break;
            case LinksFragment.LINKS_TYPE_AIR_BNB:
                loadURL("https://www.airbnb.com/events/rio2016");
                break;
            case LinksFragment.LINKS_TYPE_FACEBOOK:
                loadURL("http://www.facebook.com/rio2016");
                break;
            case LinksFragment.LINKS_TYPE_YOUTUBE:
                loadURL("http://youtube.com/rio2016");
                break;
            case LinksFragment.LINKS_TYPE_TWITTER:
                // The Twitter address depends on the app language; see getTwitterUrl.
                loadURL(getTwitterUrl());
                break;
            case LinksFragment.LINKS_TYPE_INSTAGRAM:
                loadURL("http://instagram.com/rio2016");
                break;
            case LinksFragment.LINKS_TYPE_COCACOLA:
                loadURL("http://www.coca-cola.com/");
                break;
            case LinksFragment.LINKS_TYPE_ATOS:
                loadURL("http://www.atos.net/");
                break;
            case LinksFragment.LINKS_TYPE_BRIDGESTONE:
                loadURL("http://www.bridgestone.com.br/");
                break;
            case LinksFragment.LINKS_TYPE_DOW:
                loadURL("http://www.dow.com/");
                break;
            case LinksFragment.LINKS_TYPE_GE:
                loadURL("http://www.ge.com/br");
                break;
            case LinksFragment.LINKS_TYPE_MCDONALD:
                loadURL("http://www.mcdonalds.com.br/");
                break;
            case LinksFragment.LINKS_TYPE_OMEGA:
                loadURL("http://www.omegawatches.com/");
                break;
            case LinksFragment.LINKS_TYPE_PANASONIC:
                loadURL("http://www.panasonic.net/");
                break;
            case LinksFragment.LINKS_TYPE_PNG:
                loadURL("http://www.pg.com/");
                break;
            case LinksFragment.LINKS_TYPE_SAMSUNG:
                loadURL("http://www.samsung.com/");
                break;
            case LinksFragment.LINKS_TYPE_VISA:
                loadURL("http://www.corporate.visa.com/");
                break;
            case LinksFragment.LINKS_TYPE_BRADESCO:
                loadURL("http://www.bradesco.com.br/");
                break;
            case LinksFragment.LINKS_TYPE_BRADESCO_SEGUROS:
                loadURL("http://www.bradescoseguros.com.br/");
                break;
            case LinksFragment.LINKS_TYPE_CORREIOS:
                loadURL("http://www.correios.com.br/sobre-correios/patrocinio/patrocinio-esportivo");
                break;
            case LinksFragment.LINKS_TYPE_EMBRATEL:
                loadURL("http://www.embratel.com.br");
                break;
            case LinksFragment.LINKS_TYPE_CLARO:
                loadURL("http://www.claro.com.br/");
                break;
            case LinksFragment.LINKS_TYPE_NISSAN:
                loadURL("https://www.nissan.com.br/");
                break;
            case LinksFragment.LINKS_TYPE_ALIANSCE:
                loadURL("http://www.aliansce.com.br/");
                break;
            case LinksFragment.LINKS_TYPE_CISCO:
                loadURL("http://www.cisco.com/c/pt_br/index.html");
                break;
            case LinksFragment.LINKS_TYPE_ESTACIO:
                loadURL("http://portal.estacio.br/");
                break;
            case LinksFragment.LINKS_TYPE_EY:
                loadURL("http://www.ey.com.br");
                break;
            case LinksFragment.LINKS_TYPE_GLOBE:
                loadURL("http://www.globo.com/");
                break;
            case LinksFragment.LINKS_TYPE_SADIA:
                loadURL("http://www.sadia.com.br/");
                break;
            case LinksFragment.LINKS_TYPE_SKQL:
                loadURL("http://www.skol.com.br/");
                break;
            case LinksFragment.LINKS_TYPE_TAM:
                loadURL("http://www.tam.com.br");
                break;
            case LinksFragment.LINKS_TYPE_TAM_VIAGENS:
                loadURL("http://www.tamviagens.com.br");
                break;
            case LinksFragment.LINKS_TYPE_361:
                loadURL("http://361sport.com.br/");
                break;
        }
    }

    // Play Store links open in the market app; anything else, or a failed launch, loads in the web view.
    private void openUrl(String url) {
        // With no host activity nothing is launched or loaded, because the success path finishes
        // that activity.
        if(mActivity != null){
            if(url.startsWith("https://play.google.com/store/apps/details?")){
                String appID = url.replace("https://play.google.com/store/apps/details?id=", "");
                    try {
                        // startActivity throws ActivityNotFoundException when nothing handles the
                        // market scheme, which the catch below turns into the web view fallback.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appID)));
                        // Finishing the host activity after a successful hand-off means returning
                        // from the store does not come back to an empty web page.
                        mActivity.finish();
                    } catch (Exception e) {
                        // The original https URL, not the market URI, is loaded, so the store page
                        // still opens in the web view.
                        loadURL(url);
                    }
            }
            else
                loadURL(url);
        }
    }

    /**
     * Maps the app language to an account URL; English and French share the same account.
     */
    private String getTwitterUrl(){

        String url = null;

        String langCode = RioBaseApplication.appLangCode.getCode();

        // Comparing with the constant's code on the left means a null langCode just fails the
        // match instead of throwing.
        if(LangCode.ENG.getCode().equals(langCode) ){
            url = "http://twitter.com/rio2016_en";
        } else if(LangCode.FRA.getCode().equals(langCode) ){
            url = "http://twitter.com/rio2016_en";
        } else if(LangCode.POR.getCode().equals(langCode) ){
            url = "http://twitter.com/rio2016";
        } else if(LangCode.ESP.getCode().equals(langCode) ){
            url = "http://twitter.com/rio2016_es";
        }

        // Any language other than the four checked leaves url null, and that null is what
        // loadPageForType passes to loadURL.
        return url;
    }

    /**
     * A static accessor that lets code outside this class read the fragment's inherited mActivity
     * field, which is not otherwise exposed here.
     */
    public static Activity activityOf(LinksDetailFragment fragment){
        return  fragment.mActivity;
    }
}
