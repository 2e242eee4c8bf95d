/*
 * Lets the country rows' click listeners, which live in another package, open a country's detail
 * by calling the static onCountryClicked with the view they belong to.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.medals;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;

/**
 * Top of the tablet medal table. Its country rows (unnamed.MedalTopViewFirstClickListener and
 * MedalTopViewSecondClickListener) open the country's detail on its medals tab.
 */
public class TabletMedalTopView extends LinearLayout {

    public TabletMedalTopView(Context context) {
        super(context);
    }

    public TabletMedalTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onCountryClicked(TabletMedalTopView view, String nocCode) {
        Intent intent = new Intent(view.getContext(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.TABLET_COUNTRIES_DETAIL);
        // The tab is passed as the string "1", so the receiving side has to read it as a string;
        // reading it as an int would find no int extra.
        intent.putExtra("tab", "1");
        intent.putExtra("noc_code", nocCode);
        view.getContext().startActivity(intent);
    }
}
