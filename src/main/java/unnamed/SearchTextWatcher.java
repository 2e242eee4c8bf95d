/*
 * Reacts to edits in the search box after they are applied. An empty box switches the list back to
 * the history adapter, refreshes history and queues an empty delayed search. Otherwise text
 * containing special characters is rewritten without them; text without them is queued as a
 * delayed search, with trailing whitespace reduced to a single space.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorbenor.internetcheckapp.result.common.search.BaseSearchFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchTextWatcher implements TextWatcher{
    final BaseSearchFragment fragment;

    public SearchTextWatcher(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() <= 0) {
            BaseSearchFragment.getSearchList(fragment).setAdapter(BaseSearchFragment.getHistoryAdapter(fragment));

            /*
             * 검색어를 삭제하면 검색 기록 목록으로 돌아간다
             */
            BaseSearchFragment.refreshHistoryFromFragment(fragment);
            BaseSearchFragment.sendDelayedSearch(fragment,"");
        } else {
            //끝의 연속된 공백을 공백 하나로 줄임
            String enter = s.toString().replaceAll("\\s+$", " ");
            // The check runs on the raw text s, while the rewrite below strips the same character
            // set from the whitespace-reduced copy.
            Pattern pattern = Pattern.compile("[\"'\\{\\}\\[\\]/?.,;:|\\)\\(&*~`!^\\-_+<>@#$%\\\\=]");
            Matcher matcher = pattern.matcher(s);
            // setText fires afterTextChanged again with the cleaned text, which then takes the
            // else path and queues the search; setLastSelection runs after that.
            if(matcher.find()){
                /*
                 * 특수문자가 포함되면 특수문자를 제거한 문자열로 다시 설정한다.
                 */
                BaseSearchFragment.getSearchEditText(fragment).setText(enter.replaceAll("[\"'\\{\\}\\[\\]/?.,;:|\\)\\(&*~`!^\\-_+<>@#$%\\\\=]", ""));
                BaseSearchFragment.getSearchEditText(fragment).setLastSelection();
            } else {
                // E.g. "abc   " is sent as "abc ".
                BaseSearchFragment.sendDelayedSearch(fragment,enter);
            }
        }
    }
}
