/*
 * Callback interface that receives the TableCellData of the cell whose expand click occurred.
 */
package com.dorbenor.internetcheckapp.result.common.table.listener;

import com.dorbenor.internetcheckapp.result.common.table.model.TableCellData;

public interface TableExpandClickListener {
    public void onExpandClick(TableCellData data);
}
