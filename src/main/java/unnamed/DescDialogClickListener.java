/*
 * Shows a country's description in a dialog. On an allowed click it inflates the dialog layout and
 * fills the title with the country's short name in upper case, looked up by code through NOCCmd.
 * The body gets the description captured when the info holder was bound. The dialog is shown
 * through the info holder's fragment manager and is set to dismiss on configuration change.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class DescDialogClickListener implements View.OnClickListener {
    
    final CountriesInfoViewHolder2 holder;
    final String description;
    final String nocCode;
    
    DescDialogClickListener(CountriesInfoViewHolder2 holder, String description, String nocCode) {
        this.holder = holder;
        this.description = description;
        this.nocCode = nocCode;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            // Inflated with no parent, since the view is handed to CustomDialogFragment rather
            // than attached here.
            View v = LayoutInflater.from(view.getContext()).inflate(R.layout.tablet_detail_desc_dialog_layout, null, false);
            CustomTextView title = (CustomTextView) v.findViewById(R.id.title);
            CustomTextView desc = (CustomTextView) v.findViewById(R.id.desc);
            // If the layout lacks either text view, nothing is filled, but the dialog still shows.
            if (title != null && desc != null) {
                // A null description blanks both fields without a name lookup.
                // CountriesInfoViewHolder2 passes "" rather than null, so from there the lookup
                // always runs.
                if (description != null) {
                    NOCTable noc = new NOCCmd().getNOCData(nocCode);
                    // A missing row or name leaves the title empty rather than calling toUpperCase
                    // on null.
                    if (noc != null && noc.getNocShortCurrentLanguageName() != null) {
                        title.setText(noc.getNocShortCurrentLanguageName().toUpperCase());
                    } else {
                        title.setText("");
                    }
                    desc.setText(description);
                } else {
                    title.setText("");
                    desc.setText("");
                }
            }

            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.setContentsView(v);
            dialogFragment.setConfigChangedDismissFlag(true);
            dialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources()
                    .getDimensionPixelSize(R.dimen._520px));
            // The tag names the dialog in the fragment manager.
            dialogFragment.show(holder.fragment.getFragmentManager(), "tablet_detail_desc_dialog_layout");
        }
    }
}
