/*
 * Click handler for a links list item that opens its URL in the link detail view with a title
 * resource of 0 and the item's page name.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksItemData;

public class LinksItemClickListener implements View.OnClickListener
{
	final LinksAdapter adapter;
	final LinksItemData item;

	public LinksItemClickListener(LinksAdapter adapter, LinksItemData item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// Items with a null or empty URL do nothing when clicked.
		if(!TextUtils.isEmpty(item.url)) {
			LinksAdapter.openLinkDetail(adapter, item.url, 0, item.pageName);
		}
	}
}
