/*
 * On click, opens the link detail for one links item by passing its url, title resource and page
 * name to LinksAdapter.openLinkDetail.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksItemData;

public class LinksItemUrlClickHandler implements View.OnClickListener {
    final LinksAdapter adapter;
    final LinksItemData item;

    public LinksItemUrlClickHandler(LinksAdapter adapter, LinksItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The null check comes first, so short-circuit evaluation never reads url from a missing
        // item. An empty url also skips the call.
        if (this.item != null && !TextUtils.isEmpty(this.item.url)) {
            LinksAdapter.openLinkDetail(this.adapter, this.item.url, this.item.titleResource, this.item.pageName);
        }

    }
}
