/*
 * Small replacement of the picker library's IPickerViewData for this project: an item that gives
 * the picker its own display text.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
