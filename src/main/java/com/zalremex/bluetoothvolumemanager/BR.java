/*
 * Holds the single binding-variable ID, 0, named _all.
 */
package com.zalremex.bluetoothvolumemanager;

public class BR {
    public static final int _all = 0;

    public BR() {
    }
}
