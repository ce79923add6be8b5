/*
 * Shows paired Bluetooth audio devices as rows, each with its own music, alarm, call, notification
 * and ring levels, and lets the user connect, disconnect and tune each device. onCreate gets the
 * Bluetooth adapters, and InitView registers a broadcast receiver, starts discovery, builds the
 * adapter and fills rows from a "list" extra. A row tap either opens a confirm dialog that
 * disconnects through reflection, or requests A2DP and HEADSET proxies whose connectHeadset
 * listener calls connect. Slider moves set the matching system stream and save the row through
 * setPref into AppPref. The receiver keeps rows in step with connection, bonding, ringer mode and
 * adapter state, and onPause and onBackPressed hand the list on.
 */
package com.zalremex.bluetoothvolumemanager.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalremex.bluetoothvolumemanager.R;
import com.zalremex.bluetoothvolumemanager.adapter.volumeAdapter;
import com.zalremex.bluetoothvolumemanager.baseclass.BetterActivityResult;
import com.zalremex.bluetoothvolumemanager.databinding.ActivityVolumeBinding;
import com.zalremex.bluetoothvolumemanager.databinding.DeleteDialogBinding;
import com.zalremex.bluetoothvolumemanager.databinding.DialogInfoBinding;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;
import com.zalremex.bluetoothvolumemanager.utils.AppPref;
import com.zalremex.bluetoothvolumemanager.utils.Constants;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class VolumeActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityVolumeBinding binding;

    /**
     * Created by the field initializer, so it is built at construction, before onCreate runs. This
     * single launcher serves the Bluetooth enable request, the location settings screen and
     * SettingsActivity.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    volumeAdapter adapter;
    /**
     * Backing list for the RecyclerView. It is only cleared, filled and edited, never reassigned,
     * so it stays an ArrayList, which the cast in onBackPressed needs. Each change is followed by
     * an adapter notify call.
     */
    List<DeviceModel> devices = new ArrayList<>();


    CompositeDisposable disposable;


    Context context;

    /**
     * Row position returned by SettingsActivity, or -1 before any result.
     */
    int pos = -1;

    boolean gps_enabled = false;

    BluetoothManager manager;

    BluetoothA2dp bluetoothA2dp;
    DeviceModel deviceModel;

    BluetoothDevice connectDevice;
    BluetoothHeadset mBluetoothHeadset;
    LocationManager lm;

    BluetoothAdapter mBlueAdapter;
    BluetoothAdapter mBlueManagerAdapter;

    AudioManager audio;
    /**
     * Result of the receiver's most recent address lookup in devices, or -1 when the device has no
     * row.
     */
    int index = -1;

    int savedIndex = -1;
    /**
     * Last snapshot of the five stream volumes, taken by setSound. They start at 1 until the first
     * snapshot and are the default levels for new rows.
     */
    int alarm = 1;
    int notification = 1;
    int sound = 1;

    int call = 1;
    int ring = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_volume);
        mBlueAdapter = BluetoothAdapter.getDefaultAdapter();
        disposable = new CompositeDisposable();
        // mBlueManagerAdapter is used for profile proxies, and mBlueAdapter for enabled checks and
        // discovery.
        manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBlueManagerAdapter = manager.getAdapter();
        context = this;
        // InitView must run before setOnClick. It assigns audio, which receiver branches need
        // through setSound.
        InitView();
        setOnClick();
    }

    private void InitView() {
        Glide.with(context).load(R.raw.loading).into(binding.progress);
        // audio is assigned before the receiver is registered, because receiver branches call
        // setSound, which reads it.
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroy, so it covers the whole activity lifetime.
        registerReceiver(mObjBlueToothReceiver, filter);
        mBlueAdapter.startDiscovery();
        // The adapter must exist before the extras block, which notifies it.
        setAdapter();
        if (getIntent().getExtras() != null) {
            // Any extras are assumed to include "list". If that key is absent, list is null and
            // addAll throws.
            ArrayList<DeviceModel> list = getIntent().getParcelableArrayListExtra("list");
            devices.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Calls the disconnect(BluetoothDevice) method declared on BluetoothHeadset through
     * reflection. setAccessible lets it run even when that method is not public. The progress view
     * is hidden whether or not the call succeeds.
     */
    public void Disconnect(BluetoothDevice btDevice, BluetoothHeadset callerProfile) {
        try {
            Method m = BluetoothHeadset.class.getDeclaredMethod("disconnect", BluetoothDevice.class);
            m.setAccessible(true);
            m.invoke(callerProfile, btDevice);
            binding.progress.setVisibility(View.GONE);
        } catch (NullPointerException | ClassCastException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            binding.progress.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Same reflective disconnect as Disconnect, but on the A2DP proxy, so media audio is dropped
     * as well.
     */
    public void DisconnectA2dp(BluetoothDevice btDevice, BluetoothA2dp a2dp) {
        try {
            Method m = BluetoothA2dp.class.getDeclaredMethod("disconnect", BluetoothDevice.class);
            m.setAccessible(true);
            m.invoke(a2dp, btDevice);
            binding.progress.setVisibility(View.GONE);

        } catch (NullPointerException | ClassCastException | NoSuchMethodException |
                 IllegalAccessException | InvocationTargetException e) {
            binding.progress.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void deleteDialog() {
        // This local binding shadows the activity's field, so the delete handler must use
        // this.binding to reach the activity's progress view.
        DeleteDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.delete_dialog, null, false);
        Dialog dialog = new Dialog(context, R.style.dialogTheme);
        dialog.setContentView(binding.getRoot());
        // Unlike locationDialog, this dialog can be dismissed by tapping outside it or pressing
        // back, which leaves the device connected.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomToDownTop;
        }
        dialog.show();
        binding.cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.delete.setOnClickListener(view -> {
            this.binding.progress.setVisibility(View.VISIBLE);
            // Uses the proxies stored by connectHeadset. If a proxy has not arrived yet, invoke on
            // null throws NullPointerException, which DisconnectA2dp and Disconnect catch, so the
            // step only hides the progress view.
            DisconnectA2dp(connectDevice, bluetoothA2dp);
            Disconnect(connectDevice, mBluetoothHeadset);
            dialog.dismiss();
        });
    }

    private void setAdapter() {
        // Seven callbacks are passed to volumeAdapter: row tap, settings tap, then music, alarm,
        // call, notification and ring slider listeners. Each slider listener gets the row position
        // and the new level.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        binding.rvDevice.setLayoutManager(manager);
        adapter = new volumeAdapter(devices, context, index -> {
            SplashActivity.isRate = true;
            // connectDevice is the target that the delete dialog disconnects.
            connectDevice = devices.get(index).getDevice();
            // isConnected turns any reflection failure into an IllegalStateException, which is not
            // caught in this click handler.
            if (isConnected(connectDevice)) {
                deleteDialog();
            } else {
                binding.progress.setVisibility(View.VISIBLE);
                // A separate connectHeadset instance is used for each profile. Each one stores its
                // own proxy in the activity and then calls connect on it.
                mBlueManagerAdapter.getProfileProxy(context, new connectHeadset(VolumeActivity.this, connectDevice), BluetoothProfile.A2DP);
                mBlueManagerAdapter.getProfileProxy(context, new connectHeadset(VolumeActivity.this, connectDevice), BluetoothProfile.HEADSET);
            }


        }, index -> {
            Intent intent = new Intent(context, SettingsActivity.class);
            // The row is sent as "pos", but the result is read from "position". If the result
            // lacks it, the default -1 makes devices.set throw.
            intent.putExtra("model", devices.get(index));
            intent.putExtra("pos", index);
            activityLauncher.launch(intent, result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        deviceModel = data.getParcelableExtra("model");
                        pos = data.getIntExtra("position", -1);
                        devices.set(pos, deviceModel);
                        adapter.notifyItemChanged(pos);
                        // After an edit the list view is shown only while Bluetooth is on.
                        // Otherwise the empty state and the enable card are shown.
                        if (mBlueAdapter.isEnabled()) {
                            binding.rvDevice.setVisibility(View.VISIBLE);
                            binding.noData.setVisibility(View.GONE);
                            binding.cardOn.setVisibility(View.GONE);
                        } else {
                            binding.rvDevice.setVisibility(View.GONE);
                            binding.noData.setVisibility(View.VISIBLE);
                            binding.cardOn.setVisibility(View.VISIBLE);
                        }

                    }

                }
            });

        }, (pos, progress) -> {
            // Flags 0 means the change shows no system volume UI and plays no sound. pos is the
            // row and progress the new stream index.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            // Sets the row's level and saves the whole row at once, so each slider step rewrites
            // the stored list.
            devices.get(pos).setSound(progress);
            setPref(devices.get(pos));
        }, (pos, progress) -> {
            // Alarm and call levels are applied whatever the ringer mode is.
            audio.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);
            devices.get(pos).setAlarm(progress);
            setPref(devices.get(pos));
        }, (pos, progress) -> {
            audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
            devices.get(pos).setCall(progress);
            setPref(devices.get(pos));

        }, (pos, progress) -> {
            // The enable flag is cleared by the receiver in silent and vibrate ringer modes and
            // set in normal mode. For example, after switching to silent, moving a row's
            // notification slider changes neither the stream nor the saved level.
            if (devices.get(pos).isEnable()) {
                audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress, 0);
                devices.get(pos).setNotification(progress);
                setPref(devices.get(pos));

            }
        }, (pos, progress) -> {
            // Same ringer-mode gate as the notification slider.
            if (devices.get(pos).isEnable()) {
                audio.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
                devices.get(pos).setRing(progress);
                setPref(devices.get(pos));

            }
        });
        binding.rvDevice.setAdapter(adapter);
    }

    /**
     * Has three outcomes: ask to enable Bluetooth, ask for location, or rebuild the list. When
     * Bluetooth is off, this call does not refill the rows. That happens when the receiver later
     * sees STATE_ON and calls scan again.
     */
    public void scan() {
        if (!mBlueAdapter.isEnabled()) {

            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activityLauncher.launch(intent, result -> {
                // The result code is ignored. Only the adapter state after returning decides which
                // toast is shown.
                if (mBlueAdapter.isEnabled()) {
                    Toast.makeText(context, "Bluetooth enabled", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Bluetooth not enabled", Toast.LENGTH_SHORT).show();
                }

            });

        } else if (!isLocation()) {
            locationDialog();
        } else {

            // The rows are replaced with the list returned by Constants.StartDiscovery.
            devices.clear();
            devices.addAll(Constants.StartDiscovery());
            adapter.notifyDataSetChanged();
            binding.rvDevice.setVisibility(View.VISIBLE);
            binding.noData.setVisibility(View.GONE);
            binding.cardOn.setVisibility(View.GONE);
            // Snapshots the current stream volumes before the loop, so devices with no saved entry
            // get the live levels. For example, with music at 7 and no saved entry, that row's
            // sound becomes 7.
            setSound();

            for (int x = 0; x < devices.size(); x++) {
                if (AppPref.getList(context) != null) {
                    // The lookup only finds a match if DeviceModel equality compares MAC ids,
                    // since the probe carries nothing but the MAC.
                    // savedIndex is only updated when a saved list exists. Otherwise it keeps the
                    // value from the previous iteration.
                    savedIndex = AppPref.getList(context).indexOf(new DeviceModel(devices.get(x).getMacId()));
                }
                if (savedIndex != -1) {
                    devices.get(x).setSound(AppPref.getList(context).get(savedIndex).getSound());
                    devices.get(x).setRing(AppPref.getList(context).get(savedIndex).getRing());
                    devices.get(x).setCall(AppPref.getList(context).get(savedIndex).getCall());
                    devices.get(x).setNotification(AppPref.getList(context).get(savedIndex).getNotification());
                    devices.get(x).setAlarm(AppPref.getList(context).get(savedIndex).getAlarm());
                    // This second group copies the saved on/off flags through the boolean-taking
                    // setters. The group above copies the levels.
                    devices.get(x).setMusic(AppPref.getList(context).get(savedIndex).isMusic());
                    devices.get(x).setRing(AppPref.getList(context).get(savedIndex).isRing());
                    devices.get(x).setCall(AppPref.getList(context).get(savedIndex).isCall());
                    devices.get(x).setNotification(AppPref.getList(context).get(savedIndex).isNotification());
                    devices.get(x).setAlarm(AppPref.getList(context).get(savedIndex).isAlarm());
                    adapter.notifyItemChanged(x);
                } else {
                    devices.get(x).setSound(sound);
                    devices.get(x).setRing(ring);
                    devices.get(x).setCall(call);
                    devices.get(x).setNotification(notification);
                    devices.get(x).setAlarm(alarm);
                    adapter.notifyItemChanged(x);

                }
            }
            // The refreshed list is saved, including defaults just given to unsaved devices.
            AppPref.setList(context, devices);

        }
    }

    /**
     * Returns true unless the ringer is silent, so both vibrate and normal give true. The result
     * goes into new DeviceModel instances built by the receiver.
     */
    public boolean isMute() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }

    public boolean isConnected(BluetoothDevice device) {
        try {
            // Calls BluetoothDevice's isConnected through reflection and unboxes the Boolean
            // result. Any failure, including a missing method, is rethrown unchecked.
            return (boolean) device.getClass()
                    .getMethod("isConnected")
                    .invoke(device);
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }

    public boolean isLocation() {
        // gps_enabled is a field. If isProviderEnabled throws, the field keeps its earlier value,
        // so the result repeats the last successful check, or false if none succeeded.
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        if (!gps_enabled) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles five actions, all on the main thread. The three device actions act only on devices
     * whose major class is audio/video, and match rows by MAC address.
     */
    private final BroadcastReceiver mObjBlueToothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = device.getName();
                int majorClass = device.getBluetoothClass().getMajorDeviceClass();
                if (majorClass == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    // A connected device that already has a row is moved to the top as a new
                    // connected model built from the current stream levels. For example, when C
                    // connects in [A, B, C], the list becomes [C, A, B]. notifyDataSetChanged is
                    // used because positions shift.
                    index = devices.indexOf(new DeviceModel(device.getAddress()));
                    if (index != -1) {
                        if (devices.size() > 0) {
                            devices.remove(index);
                            setSound();
                            devices.add(0, new DeviceModel(device, true, true, false, false, true, true, alarm, notification, sound, call, ring, isMute(), device.getAddress()));
                            adapter.notifyDataSetChanged();
                        } else {
                            devices.get(index).setConnected(true);
                            devices.get(index).setDevice(device);
                            adapter.notifyItemChanged(index);
                        }
                        // The progress view is hidden only when the device matched a row, so a
                        // connect for an unlisted device leaves it showing.
                        binding.progress.setVisibility(View.GONE);

                    }

                }

            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = device.getName();
                int majorClass = device.getBluetoothClass().getMajorDeviceClass();
                if (majorClass == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    index = devices.indexOf(new DeviceModel(device.getAddress()));
                    if (index != -1) {
                        // On disconnect the row stays in place. Only its connected flag and device
                        // reference change.
                        devices.get(index).setConnected(false);
                        devices.get(index).setDevice(device);
                        adapter.notifyItemChanged(index);
                        binding.progress.setVisibility(View.GONE);
                    }
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = device.getName();
                int majorClass = device.getBluetoothClass().getMajorDeviceClass();
                if (majorClass == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    // BOND_NONE means the device was unpaired, so its row is removed. Other bond
                    // states except BOND_BONDED are ignored.
                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {

                        index = devices.indexOf(new DeviceModel(device.getAddress()));
                        if (index != -1) {
                            // The removed position is captured before removal, so
                            // notifyItemRemoved gets the correct slot.
                            devices.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        index = devices.indexOf(new DeviceModel(device.getAddress()));
                        if (index == -1) {
                            // Runs only for a newly bonded device with no row. Stream levels are
                            // snapshotted first, so the new model carries live levels.
                            setSound();
                            if (isConnected(device)) {
                                // Connected devices go to the top and others to the end, the same
                                // order the ACL_CONNECTED branch keeps.
                                devices.add(0, new DeviceModel(device, true, true, false, false, true, true, alarm, notification, sound, call, ring, isMute(), device.getAddress()));

                            } else {
                                devices.add(new DeviceModel(device, false, true, false, false, true, true, alarm, notification, sound, call, ring, isMute(), device.getAddress()));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)) {
                Log.d("MODE_CHANGED_ACTION", "onReceive: RINGER_MODE_CHANGED_ACTION called");

                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Silent and vibrate both clear each row's enable flag, and normal sets it. The
                // notification and ring slider listeners check that flag.
                switch (am.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        Log.i("MyApp", "Silent mode");
                        for (int x = 0; x < devices.size(); x++) {
                            devices.get(x).setEnable(false);
                            adapter.notifyItemChanged(x);
                        }
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        Log.i("MyApp", "Silent mode");
                        for (int x = 0; x < devices.size(); x++) {
                            devices.get(x).setEnable(false);
                            adapter.notifyItemChanged(x);
                        }

                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        for (int x = 0; x < devices.size(); x++) {
                            devices.get(x).setEnable(true);
                            adapter.notifyItemChanged(x);
                        }
                        Log.i("MyApp", "Normal mode");
                        break;
                }

            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra gives BluetoothAdapter.ERROR, which matches no case and is
                // ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {

                    case BluetoothAdapter.STATE_OFF:
                        // With Bluetooth off, the list is hidden and the enable card is shown.
                        // Tapping that card goes to onClick.
                        binding.rvDevice.setVisibility(View.GONE);
                        binding.noData.setVisibility(View.VISIBLE);
                        binding.cardOn.setVisibility(View.VISIBLE);
                        break;

                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // Turning the adapter on triggers a full rescan. With Bluetooth now
                        // enabled, scan goes on to the location check.
                        scan();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                }

            }
        }
    };


    /**
     * Reads the five stream indices into the shared fields. New rows built in scan and the
     * receiver take their defaults from these fields, so it must run right before those rows are
     * built.
     */
    private void setSound() {
        sound = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        alarm = audio.getStreamVolume(AudioManager.STREAM_ALARM);
        ring = audio.getStreamVolume(AudioManager.STREAM_RING);
        notification = audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        call = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Cannot be dismissed by outside taps or back, only by its close, cancel and ok buttons.
     */
    public void locationDialog() {
        DialogInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_info, null, false);
        Dialog dialog = new Dialog(context, R.style.dialogTheme);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomToDownTop;
        }
        dialog.show();
        binding.close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.ok.setOnClickListener(view -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // When the settings screen returns, only a toast reports the new GPS state. The list
            // is not rescanned here.
            activityLauncher.launch(intent, result -> {
                if (isLocation()) {
                    Toast.makeText(context, "GPS enabled", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "GPS is not enabled", Toast.LENGTH_SHORT).show();

                }

            });
            // The dialog closes right after launching settings, without waiting for the result.
            dialog.dismiss();
        });
    }


    /**
     * The activity is the click listener for both views, and onClick dispatches on the view id.
     */
    private void setOnClick() {
        binding.back.setOnClickListener(this);
        binding.cardOn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in InitView. The two closes release the last proxies that
        // connectHeadset stored.
        unregisterReceiver(mObjBlueToothReceiver);
        mBlueManagerAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
        mBlueManagerAdapter.closeProfileProxy(BluetoothProfile.A2DP, bluetoothA2dp);
        super.onDestroy();

    }


    @Override
    protected void onPause() {
        // Saves the current rows each time the activity leaves the foreground. A failure is only
        // logged.
        super.onPause();
        try {
            AppPref.setList(context, devices);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests both proxies again, so devices already connected on either profile
        // are connected again through connectHeadset.
        mBlueManagerAdapter.getProfileProxy(context, new getConnected(this), BluetoothProfile.HEADSET);
        mBlueManagerAdapter.getProfileProxy(context, new getConnected(this), BluetoothProfile.A2DP);

    }

    @Override
    public void onBackPressed() {
        // With rows present, the list goes back to the caller as "list" with RESULT_OK. With no
        // rows, no result is set.
        if (devices.size() != 0) {
            Intent intent = new Intent();
            // The cast holds because devices is always the ArrayList created at its declaration.
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) devices);
            setResult(RESULT_OK, intent);
            finish();
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.card_on:
                // Same enable request as the first branch of scan. The list is refreshed through
                // the receiver's STATE_ON case, not here.
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activityLauncher.launch(intent, result -> {
                    if (mBlueAdapter.isEnabled()) {
                        Toast.makeText(context, "Bluetooth enabled", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Bluetooth not enabled", Toast.LENGTH_SHORT).show();
                    }

                });
                break;

        }
    }

    /**
     * Saves this device's levels in AppPref's list, replacing its entry by mac id or adding it.
     */
    public void setPref(DeviceModel deviceModel) {
        // AppPref returns null when nothing has been saved, so a fresh list is started.
        List<DeviceModel> saved = AppPref.getList(context);
        if (saved == null) {
            saved = new ArrayList<>();
        }
        // The match relies on DeviceModel equality. A row already stored for this device is
        // overwritten whole, including its flags.
        int index = saved.indexOf(deviceModel);
        if (index == -1) {
            saved.add(deviceModel);
        } else {
            saved.set(index, deviceModel);
        }
        AppPref.setList(context, saved);
    }

    /**
     * Profile listener that stores the proxy in the activity, where deleteDialog later uses it,
     * then calls the proxy's connect(device) through reflection. The proxy it replaces is closed,
     * and onDestroy closes the last ones.
     */
    public class connectHeadset implements BluetoothProfile.ServiceListener {
        final VolumeActivity activity;
        final BluetoothDevice device;

        public connectHeadset(VolumeActivity volumeActivity, BluetoothDevice device) {
            this.activity = volumeActivity;
            this.device = device;
        }

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                // The proxy this one replaces is closed before the field is overwritten, so each
                // profile keeps at most one open proxy here.
                mBlueManagerAdapter.closeProfileProxy(profile, mBluetoothHeadset);
                mBluetoothHeadset = (BluetoothHeadset) proxy;
                try {
                    if (mBluetoothHeadset != null) {
                        Class<?> proxyClass = mBluetoothHeadset.getClass();
                        if (proxyClass != null) {
                            // getMethod finds only a public connect(BluetoothDevice). If it is
                            // absent or the call throws, the error is logged and the progress view
                            // stays visible until the receiver or onServiceDisconnected hides it.
                            Method connect = proxyClass.getMethod("connect", BluetoothDevice.class);
                            if (connect != null) {
                                connect.invoke(mBluetoothHeadset, device);
                                binding.progress.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (ClassCastException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();

                }
            } else if (profile == BluetoothProfile.A2DP) {
                // Same close-then-replace order as the HEADSET branch, for the A2DP proxy that
                // deleteDialog uses.
                mBlueManagerAdapter.closeProfileProxy(profile, bluetoothA2dp);
                bluetoothA2dp = (BluetoothA2dp) proxy;
                try {
                    if (bluetoothA2dp != null) {
                        Class<?> proxyClass = bluetoothA2dp.getClass();
                        if (proxyClass != null) {
                            Method connect = proxyClass.getMethod("connect", BluetoothDevice.class);
                            if (connect != null) {
                                connect.invoke(bluetoothA2dp, device);
                                binding.progress.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (ClassCastException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();

                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            // Losing the profile service also ends any pending connect, so the progress view is
            // hidden.
            binding.progress.setVisibility(View.GONE);
            Log.d("tag", "disconnect");
        }
    }

    /**
     * For every device already connected on HEADSET or A2DP, requests both proxies again so
     * connectHeadset reconnects it on both profiles. The queried proxy is then closed.
     */
    public class getConnected implements BluetoothProfile.ServiceListener {
        /**
         * Used as both the context and the owner for the connectHeadset listeners this creates.
         */
        VolumeActivity activity;

        public getConnected(VolumeActivity volumeActivity) {
            this.activity = volumeActivity;
        }

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                // Example: one headset connected on both profiles shows up in both the HEADSET and
                // the A2DP callback, so four connectHeadset listeners are made and connect runs
                // four times.
                List<BluetoothDevice> hspConnecters = ((BluetoothHeadset) proxy).getConnectedDevices();
                if (hspConnecters.size() != 0) {
                    for (BluetoothDevice hspConnectedDevice : hspConnecters) {
                        mBlueManagerAdapter.getProfileProxy(activity, new connectHeadset(activity, hspConnectedDevice), BluetoothProfile.A2DP);
                        mBlueManagerAdapter.getProfileProxy(activity, new connectHeadset(activity, hspConnectedDevice), BluetoothProfile.HEADSET);
                    }
                }

            } else if (profile == BluetoothProfile.A2DP) {
                List<BluetoothDevice> a2dpConnecters = ((BluetoothA2dp) proxy).getConnectedDevices();
                if (a2dpConnecters.size() != 0) {
                    for (BluetoothDevice a2dpConnectedDevice : a2dpConnecters) {
                        mBlueManagerAdapter.getProfileProxy(activity, new connectHeadset(activity, a2dpConnectedDevice), BluetoothProfile.A2DP);
                        mBlueManagerAdapter.getProfileProxy(activity, new connectHeadset(activity, a2dpConnectedDevice), BluetoothProfile.HEADSET);
                    }
                }
            }
            // The queried proxy is needed only for its device list, so it is closed here. The
            // connectHeadset proxies are separate and stay open.
            mBlueManagerAdapter.closeProfileProxy(profile, proxy);
        }

        @Override
        public void onServiceDisconnected(int profile) {

        }
    }


}
