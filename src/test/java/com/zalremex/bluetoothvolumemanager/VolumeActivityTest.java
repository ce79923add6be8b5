/*
 * Robolectric tests of VolumeActivity, reached from MainActivity's control card, and of
 * SettingsActivity, reached from a row's gear. Setup bonds two headphone devices, of which only
 * "Phones" is connected. It installs a real BluetoothA2dp whose binder service is a dynamic proxy
 * that logs each call into a2dpCalls, and a shadow BluetoothHeadset. The adapter shadow counts how
 * many profile proxies are open. Helpers lay the RecyclerView out and identify rows by their mac
 * text, so order asserts follow on-screen order. Sliders are moved with setProgress, and results
 * go back through receiveResult to the same activities that asked for them.
 */
package com.zalremex.bluetoothvolumemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.IBluetoothA2dp;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalremex.bluetoothvolumemanager.activity.MainActivity;
import com.zalremex.bluetoothvolumemanager.activity.SettingsActivity;
import com.zalremex.bluetoothvolumemanager.activity.VolumeActivity;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;
import com.zalremex.bluetoothvolumemanager.utils.AppPref;
import com.zalremex.bluetoothvolumemanager.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Every test in the class runs with ProxyServingAdapter in place of the default adapter shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VolumeActivityTest.ProxyServingAdapter.class)
public class VolumeActivityTest {
    static final String PHONES = "00:11:22:33:44:55", SPEAKER = "00:11:22:33:44:66", BUDS = "00:11:22:33:44:77";

    Application app;
    BluetoothAdapter adapter;
    AudioManager audio;
    BluetoothDevice phones, speaker;
    BluetoothHeadset headset;
    BluetoothA2dp a2dp;
    /** What the A2DP service was asked, as "connect MAC" / "disconnect MAC". */
    final List<String> a2dpCalls = new ArrayList<>();
    MainActivity main;
    /**
     * Kept so results can be delivered back against the exact intents Main and VolumeActivity
     * started.
     */
    Intent toVolume, toSettings;
    ActivityController<VolumeActivity> volumeController;
    VolumeActivity volume;

    /** As the system does, serves a proxy on every request, even after one was closed; counts the open ones. */
    @Implements(BluetoothAdapter.class)
    public static class ProxyServingAdapter extends ShadowBluetoothAdapter {
        /**
         * Goes up by one per getProfileProxy and down by one per close with a non-null proxy. For
         * example, two served and one closed leaves 1.
         */
        int open;

        @Implementation
        @Override
        protected boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
            // Counted before the call to the default shadow, which delivers the proxy registered
            // for that profile in setUp.
            open++;
            return super.getProfileProxy(context, listener, profile);
        }

