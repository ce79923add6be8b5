package com.zalremex.bluetoothvolumemanager;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalremex.bluetoothvolumemanager.activity.MainActivity;
import com.zalremex.bluetoothvolumemanager.activity.PairActivity;
import com.zalremex.bluetoothvolumemanager.activity.PremiumActivity;
import com.zalremex.bluetoothvolumemanager.activity.SplashActivity;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/**
 * Drives MainActivity under Robolectric with shadowed Bluetooth, audio, location and permission
 * state. Each test checks both the screen and the device list the activity saves to AppPref when
 * paused. Every test starts from setUp's state, reshapes it, then calls start(). Events arrive as
 * broadcasts or as results delivered through the activity's shadow. The main looper is idled after
 * each event so queued work runs before the asserts. Level lists are always compared in STREAMS
 * order, whether they come from levels(), header() or streams().
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These are four distinct MAC strings; the app matches saved entries to bonded devices by this
     * key, not by list position.
     */
    private static final String A = "00:11:22:33:44:55", B = "00:11:22:33:44:66", C = "00:11:22:33:44:77", D = "00:11:22:33:44:88";
    // music, alarm, call, notification, ring: the order of every level list below
    private static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM,
            AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING};
    /**
     * Each pair is a slider id and its label id, in the same row order as STREAMS, so index i in
     * either array names one stream.
     */
    private static final int[][] SLIDERS = {{R.id.seek_music, R.id.txt_music}, {R.id.seek_alarm, R.id.txt_alarm},
            {R.id.seek_call, R.id.txt_call}, {R.id.seek_notification, R.id.txt_notification}, {R.id.seek_ring, R.id.txt_ring}};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadowed default adapter; its enabled flag and bonded set are what the activity sees.
     */
    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    /**
     * Set by start(). savedOnPause and the result deliveries go through it, so every test must
     * start before calling them.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        AppPref.setIsTermsAccept(app, true); // so the splash opens MainActivity, as start() does
        // Both permission sets are granted, so no prompt appears unless a test denies one again.
        shadowOf(app).grantPermissions(Constants.PERMISSIONS);
        shadowOf(app).grantPermissions(Constants.PERMISSIONS1);
        shadowOf(bluetooth).setEnabled(true);
        // With no arguments this empties the bonded set, so each test sees only the devices it
        // bonds itself.
        bonded();
        // GPS is on, so pairing passes its location check unless a test turns it off.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // In STREAMS order this gives music 9, alarm 5, call 2, notification 3 and ring 4.
        volumes(9, 5, 2, 3, 4); // today's
    }

    /**
     * Takes exactly five levels in STREAMS order; fewer throws ArrayIndexOutOfBoundsException.
     * Flag 0 asks for no UI or sound.
     */
    private void volumes(int... levels) {
        for (int i = 0; i < 5; i++) {
            audio.setStreamVolume(STREAMS[i], levels[i], 0);
        }
    }

    /**
     * Reads the live stream levels in STREAMS order, for comparison with levels() of a saved
     * model.
     */
    private List<Integer> streams() { return Arrays.stream(STREAMS).map(audio::getStreamVolume).boxed().collect(Collectors.toList()); }

    /**
     * The headphones code has the audio/video major class, which is the class
     * Constants.StartDiscovery keeps. The device is marked bonded, and connected as given.
     */
    private BluetoothDevice device(String mac, String name, boolean connected) {
        BluetoothDevice device = bluetooth.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // BluetoothClass has no public constructor, so reflection builds one from the device class
        // code.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES)));
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setConnected(connected);
        return device;
    }

    /**
     * A LinkedHashSet keeps the argument order. The tests rely on this when they expect list order
     * such as A then B.
     */
    private void bonded(BluetoothDevice... devices) { shadowOf(bluetooth).setBondedDevices(new LinkedHashSet<>(asList(devices))); }

    private void broadcast(Intent intent) {
        // Receivers run on the main looper, so idling lets them finish before the caller asserts.
        app.sendBroadcast(intent);
        idle();
    }

    private void deviceEvent(String action, BluetoothDevice device) { broadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device)); }

    private void unbond(BluetoothDevice device) {
        // The bond state is set before the broadcast, so the device already reports BOND_NONE when
        // the event is handled.
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        deviceEvent(BluetoothDevice.ACTION_BOND_STATE_CHANGED, device);
    }

    private void adapterState(int state) {
        // The adapter's enabled flag is set to match the broadcast state, so an isEnabled check
        // made while handling the event agrees with it.
        shadowOf(bluetooth).setEnabled(state == BluetoothAdapter.STATE_ON);
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
    }

    private void outsideMusic(int level) {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
        // This notifies observers of the music speaker volume setting URI, then idles so their
        // callbacks run.
        app.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null);
        idle();
    }

    /**
     * Runs the tasks already due on the paused main looper without advancing its clock.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    // a shown window gets focus, which Robolectric leaves to the test
    private void start() {
        // setup() runs create through resume and visible; windowFocusChanged then reports the
        // focus.
        controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        main = controller.get();
        // Work the activity posted during start-up completes before the test looks.
        idle();
    }

    private void answerPermissions(String[] expected, int result) {
        // A permission request shows up as an activity started for result, recorded by the shadow,
        // so it can be checked and then answered.
        Intent asked = nextForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        assertEquals(asList(expected), asList(asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        int[] results = new int[expected.length];
        Arrays.fill(results, result);
        // Granting before delivering the result keeps later checkSelfPermission calls in line with
        // it. A denial leaves the granted set unchanged.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(expected);
        }
        // The result carries the names and one grant code per name, all equal to result.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                expected).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    /**
     * The cast to T is unchecked; a wrong view type fails only where the caller assigns it.
     */
    private <T extends View> T view(int id) { return main.findViewById(id); }

    private String text(int id) { return ((TextView) view(id)).getText().toString(); }

    private boolean shown(int id) { return view(id).getVisibility() == View.VISIBLE; }

    /** The device card, or else the add prompt, shows. */
    private boolean listShown() {
        // Exactly one of the prompt and the card must be visible; both or neither fails the test.
        assertTrue(shown(R.id.llAdd) != shown(R.id.llDevice));
        return shown(R.id.llDevice);
    }

    /**
     * setProgress calls the change listener with fromUser false, and the tests rely on the app
     * acting on such moves.
     */
    private void slide(int id, int level) { ((SeekBar) view(id)).setProgress(level); }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** The header's levels, each slider agreeing with its label. */
    private List<Integer> header() {
        List<Integer> levels = new ArrayList<>();
        for (int[] slider : SLIDERS) {
            levels.add(((SeekBar) view(slider[0])).getProgress());
            // Each label must read level over 15, so progress 11 shows "11/15".
            assertEquals(levels.get(levels.size() - 1) + "/15", text(slider[1]));
        }
        return levels;
    }

    private boolean slidersEnabled() {
        // Any mix of enabled and disabled sliders fails, so the result stands for all five.
        long enabled = Arrays.stream(SLIDERS).filter(slider -> view(slider[0]).isEnabled()).count();
        assertTrue("all five alike", enabled == 0 || enabled == 5);
        return enabled == 5;
    }

    /**
     * Puts a model's getters in STREAMS order; the music level is getSound.
     */
    private static List<Integer> levels(DeviceModel m) { return asList(m.getSound(), m.getAlarm(), m.getCall(), m.getNotification(), m.getRing()); }

    /**
     * Returns the flags in the same order as the levels.
     */
    private static List<Boolean> flags(DeviceModel m) { return asList(m.isMusic(), m.isAlarm(), m.isCall(), m.isNotification(), m.isRing()); }

    /**
     * Levels come in STREAMS order and are moved to the constructor's order: alarm, notification,
     * sound, call, ring. For example, 11, 6, 5, 4, 3 gives sound 11, alarm 6, call 5, notification
     * 4 and ring 3.
     */
    private static DeviceModel model(BluetoothDevice device, String mac, boolean connected, int... l) {
        return new DeviceModel(device, connected, true, false, false, true, true, l[1], l[3], l[0], l[2], l[4], true, mac);
    }

    /** The list as the app saves it on leaving the foreground. */
    private List<DeviceModel> savedOnPause() {
        List<DeviceModel> saved = AppPref.getList(controller.pause().get());
        // The test resumes at once so that later clicks and broadcasts reach a resumed activity.
        controller.resume();
        return saved;
    }

    private static List<String> macs(List<DeviceModel> models) { return models.stream().map(DeviceModel::getMacId).collect(Collectors.toList()); }

    private Intent nextForResult() {
        // This consumes the next recorded start-for-result and returns null when there is none
        // left.
        IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    /**
     * Consumes the next plain start, so each check reads a start made after the previous one.
     */
    private Intent started() { return shadowOf(main).getNextStartedActivity(); }

    private static String target(Intent intent) { return intent.getComponent().getClassName(); }

    /**
     * "list" is the extra both result intents use here, and the key the VolumeActivity intent
     * carries.
     */
    private static Intent listResult(DeviceModel... models) { return new Intent().putParcelableArrayListExtra("list", new ArrayList<>(asList(models))); }

    private void menuItem(int id) {
        click(R.id.img_menu);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The menu must open as a bottom sheet, and the clicked item must also dismiss it.
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.findViewById(id).performClick();
        idle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void afterTheBluetoothPermissionsTheListMergesSavedLevelsByMacAndShowsDeviceZero() {
        // Its flags and levels differ from a fresh device's, so seeing them after the merge proves
        // the saved entry was used.
        DeviceModel savedA = new DeviceModel(null, false, false, true, true, false, false, 6, 1, 11, 3, 2, true, A);
        AppPref.setList(app, asList(model(null, C, false, 1, 1, 1, 1, 1), savedA)); // matched by mac, not place
        bonded(device(A, "Buds", true), device(B, "Speaker", false));
        // With the connect and scan permissions denied, start shows the add prompt and asks for
        // PERMISSIONS1.
        shadowOf(app).denyPermissions(Constants.PERMISSIONS1);
        start();
        assertFalse(listShown());
        answerPermissions(Constants.PERMISSIONS1, PackageManager.PERMISSION_GRANTED);

        List<DeviceModel> list = savedOnPause();
        // C was saved but is not bonded, so it is dropped; the order follows the bonded set.
        assertEquals(asList(A, B), macs(list));
        DeviceModel a = list.get(0), b = list.get(1);
        assertTrue(a.isConnected() && !b.isConnected());
        // savedA's constructor gave alarm 6, notification 1, sound 11, call 3 and ring 2, which
        // read back in STREAMS order as below.
        assertEquals(asList(11, 6, 3, 1, 2), levels(a));
        assertEquals(asList(false, false, false, true, true), flags(a));
        assertEquals(asList(9, 5, 2, 3, 4), levels(b)); // today's stream volumes

        assertTrue(listShown());
        // The header shows device 0, the connected Buds.
        assertEquals("Buds", text(R.id.txt_name));
        assertEquals(asList(11, 6, 3, 1, 2), header());
        assertTrue(slidersEnabled());
    }

    /** Opens the drop-down, picks a row and returns the names it listed. */
    private List<String> pick(int row) {
        // The popup's RecyclerView gets no layout pass in the test, so it is measured and laid out
        // at 600 px wide to create the rows read below.
        click(R.id.card_down);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_device);
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 600, 1000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        // getChildAt returns null for a row that was not laid out, so a bad index fails with a
        // NullPointerException.
        rows.getChildAt(row).findViewById(R.id.llTop).performClick();
        idle();
        assertFalse(popup.isShowing());
        return names;
    }

    /** After a pick, the sliders act on device 0 again whenever the header goes back to it. */
    @Test
    public void dropDownShowsThePickedDeviceUntilTheListIsRebuiltOrShrinks() {
        // Saved levels are 11, 6, 5, 4, 3 for A and all 2 for B.
        AppPref.setList(app, asList(model(null, A, false, 11, 6, 5, 4, 3), model(null, B, false, 2, 2, 2, 2, 2)));
        BluetoothDevice b = device(B, "Speaker", false);
        bonded(device(A, "Buds", true), b);
        start();
        assertEquals(asList("Buds", "Speaker"), pick(1));
        assertEquals("Speaker", text(R.id.txt_name));
        assertEquals(asList(2, 2, 2, 2, 2), header());
        // Speaker is not connected, so the header shows its levels with the sliders disabled.
        assertFalse(slidersEnabled());

        // Turning the adapter off and on rebuilds the list, and the header returns to device 0
        // while B's saved levels survive.
        adapterState(BluetoothAdapter.STATE_OFF);
        adapterState(BluetoothAdapter.STATE_ON);
        assertEquals("Buds", text(R.id.txt_name));
        assertEquals(asList(11, 6, 5, 4, 3), header());
        assertEquals(asList(2, 2, 2, 2, 2), levels(savedOnPause().get(1)));

        pick(1);
        // Unbonding the picked device shrinks the list, and the header falls back to device 0.
        unbond(b);
        assertEquals(asList(11, 6, 5, 4, 3), header());
        slide(R.id.seek_alarm, 1);
        assertEquals(1, savedOnPause().get(0).getAlarm());
    }

    @Test
    public void slidersSetStreamsAndDeviceLevelsWhichTheNextStartShows() {
        bonded(device(A, "Buds", true));
        start();
        // Each stream gets a distinct value, so a swap between two streams would show.
        List<Integer> moved = asList(12, 6, 5, 1, 7);
        for (int i = 0; i < SLIDERS.length; i++) {
            slide(SLIDERS[i][0], moved.get(i));
        }
        assertEquals(moved, streams());
        assertEquals(moved, levels(savedOnPause().get(0)));

        // The activity is torn down and the streams are reset to 3. A header equal to moved then
        // shows that the levels came from the saved list and not from the streams.
        controller.pause().stop().destroy();
        volumes(3, 3, 3, 3, 3);
        start();
        assertEquals(moved, header());
    }

    @Test
    public void ringAndNotificationShowAndActOnlyInNormalRingerMode() {
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        bonded(device(A, "Buds", true));
        start();
        List<Integer> expected = asList(3, 4); // notification, ring
        // The first mode is already set; each later one arrives through the ringer-mode broadcast.
        int[] modes = {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_NORMAL,
                AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT};
        for (int i = 0; i < modes.length; i++) {
            if (i > 0) {
                audio.setRingerMode(modes[i]);
                broadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
            }
            boolean normal = modes[i] == AudioManager.RINGER_MODE_NORMAL;
            assertEquals(normal, shown(R.id.llRing));
            assertEquals(normal, shown(R.id.llNotification));
            // The sliders move to 2 + i in every mode, but expected advances only in normal mode.
            // From setUp's 3, 4, step i=1 gives 3, 3, and steps i=2 and i=3 must leave 3, 3 both
            // in the streams and in device 0.
            slide(R.id.seek_notification, 2 + i);
            slide(R.id.seek_ring, 2 + i);
            if (normal) {
                expected = asList(2 + i, 2 + i);
            }
            assertEquals(expected, streams().subList(3, 5));
            DeviceModel a = savedOnPause().get(0);
            assertEquals(expected, asList(a.getNotification(), a.getRing()));
        }
    }

    @Test
    public void bluetoothEventsKeepTheListInStep() {
        BluetoothDevice a = device(A, "Buds", false), b = device(B, "Speaker", false);
        bonded(a, b);
        start();
        assertFalse(slidersEnabled()); // device 0 is not connected

        pick(1); // Speaker; then Buds connects, takes the header and the sliders
        shadowOf(a).setConnected(true);
        deviceEvent(BluetoothDevice.ACTION_ACL_CONNECTED, a);
        assertEquals("Buds", text(R.id.txt_name));
        slide(R.id.seek_music, 7);
        // The slider now stores into device 0, which is Buds.
        assertEquals(7, savedOnPause().get(0).getSound());

        shadowOf(b).setConnected(true);
        deviceEvent(BluetoothDevice.ACTION_ACL_CONNECTED, b);
        List<DeviceModel> list = savedOnPause();
        // Speaker connecting moves it to the front, so the order becomes B, A and the header and
        // sliders follow it.
        assertEquals(asList(B, A), macs(list));
        assertTrue(list.get(0).isConnected());
        assertEquals("Speaker", text(R.id.txt_name));
        assertTrue(slidersEnabled());

        shadowOf(b).setConnected(false);
        deviceEvent(BluetoothDevice.ACTION_ACL_DISCONNECTED, b);
        // The disconnect keeps B first but clears its connected flag, which disables the sliders.
        assertFalse(savedOnPause().get(0).isConnected());
        assertFalse(slidersEnabled());

        deviceEvent(BluetoothDevice.ACTION_BOND_STATE_CHANGED, device(C, "Car", false));
        // C bonds unconnected and is appended last.
        assertEquals(asList(B, A, C), macs(savedOnPause()));
        pick(1); // Buds; then Phone bonds while connected, takes the header and the sliders
        BluetoothDevice d = device(D, "Phone", true);
        deviceEvent(BluetoothDevice.ACTION_BOND_STATE_CHANGED, d);
        assertEquals("Phone", text(R.id.txt_name));
        slide(R.id.seek_music, 3);
        assertEquals(3, savedOnPause().get(0).getSound());
        // Phone is removed again, so the next list check sees B, A, C without it.
        unbond(d);

        unbond(b);
        // Removing B makes Buds device 0 and puts it in the header.
        assertEquals(asList(A, C), macs(savedOnPause()));
        assertEquals("Buds", text(R.id.txt_name));
        unbond(a);
        unbond(bluetooth.getRemoteDevice(C));
        // Once every device is unbonded, the saved list is empty and the add prompt shows.
        assertTrue(savedOnPause().isEmpty());
        assertFalse(listShown());
    }

    @Test
    public void adapterOffOnAndOutsideMusicChangesReachTheScreen() {
        start();
        assertFalse(listShown()); // no bonded device
        outsideMusic(13); // only the slider follows
        assertEquals(13, ((SeekBar) view(R.id.seek_music)).getProgress());

        // Devices bonded while the adapter is off appear only after the ON broadcast rebuilds the
        // list.
        adapterState(BluetoothAdapter.STATE_OFF);
        bonded(device(A, "Buds", true), device(B, "Speaker", false));
        adapterState(BluetoothAdapter.STATE_ON);
        assertTrue(listShown());
        assertEquals(asList(A, B), macs(savedOnPause()));
        // With a device shown, an outside change reaches both the header and device 0's saved
        // level.
        outsideMusic(6);
        assertEquals(6, (int) header().get(0));
        assertEquals(6, savedOnPause().get(0).getSound());

        adapterState(BluetoothAdapter.STATE_OFF);
        assertFalse(listShown());
    }

    @Test
    public void pairGoesThroughPermissionsBluetoothAndLocationThenPairActivitysListReplacesTheDevices() {
        bonded(device(A, "Buds", true));
        start();
        shadowOf(bluetooth).setEnabled(false);
        // Pairing with the adapter off first asks the system to enable Bluetooth.
        click(R.id.card_pair);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextForResult().getAction());

        shadowOf(bluetooth).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(R.id.card_pair);
        // With GPS off, no activity starts; a dialog shows instead and is cancelled.
        assertNull(nextForResult());
        Dialog location = ShadowDialog.getLatestDialog();
        assertTrue(location.isShowing());
        location.findViewById(R.id.cancel).performClick();
        slide(R.id.seek_alarm, 8); // no screen opened, so the sliders still store into device 0
        assertEquals(8, savedOnPause().get(0).getAlarm());

        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // There are three ways into pairing, each run twice. A denial leads to the permission
        // library's app settings screen, and a grant leads to PairActivity.
        Runnable[] entries = {() -> click(R.id.card_pair), () -> click(R.id.add), () -> menuItem(R.id.card_pair)};
        for (Runnable entry : entries) {
            // Denying again each round makes the prompt return after the previous round's grant.
            shadowOf(app).denyPermissions(Constants.PERMISSIONS);
            entry.run();
            answerPermissions(Constants.PERMISSIONS, PackageManager.PERMISSION_DENIED);
            assertEquals(AppSettingsDialogHolderActivity.class.getName(), target(nextForResult()));
            entry.run();
            answerPermissions(Constants.PERMISSIONS, PackageManager.PERMISSION_GRANTED);
            assertEquals(PairActivity.class.getName(), target(nextForResult()));
        }

        click(R.id.card_pair);
        Intent pair = nextForResult();
        assertEquals(PairActivity.class.getName(), target(pair));
        // PairActivity's list replaces the devices, so only B remains. It is unconnected, which
        // leaves the sliders disabled.
        shadowOf(main).receiveResult(pair, Activity.RESULT_OK, listResult(model(device(B, "Speaker", false), B, false, 10, 4, 3, 2, 1)));
        idle();
        assertEquals(asList(B), macs(savedOnPause()));
        assertEquals("Speaker", text(R.id.txt_name));
        assertEquals(asList(10, 4, 3, 2, 1), header());
        assertFalse(slidersEnabled());
    }

    @Test
    public void controlOpensVolumeActivityWithTheListAndTakesItsListBack() {
        BluetoothDevice a = device(A, "Buds", true);
        bonded(a, device(B, "Speaker", false));
        start();
        shadowOf(bluetooth).setEnabled(false);
        click(R.id.card_control);
        // Control with the adapter off asks to enable Bluetooth first, as pairing does.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextForResult().getAction());

        shadowOf(bluetooth).setEnabled(true);
        click(R.id.card_control);
        Intent volume = nextForResult();
        assertEquals(VolumeActivity.class.getName(), target(volume));
        // VolumeActivity receives the current list, A then B.
        assertEquals(asList(A, B), macs(volume.getParcelableArrayListExtra("list")));

        // The returned list replaces the devices. A is connected, so its levels show with the
        // sliders enabled.
        shadowOf(main).receiveResult(volume, Activity.RESULT_OK, listResult(model(a, A, true, 8, 7, 6, 5, 4)));
        idle();
        assertEquals(asList(A), macs(savedOnPause()));
        assertEquals(asList(8, 7, 6, 5, 4), header());
        assertTrue(slidersEnabled());
    }

    @Test
    public void menuSheetSharesOpensPagesRatesAndProOpensPremium() {
        start();
        menuItem(R.id.share);
        // Share and mail go through a chooser, so the intent that matters is the chooser's
        // EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Constants.playStoreUrl, send.getStringExtra(Intent.EXTRA_TEXT));
        menuItem(R.id.policy);
        assertEquals(Constants.PRIVACY_POLICY_URL, started().getDataString());
        menuItem(R.id.terms);
        assertEquals(Constants.TERMS_OF_SERVICE_URL, started().getDataString());
        menuItem(R.id.rate);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog && ShadowDialog.getLatestDialog().isShowing());

        click(R.id.img_pro);
        Intent pro = started();
        assertEquals(PremiumActivity.class.getName(), target(pro));
        // The premium screen is built from the intent the main screen started, and its cancel card
        // finishes it.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, pro).setup().get();
        premium.findViewById(R.id.card_cancel).performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void backShowsRateThenFeedbackWhichIsMailedThenCloses() {
        start();
        main.onBackPressed();
        // The first back press shows a rating dialog and records in preferences that it was shown.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RatingDialog && rate.isShowing());
        assertTrue(AppPref.IsRateUs(app));
        rate.dismiss();

        // Setting this static flag before each later back press changes what that press does, as
        // the asserts after it show.
        SplashActivity.isRate = true;
        main.onBackPressed();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback != rate && feedback instanceof RatingDialog && feedback.isShowing());
        ((RatingBar) feedback.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(1);
        ((EditText) feedback.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("Too quiet");
        // A rating of 1 is under the threshold of 4 used by Constants.showDialog, so the feedback
        // form shows. Its submit passes the typed text to the mail intent checked below.
        feedback.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();
        idle();
        // The feedback action is recorded in preferences.
        assertTrue(AppPref.IsRateUsAction(app));
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Too quiet", mail.getStringExtra(Intent.EXTRA_TEXT));

        SplashActivity.isRate = true;
        main.onBackPressed();
        // With the flag set and a rating action recorded, back closes the activity.
        assertTrue(main.isFinishing());
    }
}
