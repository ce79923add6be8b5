package com.zalremex.bluetoothvolumemanager.listners;

/**
 * Receives the item's position together with its slider's new level.
 */
public interface OnVolumeClick {
    void OnVolumeClick(int pos, int progress);
}
