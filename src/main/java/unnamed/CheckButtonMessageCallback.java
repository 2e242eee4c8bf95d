/*
 * Handles messages for a CustomCheckButton: a message whose what is 1001 sets the button's
 * background to the resource id in arg1, and any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;

// 체크버튼 메세지 콜백
public class CheckButtonMessageCallback implements Handler.Callback {

    final CustomCheckButton button;

    public CheckButtonMessageCallback(CustomCheckButton button) {
        this.button = button;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 배경 리소스 변경
            case 1001:
                button.setBackgroundResource(msg.arg1);
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
