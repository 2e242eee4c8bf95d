/*
 * Handler callback for a CollapsingRecyclerView: message 10201 runs checkScrollPosition on the
 * view and writes a debug log, and any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorbenor.internetcheckapp.integration.customview.CollapsingRecyclerView;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

// 스크롤 위치 확인 메시지 처리 콜백
public class ScrollPositionCallback implements Handler.Callback {

    final CollapsingRecyclerView recyclerView;

    public ScrollPositionCallback(CollapsingRecyclerView recyclerView) {

        this.recyclerView = recyclerView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 스크롤 위치 확인 요청
            case 10201:
                CollapsingRecyclerView.checkScrollPosition(recyclerView);
                SBDebugLog.d("DEVTEST", "Check scroll position!! :::");
                break;
        }
        // Returning false lets the Handler's own handleMessage also see every message.
        return false;
    }
}
