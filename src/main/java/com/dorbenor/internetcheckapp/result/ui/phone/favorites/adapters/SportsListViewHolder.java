/*
 * Holds one country row's root view, flag image and name text, looked up once when the row is
 * created so the adapter can fill them on each bind without repeated findViewById calls.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.favorites.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

/**
 * 스포츠 국가리스트 뷰홀더
 */
public class SportsListViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private ImageView countryFlag;
    private CustomTextView countryName;

    /**
     * 리사이클러뷰 뷰홀더 생성자
     * @param view 아이템 뷰
     */
    public SportsListViewHolder(View view) {
        super(view);

        this.rootView = view;
        // findViewById returns null if the inflated layout lacks the id, and the getters would
        // then return null.
        this.countryFlag = (ImageView) itemView.findViewById(R.id.country_flag);
        this.countryName = (CustomTextView) itemView.findViewById(R.id.country_name);

    }

    public CustomTextView getCountryName() {
        return countryName;
    }

    public ImageView getCountryFlag() {
        return countryFlag;
    }
    public View getRootView() {
        return rootView;
    }

}
