/*
 * Click handler set by AthleteInfoViewHolder3 when there are two or more disciplines. It opens
 * InfoDisciplineCategoryFragment in a CustomDialogFragment, listing the holder fragment's
 * eventCounts. The holder's info fragment receives the category choice. Sizing and padding match
 * the other category dialogs in this package.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.InfoDisciplineCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthleteInfoFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class SportsMoreClickListener implements View.OnClickListener{
    final AthleteInfoViewHolder3 holder;
    SportsMoreClickListener(AthleteInfoViewHolder3 holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(ViewUtils.isCanClick()) {
            InfoDisciplineCategoryFragment catList = new InfoDisciplineCategoryFragment();
            Bundle bundle2 = new Bundle();
            // The fragment's current eventCounts list is put into the bundle when the click
            // happens. It is not copied when the listener is created.
            bundle2.putSerializable("sports_data", holder.fragment.eventCounts);
            // Here the tablet info fragment, not the detail fragment, is registered as the
            // category listener.
            catList.setCategoryClickListener(holder.fragment);
            catList.setArguments(bundle2);

            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.setContentsFragment(catList);
            dialogFragment.setConfigChangedDismissFlag(true);
            dialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
            dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
            // The dialog is shown through the holder fragment's fragment manager and tagged with
            // TabletAthleteInfoFragment's simple name.
            dialogFragment.show(holder.fragment.getFragmentManager(), TabletAthleteInfoFragment.class.getSimpleName());
        }
    }
}
