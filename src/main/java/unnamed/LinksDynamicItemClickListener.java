/*
 * Click handler bound to one dynamically created links item. On click it asks the links adapter to
 * open that item's link detail, passing the url, title resource and page name.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksDynamicCreatedItemData;

public class LinksDynamicItemClickListener implements View.OnClickListener {
    final LinksAdapter adapter;
    final LinksDynamicCreatedItemData item;

    public LinksDynamicItemClickListener(LinksAdapter adapter, LinksDynamicCreatedItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty is true for null or empty, so items without a url ignore clicks. The
        // item itself must be non-null.
        if (!TextUtils.isEmpty(this.item.url)) {
            LinksAdapter.openLinkDetail(this.adapter, this.item.url, this.item.titleResource, this.item.pageName);
        }

    }
}
