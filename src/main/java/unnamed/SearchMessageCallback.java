/*
 * Handles message 1000, which carries the current search text as a String. For non-empty text it
 * shows the fragment's result adapter in the search list if that list holds a different adapter or
 * none, unless the search style is News, and then forwards the text to onSearchTextChanged. It
 * returns false, so the Handler also passes the message to its own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorbenor.internetcheckapp.result.common.search.BaseSearchFragment;

public class SearchMessageCallback implements Handler.Callback{

    final BaseSearchFragment fragment;

    public SearchMessageCallback(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000: // search text changed
                String text = (String) msg.obj;
                if(text.length() > 0 && ( BaseSearchFragment.getSearchList(fragment).getAdapter() == null || !BaseSearchFragment.getSearchList(fragment).getAdapter().equals(BaseSearchFragment.getRecyclerViewAdapterField(fragment))
                )&& !BaseSearchFragment.getSearchStyle(fragment).equals(BaseSearchFragment.Style.News)) {
                    BaseSearchFragment.getSearchList(fragment).setAdapter(BaseSearchFragment.getRecyclerViewAdapterField(fragment));
                }
                fragment.onSearchTextChanged(text);
                break;
        }
        return false;
    }
}
