/*
 * Click handler for a link item's title that opens its URL in the detail view, passing the item's
 * own title resource and page name instead of the 0 the plain item handler passes.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksItemData;

public class LinksItemTitleClickListener implements View.OnClickListener
{
	final LinksAdapter adapter;
	final LinksItemData item;

	public LinksItemTitleClickListener(LinksAdapter adapter, LinksItemData item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// A null or empty URL makes the click a no-op.
		if(!TextUtils.isEmpty(item.url)) {
			LinksAdapter.openLinkDetail(adapter, item.url, item.titleResource, item.pageName);
		}
	}
}
