package com.zalremex.bluetoothvolumemanager.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.zalremex.bluetoothvolumemanager.R;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final int PERMISSION_ALL = 1;
    /**
     * What pairing needs: discovery asks for location, and on Android 12 and later for the
     * Bluetooth scan and connect permissions too.
     */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * What listing paired devices and discovery need on Android 12 and later.
     */
    public static final String[] PERMISSIONS1 = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};

    public static final String title = "How was your experience with us?";
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.zalremex.bluetoothvolumemanager";
    // Placeholder addresses: the pages themselves are not part of the app.
    public static final String PRIVACY_POLICY_URL = "https://example.com/privacy-policy";
    public static final String TERMS_OF_SERVICE_URL = "https://example.com/terms-of-service";

    /**
     * The adapter's bonded audio/video devices, with the stream flags a newly bonded device gets.
     * Callers fill in the levels.
     */
    @SuppressLint("MissingPermission")
    public static List<DeviceModel> StartDiscovery() {
        List<DeviceModel> devices = new ArrayList<>();
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                devices.add(new DeviceModel(device, isConnected(device), true, false, false, true, true, 0, 0, 0, 0, 0, true, device.getAddress()));
            }
        }
        return devices;
    }

    /**
     * Calls BluetoothDevice's hidden isConnected(); false when it can't be called.
     */
    public static boolean isConnected(BluetoothDevice device) {
        try {
            return (boolean) device.getClass().getMethod("isConnected").invoke(device);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The rate-us dialog: a rating at or above the threshold leads to the store page, a lower one
     * to the feedback form, which is e-mailed.
     */
    public static void showDialog(Activity activity) {
        new RatingDialog.Builder(activity)
                .threshold(4)
                .title(title)
                .icon(activity.getResources().getDrawable(R.mipmap.ic_launcher))
                .ratingBarColor(R.color.ratingBarColor)
                .playstoreUrl(playStoreUrl)
                .onRatingBarFormSumbit(feedback -> EmailUs(feedback, activity))
                .build().show();
    }

    public static void EmailUs(String feedback, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback");
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        context.startActivity(Intent.createChooser(intent, "Send feedback"));
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, playStoreUrl);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
