/*
 * Single callback that receives the code string of a chosen category.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners;

public interface IDisciplineCategoryListener {
    void onClickCategory(String code);
}
