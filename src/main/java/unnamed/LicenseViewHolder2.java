/*
 * Holds the root, title and body views of one license card, looked up once at construction so
 * LicenseAdapter2 can fill them on each bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

class LicenseViewHolder2 extends RecyclerView.ViewHolder {
    LinearLayout rootView;
    CustomTextView titleText;
    CustomTextView contentText;
    final LicenseAdapter2 adapter;

    /**
     * Any lookup can return null; the adapter checks each of these views before touching it.
     */
    public LicenseViewHolder2(LicenseAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.rootView = (LinearLayout) itemView.findViewById(R.id.wizard_license_root_view);
        this.titleText = (CustomTextView) itemView.findViewById(R.id.wizard_license_title_text);
        this.contentText = (CustomTextView) itemView.findViewById(R.id.wizard_license_content_text);
    }
}