        @Implementation
        @Override
        protected void closeProfileProxy(int profile, BluetoothProfile proxy) {
            if (proxy != null) open--;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPref.setIsTermsAccept(app, true);
        shadowOf(app).grantPermissions(Constants.PERMISSIONS);
        // Both permission sets are granted, so neither screen stops at a permission request in
        // these tests.
        shadowOf(app).grantPermissions(Constants.PERMISSIONS1);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        phones = device(PHONES, "Phones", true);
        speaker = device(SPEAKER, "Speaker", false);
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(phones, speaker)));
        headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        // BluetoothA2dp has no public constructor, so it is built by reflection. Its mService is
        // then replaced so that connect and disconnect reach the recording proxy.
        a2dp = ReflectionHelpers.callConstructor(BluetoothA2dp.class,
                ClassParameter.from(Context.class, app), ClassParameter.from(BluetoothAdapter.class, adapter));
        ReflectionHelpers.setField(a2dp, "mService", Proxy.newProxyInstance(IBluetoothA2dp.class.getClassLoader(),
                new Class<?>[]{IBluetoothA2dp.class}, (proxy, method, args) -> {
                    // Logs the method name and the first argument's address, e.g. "connect
                    // 00:11:22:33:44:66", and answers true.
                    a2dpCalls.add(method.getName() + " " + ((BluetoothDevice) args[0]).getAddress());
                    return true;
                }));
        // Registered for both profiles, so each getProfileProxy request gets these same objects
        // back.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starts in normal mode, so ring and notification rows depend only on the saved flags
        // until a test changes the ringer.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Builds a bonded headphone device. The connected flag sets its starting state, which decides
     * whether its row offers Connect or Disconnect.
     */
    private BluetoothDevice device(String mac, String name, boolean connected) {
        BluetoothDevice d = adapter.getRemoteDevice(mac);
        shadowOf(d).setName(name);
        shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES)));
        shadowOf(d).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(d).setConnected(connected);
        return d;
    }

    /** MainActivity as a person starts it, then its control card, then the VolumeActivity it asks for. */
    private VolumeActivity openVolume() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card_control).performClick();
        toVolume = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(VolumeActivity.class.getName(), toVolume.getComponent().getClassName());
        // The controller is kept so tests can drive pause, resume and destroy later.
        volumeController = Robolectric.buildActivity(VolumeActivity.class, toVolume).setup();
        volume = volumeController.get();
        return volume;
    }

    /**
     * Runs queued looper work, then lays the list out at 1080 by 6000 so every row is a child
     * view.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = volume.findViewById(R.id.rv_device);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
    }

    /** The mac ids of the rows, top to bottom. */
    private List<String> rows() {
        idle();
        RecyclerView rv = volume.findViewById(R.id.rv_device);
        List<String> macs = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            macs.add(((TextView) rv.getChildAt(i).findViewById(R.id.mac)).getText().toString());
        }
        return macs;
    }

    private View row(String mac) {
        // Returns null when no row shows that mac, so vis, slide and connectText must only be used
        // for macs that are present.
        int i = rows().indexOf(mac);
        return i == -1 ? null : ((RecyclerView) volume.findViewById(R.id.rv_device)).getChildAt(i);
    }

    private int vis(String mac, int id) {
        return row(mac).findViewById(id).getVisibility();
    }

    /**
     * setProgress notifies the bar's change listener, which is the path the asserts on stream
     * volumes and saved levels go through.
     */
    private void slide(String mac, int id, int level) {
        ((SeekBar) row(mac).findViewById(id)).setProgress(level);
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    private void adapterState(int state) {
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
    }

    private void bond(BluetoothDevice d) {
        broadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
    }

    private String connectText(String mac) {
        return ((TextView) row(mac).findViewById(R.id.txt_connect)).getText().toString();
    }

    private void ringer(int mode) {
        // Sets the mode and then sends the broadcast the screens listen for, so both the
        // AudioManager state and the receivers agree.
        audio.setRingerMode(mode);
        broadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
    }

    private DeviceModel saved(String mac) {
        List<DeviceModel> list = AppPref.getList(app);
        // Unlike the PairActivityTest helper, this returns null for a missing mac instead of
        // throwing.
        int i = list.indexOf(new DeviceModel(mac));
        return i == -1 ? null : list.get(i);
    }

    /** A list saved by an earlier session, with ring and notification switched on for the phones. */
    private void savedRingAndNotification() {
        AppPref.setList(app, new ArrayList<>(Arrays.asList(
                new DeviceModel(null, true, true, true, true, true, true, 2, 2, 2, 2, 2, true, PHONES))));
    }

    /** The gear of that row, then the SettingsActivity it asks for. */
    private SettingsActivity openSettings(String mac) {
        row(mac).findViewById(R.id.card_setting).performClick();
        toSettings = shadowOf(volume).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
    }

    /** The intent as the system hands it to another activity: a copy, not the sender's own model. */
    private static Intent parceled(Intent intent) {
        // Writes the intent and rewinds to position 0 before reading, because createFromParcel
        // reads from the current position.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    // Job 14: one row per device; each slider sets its stream and that device's saved level.
    @Test
    public void slidersSetStreamsAndSaveTheDeviceLevels() {
        openVolume();
        // Compared as sets, because this check does not depend on row order.
        assertEquals(new LinkedHashSet<>(Arrays.asList(PHONES, SPEAKER)), new LinkedHashSet<>(rows()));
        assertEquals(View.VISIBLE, vis(PHONES, R.id.llMusic));
        assertEquals(View.GONE, vis(PHONES, R.id.llRing));
        assertEquals(View.GONE, vis(PHONES, R.id.llNotification));

        int[] seeks = {R.id.seek_music, R.id.seek_alarm, R.id.seek_call, R.id.seek_notification, R.id.seek_ring};
        int[] streams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_VOICE_CALL,
                AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING};
        // Paired by index with seeks and streams, so ring gets 2 and music 3. The saved entry must
        // then read 3, 4, 5, 6, 2 in the order sound, alarm, call, notification, ring.
        int[] levels = {3, 4, 5, 6, 2};
        for (int i = 0; i < seeks.length; i++) {
            slide(PHONES, seeks[i], levels[i]);
            assertEquals(levels[i], audio.getStreamVolume(streams[i]));
        }
        DeviceModel s = saved(PHONES);
        assertEquals(Arrays.toString(levels), Arrays.toString(new int[]{
                s.getSound(), s.getAlarm(), s.getCall(), s.getNotification(), s.getRing()}));

        // A new start shows the saved levels.
        openVolume();
        assertEquals(3, ((SeekBar) row(PHONES).findViewById(R.id.seek_music)).getProgress());
        assertEquals(5, ((SeekBar) row(PHONES).findViewById(R.id.seek_call)).getProgress());
    }

    // Job 15: connect card, delete dialog (cancel, delete), and on resume both profiles.
    @Test
    public void connectCardConnectsAndDeleteDisconnectsBothProfiles() {
        openVolume();
        // Clears calls made while the screen opened, so the assert sees only the click's connect.
        a2dpCalls.clear();
        assertEquals("Connect", connectText(SPEAKER));
        row(SPEAKER).findViewById(R.id.card_connect).performClick();
        assertEquals(Arrays.asList("connect " + SPEAKER), a2dpCalls);
        // The same click is expected to connect Speaker on the headset profile as well.
        assertTrue(headset.getConnectedDevices().contains(speaker));

        // Phones is made connected on the headset too, so the delete path must disconnect it from
        // both profiles.
        shadowOf(headset).addConnectedDevice(phones);
        row(PHONES).findViewById(R.id.card_connect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and leaves the headset connection in place.
        assertTrue(headset.getConnectedDevices().contains(phones));

        row(PHONES).findViewById(R.id.card_connect).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a2dpCalls.contains("disconnect " + PHONES));
        assertFalse(headset.getConnectedDevices().contains(phones));
        // The progress view is expected to be hidden once the disconnect has been handled.
        assertEquals(View.GONE, volume.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void onResumeConnectsReportedDevicesOnBothProfiles() {
        // Each device starts connected on one profile only. Opening the screen is expected to
        // connect each on the other profile: Phones on A2DP, Speaker on the headset.
        shadowOf(headset).addConnectedDevice(phones);
        shadowOf(a2dp).addDevice(speaker, BluetoothProfile.STATE_CONNECTED);
        openVolume();
        assertTrue(a2dpCalls.contains("connect " + PHONES));
        assertTrue(headset.getConnectedDevices().contains(speaker));

        // Only the two proxies kept for disconnecting stay open across resumes, and none after destroy.
        ProxyServingAdapter system = (ProxyServingAdapter) shadowOf(adapter);
        volumeController.pause().resume();
        // After a pause and resume only two proxies remain open, so proxies taken while resuming
        // must have been closed.
        assertEquals(2, system.open);
        volumeController.pause().stop().destroy();
        assertEquals(0, system.open);
    }

    @Test
    public void connectionAndBondBroadcastsUpdateTheRows() {
        openVolume();
        // The device state is changed before the broadcast, because the screen reads the
        // connection from the device itself.
        shadowOf(phones).setConnected(false);
        broadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, phones));
        assertEquals("Connect", connectText(PHONES));
        assertEquals(View.GONE, vis(PHONES, R.id.card_setting));

        shadowOf(speaker).setConnected(true);
        broadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, speaker));
        // A newly connected device moves to the top row and offers Disconnect.
        assertEquals(Arrays.asList(SPEAKER, PHONES), rows());
        assertEquals("Disconnect", connectText(SPEAKER));

        // Unbonding removes the row. A new bond adds its device at the top, ahead of Phones.
        shadowOf(speaker).setBondState(BluetoothDevice.BOND_NONE);
        bond(speaker);
        assertEquals(Arrays.asList(PHONES), rows());

        BluetoothDevice buds = device(BUDS, "Buds", true);
        bond(buds);
        assertEquals(Arrays.asList(BUDS, PHONES), rows());

        // Unpaired down to an empty list, back gives no result.
        for (BluetoothDevice d : Arrays.asList(buds, phones)) {
            shadowOf(d).setBondState(BluetoothDevice.BOND_NONE);
            bond(d);
        }
        assertTrue(rows().isEmpty());
        // With no rows left, back finishes with RESULT_CANCELED and no result intent.
        volume.findViewById(R.id.back).performClick();
        assertTrue(volume.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(volume).getResultCode());
        assertNull(shadowOf(volume).getResultIntent());
    }

    // Job 16: the gear opens SettingsActivity; its model replaces the row; back gives Main the list.
    @Test
    public void gearEditsTheRowAndBackReturnsTheListToMain() {
        openVolume();
        SettingsActivity settings = openSettings(PHONES);
        // The request carries the row index as "pos", while the result uses the key "position".
        // Both must equal the row's current index.
        assertEquals(rows().indexOf(PHONES), toSettings.getIntExtra("pos", -1));
        assertEquals(PHONES, ((DeviceModel) toSettings.getParcelableExtra("model")).getMacId());
        settings.findViewById(R.id.switch_ring).performClick();
        settings.onBackPressed();
        // Delivering the settings result replaces the row's model, so the ring area turned on
        // there becomes visible in the row.
        shadowOf(volume).receiveResult(toSettings, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        assertEquals(View.VISIBLE, vis(PHONES, R.id.llRing));

        // Music on the first row is set to 2, and Main is expected to show that level once it
        // receives the returned list.
        slide(rows().get(0), R.id.seek_music, 2);
        volume.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(volume).getResultCode());
        Intent result = shadowOf(volume).getResultIntent();
        ArrayList<DeviceModel> list = result.getParcelableArrayListExtra("list");
        // The returned list must be in the same order as the rows on screen.
        assertEquals(rows(), Arrays.asList(list.get(0).getMacId(), list.get(1).getMacId()));
        shadowOf(main).receiveResult(toVolume, Activity.RESULT_OK, result);
        assertEquals(2, ((SeekBar) main.findViewById(R.id.seek_music)).getProgress());
    }

    @Test
    public void bluetoothOffShowsTheEmptyStateAndOnRescans() {
        openVolume();
        // The state broadcast alone drives the screen; the enabled flag is set first so any check
        // of the adapter agrees with it.
        shadowOf(adapter).setEnabled(false);
        adapterState(BluetoothAdapter.STATE_OFF);
        assertEquals(View.GONE, volume.findViewById(R.id.rv_device).getVisibility());
        assertEquals(View.VISIBLE, volume.findViewById(R.id.noData).getVisibility());
        assertEquals(View.VISIBLE, volume.findViewById(R.id.card_on).getVisibility());

        volume.findViewById(R.id.card_on).performClick();
        Intent ask = shadowOf(volume).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(adapter).setEnabled(true);
        // A RESULT_OK answer with no data is enough for the screen to report the adapter as
        // enabled.
        shadowOf(volume).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals("Bluetooth enabled", ShadowToast.getTextOfLatestToast());

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, STATE_ON shows a dialog instead of scanning; its ok button opens the
        // location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        adapterState(BluetoothAdapter.STATE_ON);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(volume).getNextStartedActivityForResult().intent.getAction());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS back on and only Speaker bonded, the next STATE_ON must read the bonded set
        // again and show just that one row.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(speaker)));
        adapterState(BluetoothAdapter.STATE_ON);
        assertEquals(View.VISIBLE, volume.findViewById(R.id.rv_device).getVisibility());
        assertEquals(View.GONE, volume.findViewById(R.id.noData).getVisibility());
        assertEquals(Arrays.asList(SPEAKER), rows());
    }

    // Rule: setPref replaces the device's entry by mac id, or adds it.
    @Test
    public void setPrefReplacesTheEntryByMacIdOrAddsIt() {
        openVolume();
        // Recorded first, to prove that changes to Phones leave Speaker's entry alone.
        int speakerSound = saved(SPEAKER).getSound();
        slide(PHONES, R.id.seek_music, 2);
        slide(PHONES, R.id.seek_music, 5);
        // Two slides on the same device replace its entry: the list still has 2 entries and keeps
        // the last value, 5.
        assertEquals(2, AppPref.getList(app).size());
        assertEquals(5, saved(PHONES).getSound());
        assertEquals(speakerSound, saved(SPEAKER).getSound());

        // A newly bonded device with no entry gets one added on its first slide, so the list grows
        // to 3.
        bond(device(BUDS, "Buds", true));
        slide(BUDS, R.id.seek_alarm, 1);
        assertEquals(3, AppPref.getList(app).size());
        assertEquals(1, saved(BUDS).getAlarm());
    }

    // Rule: notification and ring show and change only while the device is enabled (ringer normal).
    @Test
    public void ringAndNotificationNeedTheDeviceEnabled() {
        savedRingAndNotification();
        openVolume();
        assertEquals(View.VISIBLE, vis(PHONES, R.id.llRing));
        // In both quiet modes the ring and notification rows hide. Slides on those bars change
        // neither the ring stream nor the saved values, which stay at 2.
        for (int mode : new int[]{AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE}) {
            ringer(mode);
            assertEquals(View.GONE, vis(PHONES, R.id.llRing));
            assertEquals(View.GONE, vis(PHONES, R.id.llNotification));
            int before = audio.getStreamVolume(AudioManager.STREAM_RING);
            slide(PHONES, R.id.seek_ring, 6);
            slide(PHONES, R.id.seek_notification, 6);
            assertEquals(before, audio.getStreamVolume(AudioManager.STREAM_RING));
            assertEquals(2, saved(PHONES).getRing());
            assertEquals(2, saved(PHONES).getNotification());
        }
        // Back in normal mode the rows show again, and a ring slide sets both the stream and the
        // saved level to 4.
        ringer(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(View.VISIBLE, vis(PHONES, R.id.llNotification));
        slide(PHONES, R.id.seek_ring, 4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(4, saved(PHONES).getRing());
    }

    // Job 17: the settings screen shows the device, its switches set the flags, back returns it.
    @Test
    public void settingsSwitchesSetTheFlagsAndBackReturnsTheModel() {
        openVolume();
        SettingsActivity settings = openSettings(PHONES);
        assertEquals("Phones", ((TextView) settings.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(PHONES, ((TextView) settings.findViewById(R.id.txt_address)).getText().toString());
        int[] switches = {R.id.switch_music, R.id.switch_alarm, R.id.switch_call, R.id.switch_notification, R.id.switch_ring};
        // Starting flags for Phones with no saved list. One click on each switch inverts them,
        // giving the result "false false false true true".
        boolean[] was = {true, true, true, false, false};
        for (int i = 0; i < switches.length; i++) {
            CompoundButton sw = settings.findViewById(switches[i]);
            assertEquals(was[i], sw.isChecked());
            sw.performClick();
        }
        settings.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals(rows().indexOf(PHONES), result.getIntExtra("position", -1));
        DeviceModel m = result.getParcelableExtra("model");
        assertEquals(PHONES, m.getMacId());
        assertEquals("false false false true true", m.isMusic() + " " + m.isAlarm() + " " + m.isCall() + " "
                + m.isNotification() + " " + m.isRing());
    }

    // Rule: silent or vibrate clears and disables ring and notification; normal enables them again.
    @Test
    public void settingsClearRingAndNotificationWhileTheRingerIsQuiet() {
        savedRingAndNotification();
        // Silent before either screen opens, so SettingsActivity starts with ring and notification
        // unchecked and disabled even though the saved flags are on.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        openVolume();
        SettingsActivity settings = openSettings(PHONES);
        CompoundButton ring = settings.findViewById(R.id.switch_ring), note = settings.findViewById(R.id.switch_notification);
        assertFalse(ring.isChecked() || ring.isEnabled() || note.isChecked() || note.isEnabled());

        ringer(AudioManager.RINGER_MODE_NORMAL);
        assertTrue(ring.isEnabled() && note.isEnabled());
        // Normal mode only re-enables the switches; the clicks turn both on, and vibrate then
        // clears and disables them again.
        ring.performClick();
        note.performClick();
        ringer(AudioManager.RINGER_MODE_VIBRATE);
        assertFalse(ring.isChecked() || ring.isEnabled() || note.isChecked() || note.isEnabled());
        settings.onBackPressed();
        DeviceModel m = shadowOf(settings).getResultIntent().getParcelableExtra("model");
        // The returned model carries the cleared flags, not the values the user had checked.
        assertFalse(m.isRing() || m.isNotification());

        // Back to normal while the screen is open: the returned model is enabled again and shows ring.
        row(PHONES).findViewById(R.id.card_setting).performClick();
        toSettings = shadowOf(volume).getNextStartedActivityForResult().intent;
        settings = Robolectric.buildActivity(SettingsActivity.class, parceled(toSettings)).setup().get();
        // Going quiet and back to normal while the screen is open re-enables ring, so the click
        // turns it on and the row shows it after the result.
        ringer(AudioManager.RINGER_MODE_VIBRATE);
        ringer(AudioManager.RINGER_MODE_NORMAL);
        settings.findViewById(R.id.switch_ring).performClick();
        settings.onBackPressed();
        shadowOf(volume).receiveResult(toSettings, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        assertEquals(View.VISIBLE, vis(PHONES, R.id.llRing));
    }
}
