/*
 * On click, opens the link detail for one links item via LinksAdapter.openLinkDetail, passing the
 * item's url, title resource and page name. Clicks do nothing when the url is null or empty, and
 * the item must be non-null.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksItemData;

public class LinksItemPlainClickListener implements View.OnClickListener {
    final LinksAdapter adapter;
    final LinksItemData item;

    public LinksItemPlainClickListener(LinksAdapter adapter, LinksItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.item.url)) {
            LinksAdapter.openLinkDetail(this.adapter, this.item.url, this.item.titleResource, this.item.pageName);
        }

    }
}
