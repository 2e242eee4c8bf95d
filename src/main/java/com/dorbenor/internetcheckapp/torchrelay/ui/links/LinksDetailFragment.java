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
 * Web view screen for one link, chosen by EXTRA_VIEW_TYPE on the host activity's intent. Codes
 * 221-233 and 241-267 are matched by both setupToolbar and loadPageForType, so a new code needs a
 * case in each switch.
 */
public class LinksDetailFragment extends WebViewFragment implements WebViewFragment.OnMoveWebViewPageListener{

    private int viewType;
    private View leftIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The type comes from the activity's intent, not fragment arguments. A missing intent or
        // extra leaves 0, which matches no case: the title stays null and no page is loaded.
        Intent intent = getActivity().getIntent();
        if(intent != null)
            viewType = intent.getIntExtra("EXTRA_VIEW_TYPE", 0);

        // Must run after viewType is read, since the title is chosen from it.
        setupToolbar();

        // Page-move callbacks drive the back icon's visibility in onMove.
        setOnMovePageListener(this);
        setRefreshListener(false);
        setPopupFlag(true);

    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // The page is loaded once the base view has been created, not in onCreate.
        loadPageForType();
    }

    private void setupToolbar() {

        Toolbar toolbar = getToolbar();

        if(toolbar != null){

            // Stays null for any code without a case below.
            String title = null;

            switch (viewType){
                case 221:
                    title = mActivity.getResources().getString(R.string.links_samsung_zone_title);
                    break;
                case 222:
                    title = mActivity.getResources().getString(R.string.links_website_rio_2016);
                    break;
                case 223:
                    title = mActivity.getResources().getString(R.string.links_tickets);
                    break;
                case 224:
                    title = mActivity.getResources().getString(R.string.links_online_store);
                    break;
                case 225:
                    title = mActivity.getResources().getString(R.string.links_the_olympics_official_app);
                    break;
                case 226:
                    title = mActivity.getResources().getString(R.string.links_internatinal_paralympic_committee);
                    break;
                case 227:
                    title = mActivity.getResources().getString(R.string.links_rio_offical_guide);
                    break;
                case 228:
                    title = mActivity.getResources().getString(R.string.links_passaporte_verde);
                    break;
                case 229:
                    title = mActivity.getResources().getString(R.string.links_airbnb);
                    break;
                case 230:
                    title = mActivity.getResources().getString(R.string.facebook);
                    break;
                case 231:
                    title = mActivity.getResources().getString(R.string.youtube);
                    break;
                case 232:
                    title = mActivity.getResources().getString(R.string.twitter);
                    break;
                case 233:
                    title = mActivity.getResources().getString(R.string.instagram);
                    break;
                case 241:
                    title = mActivity.getResources().getString(R.string.cocacola);
                    break;
                case 242:
                    title = mActivity.getResources().getString(R.string.atos);
                    break;
                case 243:
                    title = mActivity.getResources().getString(R.string.bridgestone);
                    break;
                case 244:
                    title = mActivity.getResources().getString(R.string.dow);
                    break;
                case 245:
                    title = mActivity.getResources().getString(R.string.ge);
                    break;
                case 246:
                    title = mActivity.getResources().getString(R.string.mcdonald);
                    break;
                case 247:
                    title = mActivity.getResources().getString(R.string.omega);
                    break;
                case 248:
                    title = mActivity.getResources().getString(R.string.panasonic);
                    break;
                case 249:
                    title = mActivity.getResources().getString(R.string.png);
                    break;
                case 250:
                    title = mActivity.getResources().getString(R.string.samsung);
                    break;
                case 251:
                    title = mActivity.getResources().getString(R.string.visa);
                    break;
                case 252:
                    title = mActivity.getResources().getString(R.string.bradesco);
                    break;
                case 253:
                    title = mActivity.getResources().getString(R.string.bradesco_seguros);
                    break;
                case 254:
                    title = mActivity.getResources().getString(R.string.correios);
                    break;
                case 255:
                    title = mActivity.getResources().getString(R.string.embratel);
                    break;
                case 256:
                    title = mActivity.getResources().getString(R.string.claro);
                    break;
                case 257:
                    title = mActivity.getResources().getString(R.string.nissan);
                    break;
                case 258:
                    title = mActivity.getResources().getString(R.string.aliansce);
                    break;
                case 259:
                    title = mActivity.getResources().getString(R.string.cisco);
                    break;
                case 260:
                    title = mActivity.getResources().getString(R.string.estacio);
                    break;
                case 261:
                    title = mActivity.getResources().getString(R.string.ey);
                    break;
                case 262:
                    title = mActivity.getResources().getString(R.string.globo);
                    break;
                case 263:
                    title = mActivity.getResources().getString(R.string.sadia);
                    break;
                case 264:
                    title = mActivity.getResources().getString(R.string.skol);
                    break;
                case 265:
                    title = mActivity.getResources().getString(R.string.tam);
                    break;
                case 266:
                    title = mActivity.getResources().getString(R.string.tam_viagens);
                    break;
                case 267:
                    title = mActivity.getResources().getString(R.string.threesixone);
                    break;
            }

            toolbar.setType(Toolbar.Type.WEB_VIEW);
            toolbar.setTitle(title);
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_f5f5f5));
            // Forces the background fully opaque (alpha 255 of 255).
            toolbar.getBackground().setAlpha(255);
            toolbar.setRightIcon(R.drawable.rio_ac_ic_close_gray_selector);
            toolbar.setLeftIcon(R.drawable.rio_ac_ic_back_gray_selector);

            // Title color differs between tablet and phone builds.
            if(BuildConst.IS_TABLET)
                toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_555555));
            else
                toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_444444));
            CustomTextView sub = toolbar.getSubTitle();
            if(sub != null)
                sub.setVisibility(View.GONE);

            // Kept for onMove; it starts hidden and is shown only once the web view can go back.
            leftIcon = toolbar.getLeftIcon();
            if(leftIcon != null)
                leftIcon.setVisibility(View.GONE);

            toolbar.setLeftOnClickListener(new LeftClickListener(this));
            toolbar.setRightOnClickListener(new RightClickListener(this));
        }
    }

    @Override
    public void onMove(boolean isCanBack) {
        // Null when no toolbar or left icon was available at setup, so page moves then change
        // nothing.
        if(leftIcon != null){
            leftIcon.setVisibility(isCanBack ? View.VISIBLE : View.GONE);
        }
    }

    private void loadPageForType(){

        switch (viewType){
            case 221:
                loadURL("http://www.samsung.com/galaxy");
                break;
            case 222:
                loadURL("http://mobile.rio2016.com");
                break;
            case 223:
                // Concatenation uses appLangCode's toString(), not getCode() as getTwitterUrl
                // does.
                loadURL("https://ingressos.rio2016.com/tickets.html?affiliate=MOG&language="+RioBaseApplication.appLangCode);
                break;
            case 224:
                loadURL("http://lojario2016.com.br");
                break;
            case 225:
                // Play Store entries go through openUrl, which may hand off to the store app
                // instead of the web view.
                openUrl("https://play.google.com/store/apps/details?id=org.olympic.app.mobile");
                break;
            case 226:
                loadURL("http://www.paralympic.org/rio-2016");
                break;
            case 227:
                openUrl("https://play.google.com/store/apps/details?id=br.com.ftips.rioguide&hl=en");
                break;
            case 228:
                openUrl("https://play.google.com/store/apps/details?id=br.field7.pnuma&hl=pt-BR");
                break;
            case 229:
                loadURL("https://www.airbnb.com/events/rio2016");
                break;
            case 230:
                loadURL("http://www.facebook.com/rio2016");
                break;
            case 231:
                loadURL("http://youtube.com/rio2016");
                break;
            case 232:
                // getTwitterUrl returns null for any language it does not list.
                loadURL(getTwitterUrl());
                break;
            case 233:
                loadURL("http://instagram.com/rio2016");
                break;
            case 241:
                loadURL("http://www.coca-cola.com/");
                break;
            case 242:
                loadURL("http://www.atos.net/");
                break;
            case 243:
                loadURL("http://www.bridgestone.com.br/");
                break;
            case 244:
                loadURL("http://www.dow.com/");
                break;
            case 245:
                loadURL("http://www.ge.com/br");
                break;
            case 246:
                loadURL("http://www.mcdonalds.com.br/");
                break;
            case 247:
                loadURL("http://www.omegawatches.com/");
                break;
            case 248:
                loadURL("http://www.panasonic.net/");
                break;
            case 249:
                loadURL("http://www.pg.com/");
                break;
            case 250:
                loadURL("http://www.samsung.com/");
                break;
            case 251:
                loadURL("http://www.corporate.visa.com/");
                break;
            case 252:
                loadURL("http://www.bradesco.com.br/");
                break;
            case 253:
                loadURL("http://www.bradescoseguros.com.br/");
                break;
            case 254:
                loadURL("http://www.correios.com.br/sobre-correios/patrocinio/patrocinio-esportivo");
                break;
            case 255:
                loadURL("http://www.embratel.com.br");
                break;
            case 256:
                loadURL("http://www.claro.com.br/");
                break;
            case 257:
                loadURL("https://www.nissan.com.br/");
                break;
            case 258:
                loadURL("http://www.aliansce.com.br/");
                break;
            case 259:
                loadURL("http://www.cisco.com/c/pt_br/index.html");
                break;
            case 260:
                loadURL("http://portal.estacio.br/");
                break;
            case 261:
                loadURL("http://www.ey.com.br");
                break;
            case 263:
                loadURL("http://www.sadia.com.br/");
                break;
            case 264:
                loadURL("http://www.skol.com.br/");
                break;
            case 265:
                loadURL("http://www.tam.com.br");
                break;
            case 266:
                loadURL("http://www.tamviagens.com.br");
                break;
            case 267:
                loadURL("http://361sport.com.br/");
                break;
        }
    }

    // Play Store links open in the market app; anything else, or a failed launch, loads in the web view.
    private void openUrl(String url) {
        // Without an activity, nothing is opened or loaded.
        if(mActivity != null){
            if(url.startsWith("https://play.google.com/store/apps/details?")){
                // Only the prefix is stripped, so trailing parameters stay in the id. For example,
                // ...details?id=br.com.ftips.rioguide&hl=en gives br.com.ftips.rioguide&hl=en.
                String appID = url.replace("https://play.google.com/store/apps/details?id=", "");
                    try {
                        // After a successful launch the host activity is finished, so leaving the
                        // store does not return to this screen.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appID)));
                        mActivity.finish();
                    } catch (Exception e) {
                        loadURL(url);
                    }
            }
            else
                loadURL(url);
        }
    }

    private String getTwitterUrl(){

        String url = null;

        // French maps to the same account as English. Any code not listed leaves url null.
        String langCode = RioBaseApplication.appLangCode.getCode();

        if(LangCode.ENG.getCode().equals(langCode) ){
            url = "http://twitter.com/rio2016_en";
        } else if(LangCode.FRA.getCode().equals(langCode) ){
            url = "http://twitter.com/rio2016_en";
        } else if(LangCode.POR.getCode().equals(langCode) ){
            url = "http://twitter.com/rio2016";
        } else if(LangCode.ESP.getCode().equals(langCode) ){
            url = "http://twitter.com/rio2016_es";
        }

        return url;
    }

    /**
     * Static access to the fragment's mActivity; fragment must be non-null.
     */
    public static Activity activityOf(LinksDetailFragment fragment){
        return  fragment.mActivity;
    }
}
