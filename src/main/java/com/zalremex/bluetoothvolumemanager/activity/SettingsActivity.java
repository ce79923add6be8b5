/*
 * Shows a device's name and address with five switches (notification, ring, call, alarm, music)
 * that edit a DeviceModel handed in through the launching intent under "model". Each switch
 * listener writes straight into that model, and a back press or a tap on the back view returns the
 * edited model and the incoming position as an OK result. A ringer-mode receiver, registered in
 * InitView and unregistered in onDestroy, unchecks and disables the notification and ring switches
 * while the ringer is silent or on vibrate, and enables them again in normal mode.
 */
package com.zalremex.bluetoothvolumemanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalremex.bluetoothvolumemanager.R;
import com.zalremex.bluetoothvolumemanager.baseclass.BetterActivityResult;
import com.zalremex.bluetoothvolumemanager.databinding.ActivitySettingsBinding;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    ActivitySettingsBinding binding;
    Context context;
    DeviceModel device;
    AudioManager audio;
    /**
     * registerActivityForResult is called from a field initializer, so it runs while the activity
     * is being constructed, before onCreate.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        context = this;
        // audio must be assigned before InitView, which reads the ringer mode from it.
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        InitView();
        setOnClick();
    }

    public boolean isMute() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        return volume == 0;
    }

    private void InitView() {
        if (getIntent().getExtras() != null) {
            device = getIntent().getParcelableExtra("model");
            // The position is only carried through and sent back in onBackPressed; it stays -1
            // when the intent has no "pos" extra.
            position = getIntent().getIntExtra("pos", -1);

            binding.txtAddress.setText(device.getDevice().getAddress());
            binding.txtName.setText(device.getDevice().getName());

        }

        final IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);

        // The receiver field is built by its initializer before onCreate, so it is non-null here;
        // each onCreate adds one registration that onDestroy removes.
        registerReceiver(receiver, filter);


        // The switches are set before any listener is attached, so these calls do not write back
        // into the model.
        binding.switchNotification.setChecked(device.isNotification());
        binding.switchRing.setChecked(device.isRing());
        binding.switchCall.setChecked(device.isCall());
        binding.switchAlarm.setChecked(device.isAlarm());
        binding.switchMusic.setChecked(device.isMusic());
        // The silent branch therefore clears notification and ring in the model directly; only
        // silent is checked here, while vibrate is handled once a mode-change broadcast arrives.
        if (audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            device.setNotification(false);
            device.setRing(false);
            binding.switchNotification.setChecked(false);
            binding.switchRing.setChecked(false);
            binding.switchNotification.setEnabled(false);
            binding.switchRing.setEnabled(false);
        } else {
            binding.switchNotification.setEnabled(true);
            binding.switchRing.setEnabled(true);
        }
        // Each listener copies the new checked state into the matching model field as soon as it
        // changes; the model reaches the caller only through the result set in onBackPressed.
        binding.switchMusic.setOnCheckedChangeListener((compoundButton, b) -> {
            device.setMusic(b);
        });
        binding.switchAlarm.setOnCheckedChangeListener((compoundButton, b) -> {
            device.setAlarm(b);
        });
        binding.switchCall.setOnCheckedChangeListener((compoundButton, b) -> {
            device.setCall(b);
        });
        binding.switchNotification.setOnCheckedChangeListener((compoundButton, b) -> {
            device.setNotification(b);
        });
        binding.switchRing.setOnCheckedChangeListener((compoundButton, b) -> {
            device.setRing(b);
        });
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)) {
                Log.d("MODE_CHANGED_ACTION", "onReceive: RINGER_MODE_CHANGED_ACTION called");
                // The mode is read from the audio service, not from the broadcast's extras.
                final int ringerMode = ((AudioManager) getSystemService(AUDIO_SERVICE)).getRingerMode();
                // Normal mode re-enables the switches and the model, and does not re-check them.
                // Silent and vibrate uncheck them, and the attached listeners clear the model too.
                // Any other mode leaves the switches unchanged.
                switch (ringerMode) {
                    case AudioManager.RINGER_MODE_NORMAL:
                        device.setEnable(true);
                        binding.switchNotification.setEnabled(true);
                        binding.switchRing.setEnabled(true);
                        break;
                    case AudioManager.RINGER_MODE_SILENT:
                    case AudioManager.RINGER_MODE_VIBRATE:
                        device.setEnable(false);
                        binding.switchRing.setChecked(false);
                        binding.switchNotification.setChecked(false);
                        binding.switchNotification.setEnabled(false);
                        binding.switchRing.setEnabled(false);
                        break;
                }
            }
        }
    };

    private void setOnClick() {
        binding.back.setOnClickListener(this);
    }

    int index = -1;
    int position = -1;

    @Override
    public void onBackPressed() {

        // The extras go out under "model" and "position", while the position arrived under "pos",
        // so the caller must read the new key.
        Intent intent = new Intent();
        intent.putExtra("model", device);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the back view is given this listener, in setOnClick.
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }


}
