/*
 * Search button handler that opens SubActivity with the extra fragmentName set to
 * SubMenuConsts.COUNTRY_SEARCH, once ViewUtils.isCanClick allows the click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CountriesSearchClickListener implements View.OnClickListener {
    final CountriesFragment fragment;

    public CountriesSearchClickListener(CountriesFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if(ViewUtils.isCanClick()) {
            // The explicit intent uses the fragment's activity as its context, and the fragment
            // starts it through its own startActivity.
            Intent intent = new Intent(this.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.COUNTRY_SEARCH);
            this.fragment.startActivity(intent);
        }

    }
}
