package com.zalremex.bluetoothvolumemanager.listners;

/**
 * Receives the clicked item's position together with a stream type.
 */
public interface OnVolumeClick {
    void OnVolumeClick(int pos, int streamType);
}
