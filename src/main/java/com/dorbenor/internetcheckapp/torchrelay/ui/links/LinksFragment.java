/*
 * Shows a screen of link cells and sponsor logos, and tapping one opens a detail screen in
 * SubActivity, passing an int type code that says which link was chosen. onCreateView inflates the
 * layout, wires the listeners and sets up the toolbar. onResume then shows the tickets and online
 * store cells only when the device's default time zone maps to "BR" in a bundled JSON asset, and
 * hides them otherwise. Link cells also get a touch listener that dims them while pressed without
 * consuming the event, so the click still fires. The two cell references stored during binding are
 * the state that creation hands on to resume.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.links;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * It shows the various links to official websites
 */
public class LinksFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Type codes sent as the EXTRA_VIEW_TYPE extra by openLinkDetail. The values are distinct ints
     * from 221 to 233 and from 241 to 267, leaving 234 to 240 unused, so a new entry needs a value
     * not already taken.
     */
    public static final int LINKS_TYPE_EMBRATEL = 255;
    public static final int LINKS_TYPE_CORREIOS = 254 ;
    public static final int LINKS_TYPE_BRADESCO_SEGUROS = 253;
    public static final int LINKS_TYPE_BRADESCO = 252;
    public static final int LINKS_TYPE_VISA = 251;
    public static final int LINKS_TYPE_SAMSUNG = 250;
    public static final int LINKS_TYPE_PNG = 249;
    public static final int LINKS_TYPE_PANASONIC = 248;
    public static final int LINKS_TYPE_OMEGA = 247;
    public static final int LINKS_TYPE_MCDONALD = 246;
    public static final int LINKS_TYPE_GE = 245;
    public static final int LINKS_TYPE_DOW = 244;
    public static final int LINKS_TYPE_BRIDGESTONE = 243;
    public static final int LINKS_TYPE_ATOS = 242;
    public static final int LINKS_TYPE_COCACOLA = 241;
    public static final int LINKS_TYPE_INSTAGRAM = 233;
    public static final int LINKS_TYPE_TWITTER = 232;
    public static final int LINKS_TYPE_YOUTUBE = 231;
    public static final int LINKS_TYPE_FACEBOOK = 230;
    public static final int LINKS_TYPE_AIR_BNB = 229;
    public static final int LINKS_TYPE_PASSPORTE_VERDE = 228;
    public static final int LINKS_TYPE_RIO_OFFICIAL_GUIDE = 227;
    public static final int LINKS_TYPE_INTERNATIONAL_PARALYMPICS_COMMITTEE = 226;
    public static final int LINKS_TYPE_OLMPICS_OFFICIAL_APP = 225;
    public static final int LINKS_TYPE_ONLINE_STORE = 224;
    public static final int LINKS_TYPE_TICKETS = 223;
    public static final int LINKS_TYPE_WEBSITE_RIO_2016 = 222;
    public static final int LINKS_TYPE_SAMSUNG_ZONE = 221;
    public static final int LINKS_TYPE_CISCO = 259;
    public static final int LINKS_TYPE_ALIANSCE = 258;
    public static final int LINKS_TYPE_NISSAN = 257;
    public static final int LINKS_TYPE_CLARO = 256;
    public static final int LINKS_TYPE_ESTACIO = 260;
    public static final int LINKS_TYPE_EY = 261;
    public static final int LINKS_TYPE_GLOBE = 262;
    public static final int LINKS_TYPE_SADIA = 263;
    public static final int LINKS_TYPE_SKQL = 264;
    public static final int LINKS_TYPE_TAM = 265;
    public static final int LINKS_TYPE_TAM_VIAGENS = 266;
    public static final int LINKS_TYPE_361 = 267;

    /**
     * Set by bindClickListeners so that onResume can toggle these two cells without looking them
     * up again; they stay null until onCreateView has run.
     */
    private View ticketsView;
    private View onlineStoreView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, so the container is used only for layout
        // parameters. Binding runs before the view is returned, so both cell fields are set by the
        // time onResume reads them.
        View v = inflater.inflate(R.layout.tc_links_layout, container, false);
        bindClickListeners(v);
        initToolBar(getString(R.string.tc_menu_links));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.sendScreenName(AnalyticsManager.LINKS);
        // This runs on every resume and re-reads the asset, so a change of the device time zone
        // made while this screen was in the background takes effect when the user returns.
        if (isBrazilTimeZone()) {
            // display tickets and online store
            if (onlineStoreView != null) {
                onlineStoreView.setVisibility(View.VISIBLE);
            }
            if (ticketsView != null) {
                ticketsView.setVisibility(View.VISIBLE);
            }
        } else {
            // hide tickets and online store
            if (onlineStoreView != null) {
                onlineStoreView.setVisibility(View.GONE);
            }
            if (ticketsView != null) {
                ticketsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every id given a listener here must exist in tc_links_layout, because findViewById's result
     * is used without a null check and a missing id throws. Link cells get both a click and a
     * touch listener, while sponsor views get only a click listener and so are not dimmed when
     * pressed.
     */
    private void bindClickListeners(View view) {
        View cell;

        cell = view.findViewById(R.id.links_samsung_zone);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

        cell = view.findViewById(R.id.links_website_rio_2016);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

        cell = view.findViewById(R.id.links_online_store);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);
        // Kept so that onResume can show or hide it by time zone.
        onlineStoreView = cell;

        cell = view.findViewById(R.id.links_tickets);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);
        // Kept for the same time zone toggle as the online store cell.
        ticketsView = cell;

        cell = view.findViewById(R.id.links_the_olympics_official_app);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

        cell = view.findViewById(R.id.links_international_paralympic_committee);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

        cell = view.findViewById(R.id.links_rio_official_guide);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

        cell = view.findViewById(R.id.links_passporte_verde);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

        cell = view.findViewById(R.id.links_airbnb);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

        // Sponsor logos are wired for clicks only, and onClick maps their ids to the sponsor type
        // codes.
        view.findViewById(R.id.sponsor_cocacola).setOnClickListener(this);
        view.findViewById(R.id.sponsor_atos).setOnClickListener(this);
        view.findViewById(R.id.sponsor_bridgestone).setOnClickListener(this);
        view.findViewById(R.id.sponsor_dow).setOnClickListener(this);
        view.findViewById(R.id.sponsor_ge).setOnClickListener(this);
        view.findViewById(R.id.sponsor_mcdonald).setOnClickListener(this);
        view.findViewById(R.id.sponsor_omega).setOnClickListener(this);
        view.findViewById(R.id.sponsor_panasonic).setOnClickListener(this);
        view.findViewById(R.id.sponsor_png).setOnClickListener(this);
        view.findViewById(R.id.sponsor_samsung).setOnClickListener(this);
        view.findViewById(R.id.sponsor_visa).setOnClickListener(this);
        view.findViewById(R.id.sponsor_bradesco).setOnClickListener(this);
        view.findViewById(R.id.sponsor_bradesco_seguros).setOnClickListener(this);
        view.findViewById(R.id.sponsor_correios).setOnClickListener(this);
        view.findViewById(R.id.sponsor_embratel).setOnClickListener(this);
        view.findViewById(R.id.sponsor_claro).setOnClickListener(this);
        view.findViewById(R.id.sponsor_nissan).setOnClickListener(this);
        view.findViewById(R.id.sponsor_aliansce).setOnClickListener(this);
        view.findViewById(R.id.sponsor_cisco).setOnClickListener(this);
        view.findViewById(R.id.sponsor_estacio).setOnClickListener(this);
        view.findViewById(R.id.sponsor_ey).setOnClickListener(this);
        view.findViewById(R.id.sponsor_globe);
        view.findViewById(R.id.sponsor_sadia).setOnClickListener(this);
        view.findViewById(R.id.sponsor_skql).setOnClickListener(this);
        view.findViewById(R.id.sponsor_tam).setOnClickListener(this);
        view.findViewById(R.id.sponsor_tamviagens).setOnClickListener(this);
        view.findViewById(R.id.sponsor_361).setOnClickListener(this);

        cell = view.findViewById(R.id.links_facebook);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

        cell = view.findViewById(R.id.links_youtube);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

        cell = view.findViewById(R.id.links_twitter);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

        cell = view.findViewById(R.id.links_instagram);
        cell.setOnClickListener(this);
        cell.setOnTouchListener(this);

    }

    /**
     * Every visual property used here is set explicitly, so the toolbar's look does not depend on
     * what was set on it earlier. Zero is passed to clear the logo and the right icon.
     */
    public void initToolBar(String title) {
        Toolbar toolbar = getToolbar();
        toolbar.setType(Toolbar.Type.DEFAULT);
        toolbar.setTitle("");
        toolbar.setLogo(0);
        toolbar.setRightIcon(0);
        toolbar.clearLeftSubIcon();
        toolbar.clearRightSubIcon();
        toolbar.getTitleContainer().setAlpha(1.0f);
        // An alpha of 255 makes the background fully opaque, and the title container was set to
        // 1.0 on the line above, so both are fully visible before the solid colour is applied.
        toolbar.getBackground().setAlpha(255);
        toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
        // The title is upper-cased with the default locale, replacing the empty title set earlier.
        toolbar.setTitle(title.toUpperCase());
    }

    /**
     * Pressed views drop to 70% opacity and released ones go back to full. A null view is ignored.
     */
    private void setViewDimmed(View view, boolean pressed) {
        if (view != null) {
            view.setAlpha(pressed ? 0.7f : 1.0f);
        }
    }

    /**
     * Starts SubActivity with the links detail name used as both the fragment name and the tag.
     * The receiving side must read the extras under these exact key strings and match the int
     * against the LINKS_TYPE_ constants.
     */
    private void openLinkDetail(int VIEW_TYPE) {
        Intent intent = new Intent(mActivity,
                SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.LINKS_DETAIL);
        intent.putExtra("fragmentTag", SubMenuConsts.LINKS_DETAIL);
        intent.putExtra("EXTRA_VIEW_TYPE", VIEW_TYPE);
        mActivity.startActivity(intent);
    }

    /**
     * Returns true only if the default time zone ID is a key in the asset's JSON object and its
     * value equals "BR". For example, if the device ID is America/Sao_Paulo and the asset maps it
     * to "BR", the result is true. An ID missing from the map, a read failure or a parse failure
     * all leave country null, and the result is false.
     */
    private boolean isBrazilTimeZone() {
        boolean isBrazil=false;
        String country=null;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            InputStream inputStream = getActivity().getAssets().open("timezone_to_country_map.json");

            // The stream is copied one byte at a time until read returns -1, which marks the end
            // of the asset.
            int i = inputStream.read();
            while(i != -1)
            {
                outputStream.write(i);
                i = inputStream.read();
            }

            inputStream.close();
        } catch (IOException e) {
            // On an I/O failure the buffer keeps whatever was read, possibly nothing, and parsing
            // below then fails or works on partial text.
            e.printStackTrace();
        }
        try {
            // The bytes are decoded with the platform default charset. An empty buffer makes the
            // JSONObject constructor throw, and that exception is caught below.
            JSONObject jsonObject = new JSONObject(outputStream.toString());
            String currentTimeZone=java.util.TimeZone.getDefault().getID();
            // This is a linear, case-sensitive search over the keys. names() returns null for an
            // empty object, and the resulting exception is caught by the handler below.
            for (int j = 0; j < jsonObject.names().length(); j++) {
                String key = jsonObject.names().getString(j);
                if (key.equals(currentTimeZone)) {
                    country = jsonObject.getString(key);
                    break;
                }
            }

        } catch (Exception ex) {
            // Any exception here leaves country null, so the method reports that the device is not
            // in Brazil.
            ex.printStackTrace();
        }

        // TextUtils.isEmpty covers both null and "", so equals is called only on a non-empty
        // value.
        if(!TextUtils.isEmpty(country)){
            if(country.equals("BR")){
                isBrazil = true;
            }
        }

        return isBrazil;
    }

    @Override
    public void onClick(View view) {
        // The id is matched through an if/else chain, and an id that matches no branch does
        // nothing.
        int id = view.getId();
        if (id == R.id.links_samsung_zone) {
            openLinkDetail(LINKS_TYPE_SAMSUNG_ZONE);

        } else if (id == R.id.links_website_rio_2016) {
            openLinkDetail(LINKS_TYPE_WEBSITE_RIO_2016);

        } else if (id == R.id.links_tickets) {
            openLinkDetail(LINKS_TYPE_TICKETS);

        } else if (id == R.id.links_online_store) {
            openLinkDetail(LINKS_TYPE_ONLINE_STORE);

        } else if (id == R.id.links_the_olympics_official_app) {
            openLinkDetail(LINKS_TYPE_OLMPICS_OFFICIAL_APP);

        } else if (id == R.id.links_international_paralympic_committee) {
            openLinkDetail(LINKS_TYPE_INTERNATIONAL_PARALYMPICS_COMMITTEE);

        } else if (id == R.id.links_rio_official_guide) {
            openLinkDetail(LINKS_TYPE_RIO_OFFICIAL_GUIDE);

        } else if (id == R.id.links_passporte_verde) {
            openLinkDetail(LINKS_TYPE_PASSPORTE_VERDE);

        } else if (id == R.id.links_airbnb) {
            openLinkDetail(LINKS_TYPE_AIR_BNB);

        } else if (id == R.id.links_facebook) {
            openLinkDetail(LINKS_TYPE_FACEBOOK);

        } else if (id == R.id.links_youtube) {
            openLinkDetail(LINKS_TYPE_YOUTUBE);

        } else if (id == R.id.links_twitter) {
            openLinkDetail(LINKS_TYPE_TWITTER);

        } else if (id == R.id.links_instagram) {
            openLinkDetail(LINKS_TYPE_INSTAGRAM);
        } else if (id == R.id.sponsor_cocacola) {
            openLinkDetail(LINKS_TYPE_COCACOLA);
        } else if (id == R.id.sponsor_atos) {
            openLinkDetail(LINKS_TYPE_ATOS);
        } else if (id == R.id.sponsor_bridgestone) {
            openLinkDetail(LINKS_TYPE_BRIDGESTONE);
        } else if (id == R.id.sponsor_dow) {
            openLinkDetail(LINKS_TYPE_DOW);
        } else if (id == R.id.sponsor_ge) {
            openLinkDetail(LINKS_TYPE_GE);
        } else if (id == R.id.sponsor_mcdonald) {
            openLinkDetail(LINKS_TYPE_MCDONALD);
        } else if (id == R.id.sponsor_omega) {
            openLinkDetail(LINKS_TYPE_OMEGA);
        } else if (id == R.id.sponsor_panasonic) {
            openLinkDetail(LINKS_TYPE_PANASONIC);
        } else if (id == R.id.sponsor_png) {
            openLinkDetail(LINKS_TYPE_PNG);
        } else if (id == R.id.sponsor_samsung) {
            openLinkDetail(LINKS_TYPE_SAMSUNG);
        } else if (id == R.id.sponsor_visa) {
            openLinkDetail(LINKS_TYPE_VISA);
        } else if (id == R.id.sponsor_bradesco) {
            openLinkDetail(LINKS_TYPE_BRADESCO);
        } else if (id == R.id.sponsor_bradesco_seguros) {
            openLinkDetail(LINKS_TYPE_BRADESCO_SEGUROS);
        } else if (id == R.id.sponsor_correios) {
            openLinkDetail(LINKS_TYPE_CORREIOS);
        } else if (id == R.id.sponsor_embratel) {
            openLinkDetail(LINKS_TYPE_EMBRATEL);
        } else if (id == R.id.sponsor_claro) {
            openLinkDetail(LINKS_TYPE_CLARO);
        } else if (id == R.id.sponsor_nissan) {
            openLinkDetail(LINKS_TYPE_NISSAN);
        } else if (id == R.id.sponsor_aliansce) {
            openLinkDetail(LINKS_TYPE_ALIANSCE);
        } else if (id == R.id.sponsor_cisco) {
            openLinkDetail(LINKS_TYPE_CISCO);
        } else if (id == R.id.sponsor_estacio) {
            openLinkDetail(LINKS_TYPE_ESTACIO);
        } else if (id == R.id.sponsor_ey) {
            openLinkDetail(LINKS_TYPE_EY);
        } else if (id == R.id.sponsor_globe) {
            openLinkDetail(LINKS_TYPE_GLOBE);
        } else if (id == R.id.sponsor_sadia) {
            openLinkDetail(LINKS_TYPE_SADIA);
        } else if (id == R.id.sponsor_skql) {
            openLinkDetail(LINKS_TYPE_SKQL);
        } else if (id == R.id.sponsor_tam) {
            openLinkDetail(LINKS_TYPE_TAM);
        } else if (id == R.id.sponsor_tamviagens) {
            openLinkDetail(LINKS_TYPE_TAM_VIAGENS);
        } else if (id == R.id.sponsor_361) {
            openLinkDetail(LINKS_TYPE_361);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        int action = event.getAction();

        // On ACTION_DOWN the cell dims to 0.7. ACTION_UP restores it after a tap, and
        // ACTION_CANCEL restores it when the gesture is taken away, for example by a scrolling
        // parent, so a cell does not stay dimmed. Other actions leave the alpha unchanged.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setViewDimmed(view, true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setViewDimmed(view, false);
                break;
        }
        // Returning false leaves the event unconsumed, so the view still performs its click and
        // onClick runs after the dimming.
        return false;
    }
}
