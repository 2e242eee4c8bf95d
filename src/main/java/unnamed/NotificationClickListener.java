/*
 * Click handler for a notification row that opens the result detail screen for that notification's
 * document. It builds an intent to SubActivity and picks the tablet or phone detail fragment by
 * build flag. It then adds the document code and starts the intent from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.adapters.NotificationsAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.PushListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class NotificationClickListener implements View.OnClickListener {
    final NotificationsAdapter adapter;
    final PushListElement.PushList list;

    public NotificationClickListener(NotificationsAdapter adapter, PushListElement.PushList list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // Without an adapter context nothing happens, since both building and starting the intent
        // need it.
        if (ViewUtils.isCanClick() && NotificationsAdapter.getContext(adapter) != null) {
            Intent intent = new Intent(NotificationsAdapter.getContext(adapter), SubActivity.class);
            // fragmentName and fragmentTag are set as a pair, so the name and tag always belong to
            // the same tablet or phone variant.
            if (BuildConst.IS_TABLET) {
                intent.putExtra("fragmentName", SubMenuConsts.TABLET_SCHEDULE_RESULT_DETAIL_MAIN);
                intent.putExtra("fragmentTag", TabletResultsDetailFragment.TAG);
            } else {
                intent.putExtra("fragmentName", SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN);
                intent.putExtra("fragmentTag", ResultsDetailFragment.TAG);
            }
            // The document code comes from the PushList captured when this listener was created,
            // not from the clicked view.
            intent.putExtra("document_code", list.document_code);
            NotificationsAdapter.getContext(adapter).startActivity(intent);
        }
    }
}
