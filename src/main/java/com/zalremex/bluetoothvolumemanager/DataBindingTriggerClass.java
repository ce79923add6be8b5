package com.zalremex.bluetoothvolumemanager;

/**
 * Empty marker class.
 */
public class DataBindingTriggerClass {
}
