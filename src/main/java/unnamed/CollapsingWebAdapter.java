/*
 * Adapts a header recycler list to show exactly one item below the header: a web view page
 * inflated from the collapsing web view layout. The created holder is kept in a public field so
 * outside code can reach its web view. Binding passes null data because the holder reads its URL
 * from the fragment rather than from the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.WebviewFragmentForCollapsing;

public class CollapsingWebAdapter extends BaseHeaderRecyclerAdapter {
	final WebviewFragmentForCollapsing fragment;
	public WebViewHolder holder;

	/**
	 * Header Item constructor
	 *
	 * @param context      Context
	 * @param header       HeaderView
	 */
	public CollapsingWebAdapter(WebviewFragmentForCollapsing webViewFragmentForCollapsing, Context context, View header) {
		super(context, header, true);

		this.fragment = webViewFragmentForCollapsing;
	}

	@Override
	public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_webview_for_collapsing, parent, false); // 뷰홀더 생성 시 기본이 된다.
		// Each call overwrites this field, so it always refers to the most recently created
		// holder.
		this.holder = new WebViewHolder(this.fragment, view);
		return this.holder;
	}

	@Override
	public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
		holder.setBindViewHolder(null, position);
	}

	@Override
	public int getBaseViewType(int position) {
		return 0;
	}

	@Override
	public int getBaseItemCount() {
		return 1;
	}
}
