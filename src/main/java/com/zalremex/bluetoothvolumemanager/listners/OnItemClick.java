/*
 * Callback interface that hands a single item position to its implementer.
 */
package com.zalremex.bluetoothvolumemanager.listners;

public interface OnItemClick {
     void OnItemClick(int pos);
}
