/*
 * Picks and starts one of four animators on a CustomRadioSelectView from whether it is checked and
 * whether its parent carries a string tag. With no parent, or a null or empty tag, checked starts
 * the pulse animator and unchecked the hide animator. With a non-empty tag, checked starts settle
 * and unchecked starts reset.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView.CustomRadioSelectView;

// 부모 뷰의 태그와 선택 상태에 따라 애니메이터 실행
public class RadioSelectRunnable implements Runnable {

    final CustomRadioSelectView radioSelectView;
    final boolean checked;

    public RadioSelectRunnable(CustomRadioSelectView radioSelectView, boolean checked) {
        this.radioSelectView = radioSelectView;
        this.checked = checked;
    }

    @Override
    public void run() {
        ViewParent parent = radioSelectView.getParent();

        if(parent != null) {
            // The cast assumes the parent is a View.
            View v = (View) parent;

            // The tag is cast to String, so any other non-null tag type under this id would throw
            // ClassCastException.
            String countString = (String) v.getTag(R.id.id_string_tag);

            if(countString == null || countString.isEmpty()) {
                if(checked) {
                    CustomRadioSelectView.accessAnimatePulse(radioSelectView).start();
                } else {
                    CustomRadioSelectView.accessAnimateHide(radioSelectView).start();
                }
            } else {
                if(checked) {
                    CustomRadioSelectView.accessAnimateSettle(radioSelectView).start();
                } else {
                    CustomRadioSelectView.accessAnimateReset(radioSelectView).start();
                }
            }
        } else {
            if(checked) {
                CustomRadioSelectView.accessAnimatePulse(radioSelectView).start();
            } else {
                CustomRadioSelectView.accessAnimateHide(radioSelectView).start();
            }
        }
    }
}
