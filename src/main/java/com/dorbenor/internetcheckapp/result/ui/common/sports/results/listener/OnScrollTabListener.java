package com.dorbenor.internetcheckapp.result.ui.common.sports.results.listener;

import android.view.View;

/**
 * FileName : OnScrollTabListener
 * Description : Result 상세에서 탭 선택될시 onClick(view)을 호출 함수를 정의한것임
 */
public interface OnScrollTabListener {
    /**
     * ScrollTab tags each tab view with its zero-based index before adding it.
     */
    public void onClick(View v);
}
