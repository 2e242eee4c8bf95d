/*
 * Opens the detail of one celebration. onClick starts SubActivity with RIO_CELEBRATION_DETAIL as
 * fragmentName and fragmentTag, and puts the celebration element under the extra.FRAGMENT_BUNDLE
 * key. The context comes from the tapped view, so the listener needs no activity of its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCelebrationListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * A tap on a celebration opens its detail.
 */
public class CelebrationItemClickListener implements View.OnClickListener {
    final TorchCelebrationFragment.SettingsCelebrationListAdapter.CelebListaHolder holder;
    /**
     * Fixed at construction, so a recycled row needs a new listener for its new item.
     */
    final TorchCelebrationListElement.CelebrationElem element;

    public CelebrationItemClickListener(TorchCelebrationFragment.SettingsCelebrationListAdapter.CelebListaHolder holder, TorchCelebrationListElement.CelebrationElem element) {
        this.holder = holder;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Context context = v.getContext();
            Intent intent = new Intent(context, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.RIO_CELEBRATION_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.RIO_CELEBRATION_DETAIL);
            // The element goes in whole, so CelebrationElem must be Serializable or Parcelable for
            // this putExtra call to compile.
            intent.putExtra("extra.FRAGMENT_BUNDLE", this.element);
            context.startActivity(intent);
        }
    }
}
