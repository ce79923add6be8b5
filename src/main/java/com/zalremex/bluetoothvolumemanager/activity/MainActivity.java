/*
 * Runs a main screen that keeps a list of paired Bluetooth audio devices, each with stored alarm,
 * notification, music, call and ring levels, and shows five sliders that set the system stream
 * volumes. Start-up registers a settings observer and a broadcast receiver, checks permissions and
 * fills devices from Constants.StartDiscovery. setUi then merges saved levels from AppPref and
 * shows slot 0 in the header. The shared field pos names the slot that slider moves are stored
 * into. Receiver events and results from the pair and volume screens rewrite devices in place, and
 * onPause saves the list.
 */
package com.zalremex.bluetoothvolumemanager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalremex.bluetoothvolumemanager.R;
import com.zalremex.bluetoothvolumemanager.adapter.DropDownAdapter;
import com.zalremex.bluetoothvolumemanager.baseclass.BetterActivityResult;
import com.zalremex.bluetoothvolumemanager.databinding.ActivityMainBinding;
import com.zalremex.bluetoothvolumemanager.databinding.BottomSheetBinding;
import com.zalremex.bluetoothvolumemanager.databinding.DialogInfoBinding;
import com.zalremex.bluetoothvolumemanager.databinding.DropDownBinding;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;
import com.zalremex.bluetoothvolumemanager.utils.AppPref;
import com.zalremex.bluetoothvolumemanager.utils.Constants;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click listener for the header cards and the menu. It is also the EasyPermissions
 * callback target, so grant and deny results come back to this activity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    ActivityMainBinding binding;
    /**
     * Assigned in InitView. CheckAvail and the card_control click read isEnabled from it, so both
     * need InitView to have run first.
     */
    BluetoothAdapter mBlueAdapter;
    /**
     * Same object as this, kept so that lambdas and inner classes can reach the activity as a
     * Context. The receiver's own context parameter shadows it, which is why the receiver writes
     * MainActivity.this.context.
     */
    Context context;
    CompositeDisposable disposable;
    /* For gps */
    LocationManager lm;
    /**
     * Last answer from isLocation. It starts false and is overwritten only when the provider query
     * returns without throwing.
     */
    boolean gps_enabled = false;
    /**
     * Assigned in onCreate before the observer is built, because the observer's constructor reads
     * the music volume from it.
     */
    AudioManager audio;
    /**
     * Built once in setAdapter over the devices list. Every change to devices below is followed by
     * a notify call on it so the drop-down list redraws.
     */
    DropDownAdapter adapter;
    /**
     * Replaced by a new PopupWindow on each showDropDown call, and dismissed by the adapter's
     * selection callback.
     */
    PopupWindow dropDownPopUp;
    /**
     * Inflated once in onCreate and reused as the content view of every popup that showDropDown
     * creates.
     */
    DropDownBinding dropDownBinding;
    SettingsContentObserver mSettingsContentObserver;
    /**
     * Tags which request is pending, because both requests use Constants.PERMISSION_ALL as their
     * code. A value of 1 means discovery deferred by available, and 2 means the pairing flow.
     * onPermissionsGranted branches on this value.
     */
    int permission;

    /**
     * Screen position of card_down, recorded on focus changes. It stays null until the first one,
     * so card_down clicks before then open no popup.
     */
    Point p;
    /**
     * Shared by the adapter, the receiver, the sliders and the screen results. It is created as an
     * ArrayList and afterwards only mutated in place, never reassigned, and the cast in onClick
     * relies on that.
     */
    List<DeviceModel> devices = new ArrayList<>();
    /**
     * index and savedIndex are scratch results of indexOf lookups. -1 means not found.
     */
    int index = -1;
    int savedIndex = -1;
    /**
     * Starts at 0. setUi, the receiver and the screen results set it back to 0 whenever slot 0
     * goes into the header. The drop-down selection sets it to the tapped slot.
     */
    int pos = 0;
    /**
     * System stream levels captured by setSound. They seed devices that have no saved levels and
     * the new models built in the receiver. Both of those callers run setSound before reading
     * them, so the starting 1s are always overwritten first.
     */
    int alarm = 1, notification = 1, sound = 1, call = 1, ring = 1;


    /**
     * Created as a field initializer, so it is registered while the activity is constructed,
     * before onCreate. Every screen launched below goes through it and passes its own result
     * callback.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        context = this;
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Registered with notifyForDescendants true on the whole system settings table, so any
        // system setting change, including a stream volume change, reaches onChange. The Handler
        // is created on the main thread here, so onChange runs there and may touch views.
        mSettingsContentObserver = new SettingsContentObserver(this, new Handler());
        getApplicationContext().getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true,
                mSettingsContentObserver);
        disposable = new CompositeDisposable();
        // Must exist before InitView runs, because setAdapter attaches the list's layout manager
        // and adapter to its rvDevice.
        dropDownBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.drop_down, null, false);
        // InitView builds the adapter before available() fills devices, and available needs that
        // adapter for notifyDataSetChanged.
        InitView();
        setOnClick();
    }


    /**
     * Connects the drop-down list to devices. The selection callback makes the tapped slot current
     * and loads that slot's stored levels into the header sliders.
     */
    public void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        dropDownBinding.rvDevice.setLayoutManager(layoutManager);
        adapter = new DropDownAdapter(devices, context, pos -> {
            // pos is set before the setProgress calls below, so the slider listeners, which fire
            // on each changed value, store the levels into the newly chosen slot and push them to
            // the system streams. Example: choosing slot 1 with music 9 while the slider shows 4
            // sets STREAM_MUSIC to 9 and writes 9 back into slot 1.
            this.pos = pos;
            binding.txtName.setText(devices.get(pos).getDevice().getName());

            binding.seekNotification.setProgress(devices.get(pos).getNotification());
            binding.seekMusic.setProgress(devices.get(pos).getSound());
            binding.seekRing.setProgress(devices.get(pos).getRing());
            binding.seekCall.setProgress(devices.get(pos).getCall());
            binding.seekAlarm.setProgress(devices.get(pos).getAlarm());

            binding.txtRing.setText(devices.get(pos).getRing() + "/15");
            binding.txtNotification.setText(devices.get(pos).getNotification() + "/15");
            binding.txtMusic.setText(devices.get(pos).getSound() + "/15");
            binding.txtCall.setText(devices.get(pos).getCall() + "/15");
            binding.txtAlarm.setText(devices.get(pos).getAlarm() + "/15");


            // A connected device gets the accent stroke and active sliders. A disconnected one is
            // shown with its sliders disabled and drawn with the dimmed drawables.
            if (devices.get(pos).isConnected()) {
                binding.cardDevice.setStrokeColor(context.getResources().getColor(R.color.font3));
                binding.seekMusic.setEnabled(true);
                binding.seekRing.setEnabled(true);
                binding.seekNotification.setEnabled(true);
                binding.seekCall.setEnabled(true);
                binding.seekAlarm.setEnabled(true);
                visibility(true);
            } else {
                binding.cardDevice.setStrokeColor(context.getResources().getColor(R.color.stroke));
                binding.seekMusic.setEnabled(false);
                binding.seekRing.setEnabled(false);
                binding.seekNotification.setEnabled(false);
                binding.seekCall.setEnabled(false);
                binding.seekAlarm.setEnabled(false);
                visibility(false);
            }

            // isEnable is cleared for every device in silent mode, and in vibrate mode through the
            // receiver. Clearing it hides the ring and notification rows for the selected device.
            if (devices.get(pos).isEnable()) {
                binding.llNotification.setVisibility(View.VISIBLE);
                binding.llRing.setVisibility(View.VISIBLE);
            } else {
                binding.llNotification.setVisibility(View.GONE);
                binding.llRing.setVisibility(View.GONE);
            }
            // This callback only fires from the list inside the popup, so dropDownPopUp has
            // already been assigned by showDropDown.
            dropDownPopUp.dismiss();

        });
        dropDownBinding.rvDevice.setAdapter(adapter);

    }

    /**
     * Swaps all five sliders between the active drawables (status true) and the ruler1/slider1 set
     * used for disabled sliders. It only changes their look; callers set the enabled state
     * separately.
     */
    public void visibility(boolean status) {
        if (status) {
            binding.seekMusic.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler));
            binding.seekMusic.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider));
            binding.seekRing.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler));
            binding.seekRing.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider));
            binding.seekNotification.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler));
            binding.seekNotification.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider));
            binding.seekCall.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler));
            binding.seekCall.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider));
            binding.seekAlarm.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler));
            binding.seekAlarm.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider));
        } else {
            binding.seekMusic.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler1));
            binding.seekMusic.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider1));
            binding.seekRing.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler1));
            binding.seekRing.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider1));
            binding.seekNotification.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler1));
            binding.seekNotification.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider1));
            binding.seekCall.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler1));
            binding.seekCall.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider1));
            binding.seekAlarm.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler1));
            binding.seekAlarm.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider1));
        }
    }


    private void InitView() {
        // setAdapter runs first so that adapter exists before available() notifies it.
        setAdapter();
        // One receiver covers connect, disconnect, bond changes, ringer mode and adapter on/off.
        // It stays registered until onDestroy.
        final IntentFilter theFilter = new IntentFilter();
        theFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        theFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        theFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        theFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        theFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(this.mObjBlueToothReceiver, theFilter);


        // Animated loader shown while discovery runs; setUi hides it again.
        Glide.with(context).load(R.raw.loading).into(binding.progress);
        mBlueAdapter = BluetoothAdapter.getDefaultAdapter();
        binding.switchService.setOnCheckedChangeListener((compoundButton, b) -> {

        });
        // Each slider writes its level straight to its system stream and updates the /15 label.
        // This happens whether the change came from touch or from setProgress. Flags 0 means no
        // system volume panel is shown.
        binding.seekAlarm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                binding.txtAlarm.setText(i + "/15");
                audio.setStreamVolume(AudioManager.STREAM_ALARM, i, 0);
                // pos is -1 while the pair or volume screen is open (set as either opens), and in
                // that state only the system stream changes. A stored level is written only when a
                // device slot is selected.
                if (pos != -1) {
                    devices.get(pos).setAlarm(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.seekCall.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                binding.txtCall.setText(i + "/15");
                audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, i, 0);
                if (pos != -1) {
                    devices.get(pos).setCall(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.seekMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                binding.txtMusic.setText(i + "/15");
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
                // The music listener is also reached from the settings observer, so besides the -1
                // check it bounds pos by the list size.
                if (pos != -1 && pos < devices.size()) {
                    devices.get(pos).setSound(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Notification and ring levels are applied and stored only when the selected device is
        // enabled, which setUi and the receiver clear in silent mode. With pos -1 only the label
        // changes here, unlike the alarm, call and music sliders, which still set their system
        // streams.
        binding.seekNotification.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                binding.txtNotification.setText(i + "/15");
                if (pos != -1) {
                    if (devices.get(pos).isEnable()) {
                        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, i, 0);
                        if (pos != -1) {
                            devices.get(pos).setNotification(i);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.seekRing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                binding.txtRing.setText(i + "/15");
                if (pos != -1) {
                    if (devices.get(pos).isEnable()) {
                        audio.setStreamVolume(AudioManager.STREAM_RING, i, 0);
                        if (pos != -1) {
                            devices.get(pos).setRing(i);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Called last so that the slider listeners are attached before setUi moves the sliders.
        // Those moves then apply slot 0's stored levels to the system streams.
        available();

    }


    /**
     * On Android 12 (S) and later, discovery waits for Constants.PERMISSIONS1. If they are
     * missing, the request is made and onPermissionsGranted runs discovery later. Earlier versions
     * go straight to discovery.
     */
    private void available() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasPermissions(MainActivity.this, Constants.PERMISSIONS1)) {
                permission = 1;
                ActivityCompat.requestPermissions(MainActivity.this, Constants.PERMISSIONS1, Constants.PERMISSION_ALL);

            } else {
                binding.progress.setVisibility(View.VISIBLE);
                // The list is cleared before refilling, so a repeat call, for example when
                // Bluetooth turns back on, replaces the entries instead of appending to them.
                devices.clear();
                devices.addAll(Constants.StartDiscovery());
                adapter.notifyDataSetChanged();
                setUi();
            }

        } else {
            binding.progress.setVisibility(View.VISIBLE);
            devices.clear();
            devices.addAll(Constants.StartDiscovery());
            adapter.notifyDataSetChanged();
            setUi();
        }


    }


    /**
     * Mirrors music volume changes made outside the app onto the music slider and the selected
     * device.
     */
    public class SettingsContentObserver extends ContentObserver {

        int previousVolume;
        Context context;

        public SettingsContentObserver(Context c, Handler handler) {
            super(handler);
            context = c;

            previousVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Only the music stream is read, so outside changes to the other streams do not show
            // in their sliders.
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

            binding.txtMusic.setText(currentVolume + "/15");
            // setProgress re-enters the music slider listener when the value differs. That
            // listener writes the same level back to STREAM_MUSIC and, when pos is a slot of the
            // list (not while it is empty), into devices.get(pos), as the check below does.
            binding.seekMusic.setProgress(currentVolume);
            if (pos != -1 && pos < devices.size()) {
                devices.get(pos).setSound(currentVolume);
            }

        }
    }

    /**
     * Hides the loader, then takes one of two paths. With an empty list it shows the add panel.
     * Otherwise it merges saved settings into devices and fills the header from slot 0. It expects
     * devices to have just been filled by discovery.
     */
    public void setUi() {
        binding.progress.setVisibility(View.GONE);
        if (devices.size() == 0) {
            binding.llAdd.setVisibility(View.VISIBLE);
            binding.llDevice.setVisibility(View.GONE);
        } else {
            binding.llAdd.setVisibility(View.GONE);
            binding.llDevice.setVisibility(View.VISIBLE);
            // Captures the current system levels first; they are the default for devices that have
            // no saved entry.
            setSound();

            for (int i = 0; i < devices.size(); i++) {
                if (AppPref.getList(context) != null) {
                    // indexOf finds a saved entry only if DeviceModel.equals treats a model built
                    // from the MAC alone as equal to the stored one.
                    savedIndex = AppPref.getList(context).indexOf(new DeviceModel(devices.get(i).getMacId()));
                }

                if (savedIndex != -1) {
                    // A saved device gets back all five levels, and through the boolean setter
                    // overloads below, its per-stream flags too.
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
                } else {
                    // An unsaved device starts at the current system levels. Example: with music
                    // at 7 on the phone, the new entry gets sound 7.
                    devices.get(i).setSound(sound);
                    devices.get(i).setRing(ring);
                    devices.get(i).setCall(call);
                    devices.get(i).setNotification(notification);
                    devices.get(i).setAlarm(alarm);
                    adapter.notifyItemChanged(i);
                }
            }
            // The merged list is stored right away, so the defaults chosen above become that
            // device's saved levels.
            AppPref.setList(context, devices);


            // Only RINGER_MODE_SILENT disables ring and notification here. Vibrate leaves them
            // enabled until a ringer broadcast arrives.
            if (audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                for (int i = 0; i < devices.size(); i++) {
                    devices.get(i).setEnable(false);
                    adapter.notifyItemChanged(i);
                }
                binding.llNotification.setVisibility(View.GONE);
                binding.llRing.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < devices.size(); i++) {
                    devices.get(i).setEnable(true);
                    adapter.notifyItemChanged(i);
                }
                binding.llNotification.setVisibility(View.VISIBLE);
                binding.llRing.setVisibility(View.VISIBLE);
            }


            // Device 0 is the one shown in the header, so it becomes the selected slot again.
            pos = 0;
            // The header follows slot 0's stored connected flag. A disconnected slot 0 keeps the
            // sliders' previous positions and only disables them.
            if (devices.get(0).isConnected()) {
                binding.cardDevice.setStrokeColor(context.getResources().getColor(R.color.font3));
                binding.seekMusic.setEnabled(true);
                binding.seekRing.setEnabled(true);
                binding.seekNotification.setEnabled(true);
                binding.seekCall.setEnabled(true);
                binding.seekAlarm.setEnabled(true);
                visibility(true);
                binding.seekNotification.setProgress(devices.get(0).getNotification());
                binding.seekMusic.setProgress(devices.get(0).getSound());
                binding.seekRing.setProgress(devices.get(0).getRing());
                binding.seekCall.setProgress(devices.get(0).getCall());
                binding.seekAlarm.setProgress(devices.get(0).getAlarm());

                binding.txtRing.setText(devices.get(0).getRing() + "/15");
                binding.txtNotification.setText(devices.get(0).getNotification() + "/15");
                binding.txtMusic.setText(devices.get(0).getSound() + "/15");
                binding.txtCall.setText(devices.get(0).getCall() + "/15");
                binding.txtAlarm.setText(devices.get(0).getAlarm() + "/15");


            } else {
                binding.cardDevice.setStrokeColor(context.getResources().getColor(R.color.stroke));
                binding.seekMusic.setEnabled(false);
                binding.seekRing.setEnabled(false);
                binding.seekNotification.setEnabled(false);
                binding.seekCall.setEnabled(false);
                binding.seekAlarm.setEnabled(false);
                visibility(false);
            }
            // Every listed model must hold a BluetoothDevice, since the name is read from it
            // without a check.
            binding.txtName.setText(devices.get(0).getDevice().getName());

        }
    }

    /**
     * Reads the five system stream levels into the default fields. setUi and the receiver call it
     * just before they need fresh defaults.
     */
    private void setSound() {
        sound = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        alarm = audio.getStreamVolume(AudioManager.STREAM_ALARM);
        ring = audio.getStreamVolume(AudioManager.STREAM_RING);
        notification = audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        call = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

    }

    /**
     * Every header click goes to onClick, which switches on the view id.
     */
    private void setOnClick() {
        binding.cardControl.setOnClickListener(this);
        binding.add.setOnClickListener(this);
        binding.imgMenu.setOnClickListener(this);
        binding.imgPro.setOnClickListener(this);
        binding.cardDown.setOnClickListener(this);
        binding.cardPair.setOnClickListener(this);
    }

    /**
     * Reports whether the GPS provider is on; this is the second gate in CheckAvail before
     * pairing. If the query throws, gps_enabled keeps its previous value, which starts false.
     */
    public boolean isLocation() {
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
     * Prompt shown by CheckAvail when GPS is off. Back and outside taps cannot close it; only
     * close, cancel or ok dismiss it.
     */
    public void locationDialog() {
        DialogInfoBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_info, null, false);
        Dialog dialog = new Dialog(context, R.style.dialogTheme);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomToDownTop;
        }

        dialog.show();


        dialogBinding.close.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.cancel.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.ok.setOnClickListener(view -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The settings screen gives no meaningful result code, so the callback checks GPS
            // itself. If GPS is now on, CheckAvail resumes the chain and can go on to the pair
            // screen.
            activityLauncher.launch(intent, result -> {
                if (isLocation()) {
                    CheckAvail();
                    Toast.makeText(context, "Gps enabled", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Gps not enabled", Toast.LENGTH_SHORT).show();
                }
            });
            // The dialog closes as soon as settings is launched, without waiting for the result.
            dialog.dismiss();
        });
    }


    /**
     * Walks three gates in order: Bluetooth on, GPS on, then the pair screen. A failed gate opens
     * its own prompt and returns. The Bluetooth prompt's callback only shows a toast, so after
     * enabling Bluetooth the user must start again.
     */
    public void CheckAvail() {
        if (!mBlueAdapter.isEnabled()) {
            Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activityLauncher.launch(i, result -> {
                if (mBlueAdapter.isEnabled()) {
                    Toast.makeText(context, "Bluetooth enabled", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Bluetooth not enabled", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (!isLocation()) {
            locationDialog();
        } else {
            // pos is cleared only when another screen really opens, so slider events fired
            // meanwhile do not write into a stale slot.
            pos = -1;
            Intent intent = new Intent(this, PairActivity.class);

            // Only RESULT_OK with data replaces devices. Any other result leaves the list as it
            // was and pos at -1.
            activityLauncher.launch(intent, result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        devices.clear();
                        // The list comes back under the same "list" key that card_control uses to
                        // send it to the volume screen.
                        devices.addAll(data.getParcelableArrayListExtra("list"));
                        adapter.notifyDataSetChanged();
                        if (devices.size() == 0) {
                            binding.llAdd.setVisibility(View.VISIBLE);
                            binding.llDevice.setVisibility(View.GONE);
                        } else {
                            // If Bluetooth went off while the pair screen was open, the add panel
                            // is shown even though devices is not empty.
                            if (mBlueAdapter.isEnabled()) {
                                binding.llAdd.setVisibility(View.GONE);
                                binding.llDevice.setVisibility(View.VISIBLE);
                                binding.txtName.setText(devices.get(0).getDevice().getName());
                                binding.seekNotification.setProgress(devices.get(0).getNotification());
                                binding.seekMusic.setProgress(devices.get(0).getSound());
                                binding.seekRing.setProgress(devices.get(0).getRing());
                                binding.seekCall.setProgress(devices.get(0).getCall());
                                binding.seekAlarm.setProgress(devices.get(0).getAlarm());

                                binding.txtRing.setText(devices.get(0).getRing() + "/15");
                                binding.txtNotification.setText(devices.get(0).getNotification() + "/15");
                                binding.txtMusic.setText(devices.get(0).getSound() + "/15");
                                binding.txtCall.setText(devices.get(0).getCall() + "/15");
                                binding.txtAlarm.setText(devices.get(0).getAlarm() + "/15");
                                // Here the connection state comes from Constants.isConnected on
                                // the live device, not from the model's stored flag as in setUi.
                                if (Constants.isConnected(devices.get(0).getDevice())) {
                                    binding.cardDevice.setStrokeColor(context.getResources().getColor(R.color.font3));
                                    binding.seekMusic.setEnabled(true);
                                    binding.seekRing.setEnabled(true);
                                    binding.seekNotification.setEnabled(true);
                                    binding.seekCall.setEnabled(true);
                                    binding.seekAlarm.setEnabled(true);
                                    visibility(true);
                                } else {
                                    binding.cardDevice.setStrokeColor(context.getResources().getColor(R.color.stroke));
                                    binding.seekMusic.setEnabled(false);
                                    binding.seekRing.setEnabled(false);
                                    binding.seekNotification.setEnabled(false);
                                    binding.seekCall.setEnabled(false);
                                    binding.seekAlarm.setEnabled(false);
                                    visibility(false);
                                }
                            } else {
                                binding.llAdd.setVisibility(View.VISIBLE);
                                binding.llDevice.setVisibility(View.GONE);
                            }
                            // pos returns to 0 only when devices came back. With an empty result
                            // it stays -1 from the launch above, so slider moves are not stored in
                            // any device.
                            pos = 0;
                        }
                    }
                }
            });
        }

    }



    /**
     * Keeps devices and the header in step with system broadcasts. The Bluetooth branches act only
     * on devices whose major class is AUDIO_VIDEO, so other devices never enter or leave the list
     * here.
     */
    private final BroadcastReceiver mObjBlueToothReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceName = device.getName();
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    // Only devices already in the list are handled. An unknown device that
                    // connects is ignored until it is bonded or discovered.
                    index = devices.indexOf(new DeviceModel(device.getAddress()));
                    if (index != -1) {

                        if (devices.size() > 0) {
                            // The old entry is dropped and a fresh model goes into slot 0 with the
                            // current system levels, so a listed device that connects becomes the
                            // header device. The removed entry's stored levels are not carried
                            // over. Example: [A, B] with B connecting gives [B, A] and pos 0.
                            devices.remove(index);
                            setSound();
                            devices.add(0, new DeviceModel(device, true, true, false, false, true, true, alarm, notification, sound, call, ring, isMute(), device.getAddress()));
                            adapter.notifyDataSetChanged();
                        } else {
                            devices.get(index).setConnected(true);
                            devices.get(index).setDevice(device);
                            adapter.notifyItemChanged(index);
                        }

                        binding.txtName.setText(devices.get(0).getDevice().getName());
                        pos = 0;

                        binding.cardDevice.setStrokeColor(MainActivity.this.context.getResources().getColor(R.color.font3));
                        binding.seekMusic.setEnabled(true);
                        binding.seekRing.setEnabled(true);
                        binding.seekNotification.setEnabled(true);
                        binding.seekCall.setEnabled(true);
                        binding.seekAlarm.setEnabled(true);
                        visibility(true);
                    }
                }
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceName = device.getName();
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    index = devices.indexOf(new DeviceModel(device.getAddress()));
                    if (index != -1) {
                        // The entry stays in the list, marked disconnected, with its device object
                        // refreshed from the broadcast.
                        devices.get(index).setConnected(false);
                        devices.get(index).setDevice(device);
                        adapter.notifyItemChanged(index);
                        if (pos == 0) {
                            binding.cardDevice.setStrokeColor(MainActivity.this.context.getResources().getColor(R.color.stroke));
                            binding.seekMusic.setEnabled(false);
                            binding.seekRing.setEnabled(false);
                            binding.seekNotification.setEnabled(false);
                            binding.seekCall.setEnabled(false);
                            binding.seekAlarm.setEnabled(false);
                            visibility(false);
                        }
                    }
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceName = device.getName();
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    // BOND_NONE means the device was unpaired, so it is removed and slot 0 of what
                    // remains becomes the header. Example: [A, B] with A unpaired gives [B] with B
                    // in the header. If only A was listed, the add panel appears.
                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                        index = devices.indexOf(new DeviceModel(device.getAddress()));
                        if (index != -1) {
                            devices.remove(index);
                            adapter.notifyItemRemoved(index);
                            pos = 0;

                            if (devices.size() != 0) {
                                binding.txtName.setText(devices.get(0).getDevice().getName());
                                binding.seekNotification.setProgress(devices.get(0).getNotification());
                                binding.seekMusic.setProgress(devices.get(0).getSound());
                                binding.seekRing.setProgress(devices.get(0).getRing());
                                binding.seekCall.setProgress(devices.get(0).getCall());
                                binding.seekAlarm.setProgress(devices.get(0).getAlarm());

                                binding.txtRing.setText(devices.get(0).getRing() + "/15");
                                binding.txtNotification.setText(devices.get(0).getNotification() + "/15");
                                binding.txtMusic.setText(devices.get(0).getSound() + "/15");
                                binding.txtCall.setText(devices.get(0).getCall() + "/15");
                                binding.txtAlarm.setText(devices.get(0).getAlarm() + "/15");

                                if (Constants.isConnected(devices.get(0).getDevice())) {
                                    binding.cardDevice.setStrokeColor(MainActivity.this.context.getResources().getColor(R.color.font3));
                                    binding.seekMusic.setEnabled(true);
                                    binding.seekRing.setEnabled(true);
                                    binding.seekNotification.setEnabled(true);
                                    binding.seekCall.setEnabled(true);
                                    binding.seekAlarm.setEnabled(true);
                                    visibility(true);
                                } else {
                                    binding.cardDevice.setStrokeColor(MainActivity.this.context.getResources().getColor(R.color.stroke));
                                    binding.seekMusic.setEnabled(false);
                                    binding.seekRing.setEnabled(false);
                                    binding.seekNotification.setEnabled(false);
                                    binding.seekCall.setEnabled(false);
                                    binding.seekAlarm.setEnabled(false);
                                    visibility(false);
                                }

                            }

                            if (devices.size() == 0) {
                                binding.llAdd.setVisibility(View.VISIBLE);
                                binding.llDevice.setVisibility(View.GONE);
                            } else {
                                binding.llAdd.setVisibility(View.GONE);
                                binding.llDevice.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        // A newly bonded audio device that is not yet listed is added with the
                        // current system levels. If Constants.isConnected reports it connected, it
                        // goes into slot 0 and the header; otherwise it is appended at the end.
                        // The first constructor flag is the only one that differs between the two
                        // branches.
                        index = devices.indexOf(new DeviceModel(device.getAddress()));
                        if (index == -1) {
                            setSound();
                            if (Constants.isConnected(device)) {
                                devices.add(0, new DeviceModel(device, true, true, false, false, true, true, alarm, notification, sound, call, ring, isMute(), device.getAddress()));
                                binding.txtName.setText(devices.get(0).getDevice().getName());
                                pos = 0;
                                binding.cardDevice.setStrokeColor(MainActivity.this.context.getResources().getColor(R.color.font3));
                                binding.seekMusic.setEnabled(true);
                                binding.seekRing.setEnabled(true);
                                binding.seekNotification.setEnabled(true);
                                binding.seekCall.setEnabled(true);
                                binding.seekAlarm.setEnabled(true);
                                visibility(true);

                            } else {
                                devices.add(new DeviceModel(device, false, true, false, false, true, true, alarm, notification, sound, call, ring, isMute(), device.getAddress()));
                            }

                            adapter.notifyDataSetChanged();

                            if (devices.size() == 0) {
                                binding.llAdd.setVisibility(View.VISIBLE);
                                binding.llDevice.setVisibility(View.GONE);
                            } else {
                                binding.llAdd.setVisibility(View.GONE);
                                binding.llDevice.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)) {
                Log.d("MODE_CHANGED_ACTION", "onReceive: RINGER_MODE_CHANGED_ACTION called");

                // Ringer changes show or hide the ring and notification rows and set isEnable on
                // every device. isEnable gates the ring and notification slider listeners.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int ringerMode = audioManager.getRingerMode();

                switch (ringerMode) {
                    case AudioManager.RINGER_MODE_NORMAL:
                        binding.llRing.setVisibility(View.VISIBLE);
                        binding.llNotification.setVisibility(View.VISIBLE);
                        for (int i = 0; i < devices.size(); i++) {
                            devices.get(i).setEnable(true);
                            adapter.notifyItemChanged(i);
                        }
                        Log.i("MyApp", "Normal mode");
                        break;
                    case AudioManager.RINGER_MODE_SILENT:
                    // Vibrate is handled the same as silent; after this case, execution runs on
                    // into the empty default.
                    case AudioManager.RINGER_MODE_VIBRATE:

                        Log.i("MyApp", "Silent mode");
                        binding.llRing.setVisibility(View.GONE);
                        binding.llNotification.setVisibility(View.GONE);
                        for (int i = 0; i < devices.size(); i++) {
                            devices.get(i).setEnable(false);
                            adapter.notifyItemChanged(i);
                        }

                    default:
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing state extra yields ERROR, which matches no case, so nothing changes.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // Turning Bluetooth off only swaps to the add panel; devices is kept.
                        binding.llAdd.setVisibility(View.VISIBLE);
                        binding.llDevice.setVisibility(View.GONE);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:

                        break;
                    case BluetoothAdapter.STATE_ON:
                        // Turning it back on reruns the permission check and a fresh discovery.
                        available();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:

                        break;
                }
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_pair:
            case R.id.add:
                // card_pair and add share this path. Without Constants.PERMISSIONS it asks for
                // them and sets permission to 2, so a grant resumes at CheckAvail.
                if (!hasPermissions(MainActivity.this, Constants.PERMISSIONS)) {
                    permission = 2;
                    ActivityCompat.requestPermissions(MainActivity.this, Constants.PERMISSIONS, Constants.PERMISSION_ALL);

                } else {
                    CheckAvail();
                }
                break;
            case R.id.card_control:
                if (!mBlueAdapter.isEnabled()) {
                    Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    activityLauncher.launch(i, result -> {
                        if (mBlueAdapter.isEnabled()) {
                            Toast.makeText(context, "Bluetooth enabled", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Bluetooth not enabled", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // pos is cleared before the volume screen opens, so slider events that fire
                    // meanwhile do not store into a slot.
                    pos = -1;
                    Intent i = new Intent(this, VolumeActivity.class);
                    // The cast needs devices to be an ArrayList at run time. That holds because
                    // the field is created as one and is only ever mutated, never reassigned.
                    i.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) devices);
                    activityLauncher.launch(i, result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                devices.clear();
                                // The volume screen's edited list replaces devices, and the header
                                // is then rebuilt from slot 0 the same way as after pairing.
                                devices.addAll(data.getParcelableArrayListExtra("list"));
                                adapter.notifyDataSetChanged();
                                if (devices.size() == 0) {
                                    binding.llAdd.setVisibility(View.VISIBLE);
                                    binding.llDevice.setVisibility(View.GONE);
                                } else {
                                    if (mBlueAdapter.isEnabled()) {
                                        binding.llAdd.setVisibility(View.GONE);
                                        binding.llDevice.setVisibility(View.VISIBLE);
                                        binding.txtName.setText(devices.get(0).getDevice().getName());
                                        binding.seekNotification.setProgress(devices.get(0).getNotification());
                                        binding.seekMusic.setProgress(devices.get(0).getSound());
                                        binding.seekRing.setProgress(devices.get(0).getRing());
                                        binding.seekCall.setProgress(devices.get(0).getCall());
                                        binding.seekAlarm.setProgress(devices.get(0).getAlarm());

                                        binding.txtRing.setText(devices.get(0).getRing() + "/15");
                                        binding.txtNotification.setText(devices.get(0).getNotification() + "/15");
                                        binding.txtMusic.setText(devices.get(0).getSound() + "/15");
                                        binding.txtCall.setText(devices.get(0).getCall() + "/15");
                                        binding.txtAlarm.setText(devices.get(0).getAlarm() + "/15");
                                        if (Constants.isConnected(devices.get(0).getDevice())) {
                                            binding.cardDevice.setStrokeColor(context.getResources().getColor(R.color.font3));
                                            binding.seekMusic.setEnabled(true);
                                            binding.seekRing.setEnabled(true);
                                            binding.seekNotification.setEnabled(true);
                                            binding.seekCall.setEnabled(true);
                                            binding.seekAlarm.setEnabled(true);
                                            visibility(true);
                                        } else {
                                            binding.cardDevice.setStrokeColor(context.getResources().getColor(R.color.stroke));
                                            binding.seekMusic.setEnabled(false);
                                            binding.seekRing.setEnabled(false);
                                            binding.seekNotification.setEnabled(false);
                                            binding.seekCall.setEnabled(false);
                                            binding.seekAlarm.setEnabled(false);
                                            visibility(false);
                                        }
                                    } else {
                                        binding.llAdd.setVisibility(View.VISIBLE);
                                        binding.llDevice.setVisibility(View.GONE);
                                    }
                                    pos = 0;
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.card_down:
                if (p != null) {
                    showDropDown(this, p);
                }
                break;

            case R.id.img_menu:
                showBottomSheet();
                break;
            case R.id.img_pro:
                startActivity(new Intent(context, PremiumActivity.class));
                break;
        }
    }


    /**
     * Records card_down's screen position each time focus changes. That runs after layout, when
     * getLocationOnScreen returns real coordinates.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int[] location = new int[2];
        binding.cardDown.getLocationOnScreen(location);
        p = new Point();
        p.x = location[0];
        p.y = location[1];
    }

    /**
     * Shows the device list popup 100 px right of and 50 px below card_down's top-left corner.
     * Being focusable and having a background drawable lets a tap outside the popup or the back
     * key close it.
     */
    private void showDropDown(Activity context, Point p) {
        dropDownPopUp = new PopupWindow(context);
        dropDownPopUp.setContentView(dropDownBinding.getRoot());
        dropDownPopUp.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        dropDownPopUp.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        dropDownPopUp.setFocusable(true);
        dropDownPopUp.setBackgroundDrawable(new BitmapDrawable());
        dropDownPopUp.showAtLocation(dropDownBinding.getRoot(), Gravity.NO_GRAVITY, p.x + 100, p.y + 50);
    }


    /**
     * Forwards the result to EasyPermissions, which reports back through onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // permission 1 resumes the discovery that available deferred on Android 12 and later;
        // permission 2 resumes the pairing chain.
        if (permission == 1) {
            binding.progress.setVisibility(View.VISIBLE);
            devices.addAll(Constants.StartDiscovery());
            adapter.notifyDataSetChanged();
            setUi();
        } else if (permission == 2) {
            CheckAvail();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial opens the app settings dialog, where the user can grant the permission from
        // system settings.
        new AppSettingsDialog.Builder(this).build().show();

    }

    /**
     * Returns false at the first permission not granted. The listener is only checked for null.
     * With a null listener or null perms the loop is skipped and the answer is true. Example: two
     * perms with the second one denied returns false after two checks.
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
     * Returns false in silent mode and true in any other mode, including vibrate. The value goes
     * into each new DeviceModel built in the receiver.
     */
    public boolean isMute() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT ? false : true;
    }


    @Override
    public void onBackPressed() {
        // On the first back press ever, it shows the rate dialog from Constants and records that
        // it was shown. Later, while no rating action is recorded and SplashActivity.isRate is
        // true, the feedback dialog appears. isRate is cleared first, so the next press in this
        // process exits.
        if (!AppPref.IsRateUs(this)) {
            SplashActivity.isRate = false;
            Constants.showDialog(this);
            AppPref.setRateUs(this, true);
        } else if (!AppPref.IsRateUsAction(this) && SplashActivity.isRate) {
            SplashActivity.isRate = false;
            showDialogAction(false);
        } else
            super.onBackPressed();

    }

    /**
     * Builds the library rating dialog. When feedback is submitted, it records the action in
     * AppPref, passes the text to Constants.EmailUs and writes shownever to the MyProject1
     * preferences.
     */
    private void showDialogAction(boolean isCancel) {
        SharedPreferences sharedpreferences = this.getApplicationContext().getSharedPreferences("MyProject1", Context.MODE_PRIVATE);

        RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .session(1)
                .title(Constants.title)
                .threshold(4)
                .icon(this.getResources().getDrawable(R.mipmap.ic_launcher))
                .titleTextColor(R.color.black)
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.white)
                .negativeButtonTextColor(R.color.white)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.ratingBarColor)
                .ratingBarBackgroundColor(R.color.ratingBarBackgroundColor)
                .playstoreUrl(Constants.playStoreUrl)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        AppPref.setRateUsAction(context, true);
                        Constants.EmailUs(feedback, context);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("shownever", true);
                        // commit writes synchronously, so the flag is stored before the callback
                        // returns.
                        editor.commit();

                    }
                }).build();


        ratingDialog.show();
        // With isCancel false, back and outside taps cannot dismiss the dialog. The setting is
        // applied after show.
        ratingDialog.setCancelable(isCancel);

    }


    @Override
    protected void onDestroy() {
        // Undoes the receiver registration from InitView and the observer registration from
        // onCreate.
        unregisterReceiver(this.mObjBlueToothReceiver);
        getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
        super.onDestroy();
    }


    /**
     * Menu sheet in which each option performs its action and then cancels the sheet. The pair
     * option repeats the card_pair permission path.
     */
    private void showBottomSheet() {
        BottomSheetDialog bottomDialog = new BottomSheetDialog(this);
        BottomSheetBinding card = BottomSheetBinding.inflate(LayoutInflater.from(this), null, false);
        bottomDialog.setContentView(card.getRoot());
        Window window = bottomDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            bottomDialog.getWindow().getAttributes().windowAnimations = R.style.BottomToDownTop;
        }
        bottomDialog.show();
        card.cardPair.setOnClickListener(view -> {
            if (!hasPermissions(MainActivity.this, Constants.PERMISSIONS)) {
                permission = 2;
                ActivityCompat.requestPermissions(MainActivity.this, Constants.PERMISSIONS, Constants.PERMISSION_ALL);

            } else {
                CheckAvail();
            }
            bottomDialog.cancel();
        });

        card.share.setOnClickListener(view -> {
            Constants.shareApp(this);
            bottomDialog.cancel();
        });


        card.policy.setOnClickListener(view -> {
            Constants.openUrl(this, Constants.PRIVACY_POLICY_URL);
            bottomDialog.cancel();
        });
        card.rate.setOnClickListener(view -> {
            Constants.showDialog(this);
            bottomDialog.cancel();
        });


        card.terms.setOnClickListener(view -> {
            Constants.openUrl(this, Constants.TERMS_OF_SERVICE_URL);
            bottomDialog.cancel();
        });


    }

    @Override
    protected void onPause() {
        try {
            // devices is saved on every pause so that slider changes persist. Any exception is
            // printed, and the pause still completes.
            AppPref.setList(context, devices);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }
}
