/*
 * Shows the description popup for a sports info element: each accepted click inflates a fresh
 * dialog layout, fills its title and body, and shows it in a CustomDialogFragment.
 * SportsDetailInfoHolder attaches it to the venue description container only when the display is
 * not landscape.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class DescClickListener implements OnClickListener {
    final SportsInfoElement element;
    final SportsDetailInfoHolder holder;

    DescClickListener(SportsDetailInfoHolder holder, SportsInfoElement element) {
        this.holder = holder;
        this.element = element;
    }

    @Override
	public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            // Inflated with a null root and attachToRoot false, so the view has no parent and can
            // be handed to the dialog as its contents.
            View mPopupView = LayoutInflater.from(view.getContext()).inflate(R.layout.tablet_detail_desc_dialog_layout, null, false);
            CustomTextView mPopupTitle = (CustomTextView) mPopupView.findViewById(R.id.title);
            CustomTextView mContent = (CustomTextView) mPopupView.findViewById(R.id.desc);
            // If either view is missing from the layout, neither is filled and the dialog still
            // shows with the layout's own text.
            if(mPopupTitle != null && mContent != null) {
                // The title is the discipline's current-language name, upper-cased; when the
                // sports data or that name is null, title and body are both blanked rather than
                // showing a description without a title.
                if(TabletSportsDetailInfoFragment.getSportsData(this.holder.fragment) != null && TabletSportsDetailInfoFragment.getSportsData(this.holder.fragment).getDisciplineCurrentLanguageName() != null) {
                    mPopupTitle.setText(TabletSportsDetailInfoFragment.getSportsData(this.holder.fragment).getDisciplineCurrentLanguageName().toUpperCase());
                    mContent.setText(this.element.description);
                }else{
                    mPopupTitle.setText("");
                    mContent.setText("");
                }
            }
            CustomDialogFragment mCustomDialogFragment = new CustomDialogFragment();
            mCustomDialogFragment.setContentsView(mPopupView);
            // Sets the config-changed dismiss flag and only vertical height, width and padding,
            // unlike the list dialogs, which also set horizontal values.
            mCustomDialogFragment.setConfigChangedDismissFlag(true);
            mCustomDialogFragment.setVerticalDialogHeight(-2);
            mCustomDialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            mCustomDialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
            // Tagged with the layout name string rather than a class name.
            mCustomDialogFragment.show(this.holder.fragment.getFragmentManager(), "tablet_detail_desc_dialog_layout");
        }
    }
}
