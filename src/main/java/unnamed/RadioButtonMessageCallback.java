/*
 * Handles messages for a CustomRadioButton: a message whose what is 1001 sets the button's
 * background to the resource id in arg1, and any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorbenor.internetcheckapp.integration.customview.CustomRadioButton;

// 라디오버튼 메시지 처리 콜백
public class RadioButtonMessageCallback implements Handler.Callback {

    final CustomRadioButton button;

    public RadioButtonMessageCallback(CustomRadioButton button) {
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
