package com.dorbenor.internetcheckapp.spectators.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.spectators.R;

/**
 * Layout of the banner added at the bottom of the spectators screens.
 */
public final class BannerUtil {

    private BannerUtil() {
    }

    public static LinearLayout.LayoutParams newBannerViewLayoutParams(Context context) {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.spectators_banner_height));
    }
}
