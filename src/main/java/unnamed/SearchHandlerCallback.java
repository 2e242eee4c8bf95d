package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorbenor.internetcheckapp.torchrelay.ui.search.BaseSearchFragment;

/**
 * Receives the delayed search (what 1000, obj the text): a non-empty text switches the list from
 * history to the results adapter, except in the News style, then the screen searches.
 */
public class SearchHandlerCallback implements Handler.Callback {
    final BaseSearchFragment fragment;

    public SearchHandlerCallback(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1000) {
            String text = (String) msg.obj;
            if (text.length() > 0 && BaseSearchFragment.getSearchList(this.fragment).getAdapter() != BaseSearchFragment.getRecyclerAdapter(this.fragment)
                    && BaseSearchFragment.getSearchStyle(this.fragment) != BaseSearchFragment.Style.News) {
                BaseSearchFragment.getSearchList(this.fragment).setAdapter(BaseSearchFragment.getRecyclerAdapter(this.fragment));
            }
            this.fragment.onSearchTextChanged(text);
        }
        return false;
    }
}
