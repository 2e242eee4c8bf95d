package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.links.LinksDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The toolbar's left icon steps the web view one page back.
 */
public class LeftClickListener implements View.OnClickListener {
    final LinksDetailFragment fragment;

    public LeftClickListener(LinksDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            this.fragment.moveBack();
        }
    }
}
