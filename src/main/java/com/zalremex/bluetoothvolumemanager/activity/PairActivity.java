/*
 * Lists the phone's paired audio devices and nearby unpaired audio/video devices in two
 * RecyclerViews, lets the user pair or unpair either kind, and hands the paired list back to the
 * caller. On create, both adapters are built. After the Android 12+ permission check,
 * StartDiscovery runs scan(), which fills the paired list from Constants.StartDiscovery() merged
 * with per-device volume settings saved in AppPref, then registers a receiver and starts Bluetooth
 * discovery. From then on the receiver keeps devices and availDevices in step with found, connect,
 * disconnect, bond and adapter-state broadcasts, toggling the empty-state views as lists change.
 * The paired list is written to AppPref in scan and onPause, and returned as the "list" extra when
 * the screen is left.
 */
package com.zalremex.bluetoothvolumemanager.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalremex.bluetoothvolumemanager.R;
import com.zalremex.bluetoothvolumemanager.adapter.availableAdapter;
import com.zalremex.bluetoothvolumemanager.adapter.deviceAdapter;
import com.zalremex.bluetoothvolumemanager.baseclass.BetterActivityResult;
import com.zalremex.bluetoothvolumemanager.databinding.ActivityPairBinding;
import com.zalremex.bluetoothvolumemanager.databinding.DialogInfoBinding;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;
import com.zalremex.bluetoothvolumemanager.utils.AppPref;
import com.zalremex.bluetoothvolumemanager.utils.Constants;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PairActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    ActivityPairBinding binding;
    Context context;
    BluetoothAdapter mBlueAdapter;

    deviceAdapter adapter;
    availableAdapter availAdapter;
    DeviceModel addDevice;
    AudioManager audio;
    LocationManager lm;
    /**
     * Paired devices shown in rvDevice. It is only cleared and refilled, never reassigned, so the
     * adapter and the ArrayList cast in onBackPressed keep working on the same object.
     */
    List<DeviceModel> devices = new ArrayList<>();
    /**
     * Devices found by discovery that are not bonded, shown in rvAvailable.
     */
    List<DeviceModel> availDevices = new ArrayList<>();
    CompositeDisposable disposable;
    /**
     * Scratch result of indexOf lookups, shared by the receiver branches; -1 means no matching
     * address.
     */
    int index = -1;
    int savedIndex = -1;
    boolean gps_enabled = false;
    /**
     * Phone stream volumes captured by setSound. They start at 1 until first read and become the
     * default levels for newly built DeviceModels.
     */
    int alarm = 1;
    int notification = 1;
    int sound = 1;
    int call = 1;
    int ring = 1;

    /**
     * Built during construction, so the launcher already exists when scan() or the location dialog
     * call launch.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    /**
     * True whenever the ringer mode is anything other than silent, so normal and vibrate both give
     * true. The value is passed into new DeviceModels.
     */
    public boolean isMute(){
       return ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pair);
        context = this;
        disposable = new CompositeDisposable();
        mBlueAdapter = BluetoothAdapter.getDefaultAdapter();
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        InitView();
        setOnClick();
    }

    private void InitView() {
        // Both adapters are built before StartDiscovery's scan(), which calls
        // adapter.notifyDataSetChanged and would fail on a null adapter.
        setAvailAdapter();
        setAdapter();
        // On Android 12 (S) and later the permissions in Constants.PERMISSIONS1 must be granted
        // before discovery. If any is missing, discovery is deferred until EasyPermissions reports
        // a grant in onPermissionsGranted. Older versions start discovery at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasPermissions(this, Constants.PERMISSIONS1)) {
                ActivityCompat.requestPermissions(this, Constants.PERMISSIONS1,
                        Constants.PERMISSION_ALL);
            } else {
                binding.scanning.setVisibility(View.VISIBLE);
                StartDiscovery();
            }
        } else {
            binding.scanning.setVisibility(View.VISIBLE);
            StartDiscovery();
        }
    }
    /**
     * Takes a snapshot of the five stream volumes. It is called right before new DeviceModels are
     * built, so they start from the phone's current levels.
     */
    private void setSound() {
        sound = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        alarm = audio.getStreamVolume(AudioManager.STREAM_ALARM);
        ring = audio.getStreamVolume(AudioManager.STREAM_RING);
        notification = audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        call = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * The first callback (row click) does nothing. The second toggles the bond: a bonded device
     * gets removeBond, any other state gets createBond. Either outcome only shows up later as an
     * ACTION_BOND_STATE_CHANGED broadcast.
     */
    private void setAvailAdapter() {
        LinearLayoutManager manager=new LinearLayoutManager(context);
        binding.rvAvailable.setLayoutManager(manager);
        availAdapter=new availableAdapter(availDevices, context, position -> {
        }, position -> {
            if (availDevices.get(position).getDevice().getBondState()==BluetoothDevice.BOND_BONDED){
                unpairDevice(availDevices.get(position).getDevice());
            }else{
                pairDevice(availDevices.get(position).getDevice());
            }
        });
        binding.rvAvailable.setAdapter(availAdapter);
    }

    /**
     * A row click stores the chosen model in addDevice and leaves through onBackPressed, which
     * returns the whole devices list. The second callback toggles the bond, as in setAvailAdapter.
     */
    private void setAdapter() {
        LinearLayoutManager manager=new LinearLayoutManager(context);
        binding.rvDevice.setLayoutManager(manager);
        adapter=new deviceAdapter(devices, context, position -> {
            addDevice=devices.get(position);
            onBackPressed();
        }, position -> {
            if (devices.get(position).getDevice().getBondState()==BluetoothDevice.BOND_BONDED){
                unpairDevice(devices.get(position).getDevice());
            }else{
                pairDevice(devices.get(position).getDevice());
            }
        });
        binding.rvDevice.setAdapter(adapter);
    }
    /**
     * Looks up createBond by name and invokes it on the device. Any failure, such as a missing
     * method or an exception thrown inside the call, is only printed, and the lists stay as they
     * are.
     */
    private void pairDevice(BluetoothDevice device) {
        try {
            Method method = device.getClass().getMethod("createBond");
            method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective pattern as pairDevice, for removeBond. On success the BOND_NONE broadcast
     * removes the device from the paired list.
     */
    private void unpairDevice(BluetoothDevice device) {
        try {
            Method method = device.getClass().getMethod("removeBond");
            method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: scan() first fills the paired list (or asks to enable Bluetooth),
     * availDevices is emptied, and only then is the receiver registered for six actions and
     * discovery started. onDestroy undoes the registration.
     */
    public void StartDiscovery() {
        scan();
        availDevices.clear();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mObjBlueToothReceiver, filter);
        // If the adapter is still off, the ACTION_STATE_CHANGED STATE_ON broadcast later calls
        // scan(), which starts discovery again.
        mBlueAdapter.startDiscovery();
    }
    /**
     * When Bluetooth is off, this only launches the system enable request and toasts the outcome.
     * The paired list is filled later, when the STATE_ON broadcast calls scan() again. When
     * Bluetooth is on, it restarts discovery and rebuilds devices, merging in saved settings.
     */
    public void scan() {
        if (!mBlueAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activityLauncher.launch(intent, result -> {
                if (mBlueAdapter.isEnabled())
                    Toast.makeText(context, "Bluetooth enabled", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, "Bluetooth not enabled", Toast.LENGTH_SHORT).show();

            });
        } else {
            mBlueAdapter.startDiscovery();

            // Clearing and refilling in place keeps the list object that the adapter holds.
            devices.clear();
            devices.addAll(Constants.StartDiscovery());

            adapter.notifyDataSetChanged();
            if (devices.size()==0){
                binding.noDataPair.setVisibility(View.VISIBLE);
                binding.rvDevice.setVisibility(View.GONE);
            }else{
                setSound();
                binding.noDataPair.setVisibility(View.GONE);
                binding.rvDevice.setVisibility(View.VISIBLE);
                // Each paired device is matched by MAC against the saved list. For example, with
                // saved entries [A, B] and device i having B's MAC, savedIndex is 1 and B's stored
                // levels and switches are copied. With no match, the phone volumes from setSound
                // are used instead.
                for (int i=0;i< devices.size();i++){
                    if(AppPref.getList(context)!=null)
                         savedIndex=AppPref.getList(context).indexOf(new DeviceModel(devices.get(i).getMacId()));
                     if (savedIndex!=-1) {
                         // The int getters restore the volume levels. The boolean block below uses
                         // the boolean overloads of the same setters to restore the on/off
                         // switches.
                         devices.get(i).setSound(AppPref.getList(context).get(savedIndex).getSound());
                         devices.get(i).setRing(AppPref.getList(context).get(savedIndex).getRing());
                         devices.get(i).setCall(AppPref.getList(context).get(savedIndex).getCall());
                         devices.get(i).setNotification(AppPref.getList(context).get(savedIndex).getNotification());
                         devices.get(i).setAlarm(AppPref.getList(context).get(savedIndex).getAlarm());

                         devices.get(i).setMusic(AppPref.getList(context).get(savedIndex).isMusic());
                         devices.get(i).setRing(AppPref.getList(context).get(savedIndex).isRing());
                         devices.get(i).setCall(AppPref.getList(context).get(savedIndex).isCall());
                         devices.get(i).setNotification(AppPref.getList(context).get(savedIndex).isNotification());
                         devices.get(i).setAlarm(AppPref.getList(context).get(savedIndex).isAlarm());


                         adapter.notifyItemChanged(i);
                     }else{
                         devices.get(i).setSound(sound);
                         devices.get(i).setRing(ring);
                         devices.get(i).setCall(call);
                         devices.get(i).setNotification(notification);
                         devices.get(i).setAlarm(alarm);
                         adapter.notifyItemChanged(i);
                    }
                }
            }
            // Persists the merged list even when it is empty, which then replaces the saved list
            // with an empty one.
            AppPref.setList(context, devices);
        }


    }
    /**
     * Reads whether the GPS provider is enabled. If that check throws, gps_enabled keeps its
     * previous value, which starts as false.
     */
    public boolean isLocation() {
        lm = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}

        if (!gps_enabled) {
          return false;
        }
        return true;
    }
    /**
     * Builds a non-cancelable dialog, so only its close, cancel and ok buttons dismiss it. Ok
     * opens the system location settings and dismisses the dialog at once. When the user comes
     * back from settings, isLocation decides which toast is shown.
     */
    public void locationDialog() {
        DialogInfoBinding dialogInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_info, null, false);
        Dialog dialog = new Dialog(context, R.style.dialogTheme);

        dialog.setContentView(dialogInfoBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomToDownTop;
        }
        dialog.show();
        dialogInfoBinding.close.setOnClickListener(view -> dialog.dismiss());
        dialogInfoBinding.cancel.setOnClickListener(view -> dialog.dismiss());
        dialogInfoBinding.ok.setOnClickListener(view -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activityLauncher.launch(intent, result -> {
                if (isLocation()) {
                    Toast.makeText(context, "GPS enabled", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "GPS is not enabled", Toast.LENGTH_SHORT).show();
                }

            });
            dialog.dismiss();
        });
    }
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(mObjBlueToothReceiver);
        } catch (IllegalArgumentException e) {
            // receiver is only registered once discovery has started
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Saves the paired list, with any volume changes, each time the screen pauses. Exceptions are
     * swallowed so the pause still completes.
     */
    @Override
    protected void onPause() {
        try {
            AppPref.setList(context, devices);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Returns the paired list to the caller under the "list" extra with RESULT_OK. The cast relies
     * on devices being created as an ArrayList, and the extra relies on DeviceModel being
     * Parcelable.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) devices);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    private void setOnClick() {
        binding.cardScan.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.cardBluetooth.setOnClickListener(this);
    }

    /**
     * Back returns the result, card_bluetooth opens the system Bluetooth settings, and card_scan
     * reruns scan() without registering the receiver again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
                
            case R.id.card_bluetooth:
                startActivity(new Intent().setAction(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;

            case R.id.card_scan:
                scan();
                break;
        }
    }
    /**
     * Registered without a handler, so onReceive runs on the main thread and can update the lists
     * and views directly. Every branch finds entries through indexOf on a DeviceModel built from
     * the address alone, so it only matches when DeviceModel equality compares that address.
     */
    private  final BroadcastReceiver mObjBlueToothReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only unbonded audio/video devices are added, and a device already in availDevices is
            // skipped, so repeated ACTION_FOUND broadcasts for the same address add it once.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                device.getName();
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO && device.getBondState()!=BluetoothDevice.BOND_BONDED) {
                    index=availDevices.indexOf(new DeviceModel(device.getAddress()));
                      if (index==-1) {
                          SplashActivity.isRate=true;

                         availDevices.add(new DeviceModel(device, false,
                                  device.getAddress()));
                          availAdapter.notifyDataSetChanged();
                          if (availDevices.size() == 0) {
                              binding.rvAvailable.setVisibility(View.GONE);
                              binding.noDataAvail.setVisibility(View.VISIBLE);
                          } else {
                              binding.rvAvailable.setVisibility(View.VISIBLE);
                              binding.noDataAvail.setVisibility(View.GONE);
                          }
                      }
                 }
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                device.getName();
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    index=devices.indexOf(new DeviceModel(device.getAddress()));
                     if (index!=-1) {
                         SplashActivity.isRate=true;

                         devices.get(index).setConnected(false);
                         devices.get(index).setDevice(device);
                         adapter.notifyItemChanged(index);
                    }

                }
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                device.getName();
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                     index=devices.indexOf(new DeviceModel(device.getAddress()));
                     if (index!=-1) {
                         SplashActivity.isRate=true;
                         if (devices.size() > 0) {
                             devices.remove(index);
                             setSound();
                             devices.add(0, new DeviceModel(device, true, true, false, false, true, true, alarm, notification, sound,call,ring,isMute(),device.getAddress()));
                             adapter.notifyDataSetChanged();
                         } else {
                             devices.get(index).setConnected(true);
                             devices.get(index).setDevice(device);
                             adapter.notifyItemChanged(index);
                         }
                    }
                }

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                device.getName();
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    if (device.getBondState()==BluetoothDevice.BOND_NONE){
                        index=devices.indexOf(new DeviceModel(device.getAddress()));
                        if (index!=-1){
                            devices.remove(index);
                            adapter.notifyItemRemoved(index);
                            if (devices.size()==0){
                                binding.noDataPair.setVisibility(View.VISIBLE);
                                binding.rvDevice.setVisibility(View.GONE);
                            }else{
                                binding.noDataPair.setVisibility(View.GONE);
                                binding.rvDevice.setVisibility(View.VISIBLE);
                            }
                        }
                    }else if (device.getBondState()==BluetoothDevice.BOND_BONDED){
                        index=availDevices.indexOf(new DeviceModel(device.getAddress()));
                        if (index!=-1){
                            availDevices.remove(index);
                            availAdapter.notifyItemRemoved(index);
                        }
                        if (availDevices.size()==0){
                            binding.rvAvailable.setVisibility(View.GONE);
                            binding.noDataAvail.setVisibility(View.VISIBLE);
                        }else{
                            binding.rvAvailable.setVisibility(View.VISIBLE);
                            binding.noDataAvail.setVisibility(View.GONE);
                        }
                        setSound();
                        index=devices.indexOf(new DeviceModel(device.getAddress()));
                        if(index==-1){
                            if(Constants.isConnected(device)){
                                devices.add(0,new DeviceModel(device, true, true, false, false, true, true,alarm,notification,sound,call,ring,isMute(),device.getAddress()));
                            }else{
                                devices.add(new DeviceModel(device, false, true, false, false, true, true,alarm,notification,sound,call,ring,isMute(),device.getAddress()));
                            }

                            adapter.notifyDataSetChanged();
                        }
                        if (devices.size()==0){
                            binding.noDataPair.setVisibility(View.VISIBLE);
                            binding.rvDevice.setVisibility(View.GONE);
                        }else{
                            binding.noDataPair.setVisibility(View.GONE);
                            binding.rvDevice.setVisibility(View.VISIBLE);
                        }


                    }

                }

            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        binding.llTop.setVisibility(View.GONE);
                        binding.scanning.setVisibility(View.GONE);
                        binding.noData.setVisibility(View.VISIBLE);
                        break;

                    case BluetoothAdapter.STATE_ON:
                        scan();
                        binding.llTop.setVisibility(View.VISIBLE);
                        binding.scanning.setVisibility(View.VISIBLE);
                        binding.noData.setVisibility(View.GONE);
                        break;

                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (availDevices.size()==0){
                    binding.rvAvailable.setVisibility(View.GONE);
                    binding.noDataAvail.setVisibility(View.VISIBLE);
                }else{
                    binding.rvAvailable.setVisibility(View.VISIBLE);
                    binding.noDataAvail.setVisibility(View.GONE);



                }

            }

        }
    };
    /**
     * Returns false at the first permission that is not granted. It returns true when every
     * permission is granted, and also when listener or perms is null or perms is empty.
     */
    public boolean hasPermissions(View.OnClickListener listener, String... perms) {
        if (listener != null && perms != null) {
            for (String perm : perms) {
                if (ActivityCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Forwarding to EasyPermissions is what triggers onPermissionsGranted or onPermissionsDenied
     * below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }
    /**
     * Completes the startup that InitView deferred while permissions were missing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        binding.scanning.setVisibility(View.VISIBLE);
        StartDiscovery();

    }

    /**
     * Points the user to the app's settings screen. Discovery is not started on this path.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        new AppSettingsDialog.Builder(this).build().show();

    }
}
