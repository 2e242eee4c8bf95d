/*
 * Row holder for the license list that looks up the root layout, title and content text views
 * once, so the adapter can set margins and text on each bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

class LicenseViewHolder extends RecyclerView.ViewHolder
{
	final LicenseAdapter adapter;
	LinearLayout rootView;
	CustomTextView titleText, contentText;

	public LicenseViewHolder(LicenseAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;

		// The cast requires the root id to name a LinearLayout in the inflated layout.
		rootView = (LinearLayout) itemView.findViewById(R.id.wizard_license_root_view);
		titleText = (CustomTextView) itemView.findViewById(R.id.wizard_license_title_text);
		contentText = (CustomTextView) itemView.findViewById(R.id.wizard_license_content_text);
	}
}
