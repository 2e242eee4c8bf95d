/*
 * Opens the country search screen. On a click allowed by ViewUtils.isCanClick, it builds an Intent
 * for SubActivity naming the search fragment and starts it through the owning fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CountrySearchClickListener implements View.OnClickListener {
    
    final TabletCountriesFragment fragment;
    
    public CountrySearchClickListener(TabletCountriesFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View v) {

        if (ViewUtils.isCanClick()) {
            // The Intent is built from the fragment's mActivity but started by the fragment
            // itself.
            Intent intent = new Intent(fragment.mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.COUNTRY_SEARCH);
            fragment.startActivity(intent);
        }
    }
}
