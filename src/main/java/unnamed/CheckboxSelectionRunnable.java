/*
 * Runnable that applies a stored selection state to a CustomCheckboxView and then notifies an
 * optional listener, so the change can be posted and applied later.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.component.CustomCheckboxView;

public class CheckboxSelectionRunnable implements Runnable {
    final CustomCheckboxView view;
    final boolean selected;
    final CustomCheckboxView.CustomCheckboxViewListener listener;

    public CheckboxSelectionRunnable(CustomCheckboxView view, boolean selected, CustomCheckboxView.CustomCheckboxViewListener listener) {
        this.view = view;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        view.setSelected(selected);

        // A null listener only skips the notification; the selection is still applied.
        if (listener != null)
        {
            listener.onSelectionChanged();
        }
    }
}
