/*
 * A text view that draws a medal badge. setMedalType compares its argument with the gold, silver
 * and bronze status strings of CommonConsts.MedalStatus, then sets a background drawable and a
 * string resource for that medal. The choice between two drawable families depends on the current
 * competition code. That code is read from the PreferenceHelper singleton on every call, not
 * cached.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

/**
 * File        : MedalView.java
 * Description : Show medal on match score.
 */
public class MedalView extends CustomTextView {

    /**
     * Each of the three constructors only passes its arguments on to CustomTextView; nothing is
     * shown until setMedalType is called.
     */
    public MedalView(Context context) {
        super(context);
    }

    public MedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MedalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 메달 타입이 명시된 파라미터를 받아 화면에 고유의 메달 그림을 보여준다.
     *
     * @param medalType 메달 타입
     */
    public void setMedalType(String medalType) {

        // 현재 대회 코드 가져오기
        String curCompCode = PreferenceHelper.getInstance().getCurCompCode();


        // The constant is the receiver of equals, so a null medalType matches no branch. Any
        // unmatched value leaves the existing background and text untouched, so a reused view
        // keeps whatever medal it showed before.
        if ((CommonConsts.MedalStatus.GOLD.getStatus().equals(medalType))) {
            // isEmpty keeps a null code from reaching equals. Only an exact, case-sensitive match
            // of PG2016 selects the _p drawable; any other code, or a null or empty one, gets the
            // plain drawable.
            if (!TextUtils.isEmpty(curCompCode) && curCompCode.equals("PG2016")) {
                setBackgroundResource(R.drawable.rio_ic_medals_gold_p);
            } else {
                setBackgroundResource(R.drawable.rio_ic_medals_gold);
            }

            setText(getResources().getText(R.string.g));
        } else if ((CommonConsts.MedalStatus.SILVER.getStatus().equals(medalType))) {
            if (!TextUtils.isEmpty(curCompCode) && curCompCode.equals("PG2016")) {
                setBackgroundResource(R.drawable.rio_ic_medals_silver_p);
            } else {
                setBackgroundResource(R.drawable.rio_ic_medals_silver);
            }

            setText(getResources().getText(R.string.s));

        } else if ((CommonConsts.MedalStatus.BRONZE.getStatus().equals(medalType))) {

            if (!TextUtils.isEmpty(curCompCode) && curCompCode.equals("PG2016")) {
                setBackgroundResource(R.drawable.rio_ic_medals_bronze_p);
            } else {
                setBackgroundResource(R.drawable.rio_ic_medals_bronze);
            }

            setText(getResources().getText(R.string.b));
        }
    }
}
