/*
 * Handles taps on DateScrollView's date items: the item's Calendar, stored under R.id.id_data_tag,
 * is offered to the view's date listener, and the item is selected only when that listener returns
 * true, or always when no listener is set.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.Calendar;

// 아이템 클릭 리스너
public class DateItemClickListener implements View.OnClickListener {

    final DateScrollView dateScrollView;

    public DateItemClickListener(DateScrollView dateScrollView) {
        this.dateScrollView = dateScrollView;
    }

    @Override
    public void onClick(View v) {

        // When ViewUtils.isCanClick returns false the tap is ignored.
        if(ViewUtils.isCanClick()) {
            if(DateScrollView.accessDateClickListener(dateScrollView) != null) {
                Calendar data = (Calendar) v.getTag(R.id.id_data_tag);
                if(DateScrollView.accessDateClickListener(dateScrollView).onDateClick(data))
                    DateScrollView.accessSelectDate(dateScrollView, v, true);
            } else {
                DateScrollView.accessSelectDate(dateScrollView, v, true);
            }
        }
    }
}
