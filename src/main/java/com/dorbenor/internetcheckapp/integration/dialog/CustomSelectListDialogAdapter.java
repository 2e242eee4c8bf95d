/*
 * Binds an item list to rows inflated from custom_select_list_dialog_item. Each row's
 * SelectItemHolder is kept in its tag, so findViewById runs once per inflated row. The checked
 * position is fixed when the adapter is built.
 */
package com.dorbenor.internetcheckapp.integration.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

import java.util.ArrayList;

import unnamed.SelectItemHolder;

/**
 * Rows of a single-choice list in a CustomDialog: each item's text with a radio button that is
 * on for the selected position.
 */
public class CustomSelectListDialogAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<?> items;
    /**
     * Compared with each row index in getView; a value outside 0..size-1, such as -1, leaves every
     * radio button off.
     */
    private final int selectedPosition;

    public CustomSelectListDialogAdapter(Context context, ArrayList<?> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows and never asks for an item.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectItemHolder holder;
        // Only new rows are inflated and given a holder; recycled ones bring theirs in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_select_list_dialog_item, parent, false);
            holder = new SelectItemHolder(this);
            holder.titleView = (CustomTextView) convertView.findViewById(R.id.custom_select_list_item_title);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.custom_select_list_item_radio);
            convertView.setTag(holder);
        } else {
            holder = (SelectItemHolder) convertView.getTag();
        }
        // String.valueOf uses the item's toString and shows "null" for a null item.
        holder.titleView.setText(String.valueOf(items.get(position)));
        // Set on every bind so that a recycled row does not keep the checked state of the position
        // it showed before.
        holder.radioButton.setChecked(position == selectedPosition);
        return convertView;
    }
}
