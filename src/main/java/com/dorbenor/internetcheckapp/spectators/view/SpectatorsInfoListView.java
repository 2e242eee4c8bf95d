/*
 * Keeps the selected list item by id, clearing or restoring it, adjusts list margins, and reports
 * the id of a clicked item to one OnItemClickListener.
 */
package com.dorbenor.internetcheckapp.spectators.view;


/**
 * View contract of SpectatorsInfoListFragment, called by its controller.
 */
public interface SpectatorsInfoListView extends AbstractView {

    void restoreLastItemSelected(String itemId);

    void setListener(OnItemClickListener listener);

    void cleanItemSelected();

    void configureMarginsFragmentList();

    interface OnItemClickListener {
        void onItemClicked(String itemId);
    }
}
