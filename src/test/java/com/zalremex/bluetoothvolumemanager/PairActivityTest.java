/*
 * Robolectric tests that reach PairActivity the way a user does: setup accepts the terms, grants
 * Constants.PERMISSIONS, enables a fake adapter with no bonded devices and turns GPS on. Each test
 * then builds MainActivity, taps its pair card and builds PairActivity from the intent Main asked
 * for. Helpers send system broadcasts (found, bond, ACL, adapter state) and idle the main looper
 * so the screen's receivers run before any assertion. The rows and names helpers force a
 * RecyclerView layout so every adapter position has a view holder. Outcomes are read from the
 * shadow's result code and "list" extra, and from the levels saved through AppPref. The main and
 * pairIntent fields tie a tap on Main to a later receiveResult on that same Main.
 */
package com.zalremex.bluetoothvolumemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalremex.bluetoothvolumemanager.activity.MainActivity;
import com.zalremex.bluetoothvolumemanager.activity.PairActivity;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;
import com.zalremex.bluetoothvolumemanager.utils.AppPref;
import com.zalremex.bluetoothvolumemanager.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class PairActivityTest {
    /**
     * Three distinct addresses. Rows are told apart by device name and saved entries by mac.
     */
    private static final String A = "00:11:22:33:44:55", B = "00:11:22:33:44:66", C = "00:11:22:33:44:77";
    /**
     * An audio class, so devices built with it pass the screen's filter for found devices; a
     * PHONE_SMART device does not.
     */
    private static final int HEADPHONES = BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES;

    private Application app;
    private BluetoothAdapter bt;
    /**
     * Created on the first tapPairCard unless a test has already started it, and kept so that
     * later taps and receiveResult reach the same Main.
     */
    private MainActivity main;
    /**
     * The request Main made for the pair screen, kept so a result can be delivered back against
     * it.
     */
    private Intent pairIntent;

    /**
     * Runs before each test, so every activity built later sees accepted terms, granted
     * permissions, an enabled adapter and GPS on. Under these conditions the pair screen is
     * expected to start discovery.
     */
    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        AppPref.setIsTermsAccept(app, true);
        shadowOf(app).grantPermissions(Constants.PERMISSIONS);
        bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        // With no arguments this empties the bonded set, so each test begins with no paired
        // devices unless it adds some.
        bonded();
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * getRemoteDevice hands back a device for the address, and its shadow is then given a name,
     * class and bond state. BluetoothClass has no public constructor, so it is built by reflection
     * from the raw class int. setCreatedBond(true) makes createBond() on this device report
     * success.
     */
    private BluetoothDevice device(String mac, String name, int deviceClass, int bondState) {
        BluetoothDevice device = bt.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class, ClassParameter.from(int.class, deviceClass)));
        shadowOf(device).setBondState(bondState);
        shadowOf(device).setCreatedBond(true);
        return device;
    }

    /**
     * Replaces the whole bonded set. LinkedHashSet keeps argument order, which the asserts on
     * paired-list order depend on.
     */
    private void bonded(BluetoothDevice... devices) {
        shadowOf(bt).setBondedDevices(new LinkedHashSet<>(Arrays.asList(devices)));
    }

    private void startMain() {
        // setup() takes Main through create, start and resume, so its views and listeners exist
        // before any click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Main's pair card; the intent Main starts for the pair screen. */
    private Intent tapPairCard() {
        if (main == null) startMain();
        main.findViewById(R.id.card_pair).performClick();
        // getNextStartedActivityForResult removes the request it returns, so each tap consumes
        // exactly one started activity.
        pairIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PairActivity.class.getName(), pairIntent.getComponent().getClassName());
        return pairIntent;
    }

    private PairActivity openPair() {
        return open(tapPairCard());
    }

    private static PairActivity open(Intent intent) {
        // Built from Main's own intent, so any extras Main put there reach PairActivity unchanged.
        PairActivity pair = Robolectric.buildActivity(PairActivity.class, intent).setup().get();
        // Work posted during create and resume, such as queued broadcasts, runs here before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return pair;
    }

    private void send(String action, BluetoothDevice device) {
        // sendBroadcast only queues the intent; the idle after it delivers the intent to the
        // screen's registered receivers.
        app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void adapterState(int state) {
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * RecyclerView binds view holders only during layout. A fixed 1000 by 3000 pass leaves room
     * for the few rows used here, so findViewHolderForAdapterPosition returns a holder for each
     * position. An empty adapter yields an empty list.
     */
    private static List<View> rows(Activity activity, int recycler) {
        RecyclerView rv = activity.findViewById(recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) rows.add(rv.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    private static List<String> names(Activity activity, int recycler) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity, recycler)) names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
        return names;
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Checks that the screen finished with RESULT_OK before reading its "list" extra, so a missing
     * result fails at the assert rather than on a null intent.
     */
    private static List<DeviceModel> returnedList(PairActivity pair) {
        assertTrue(pair.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pair).getResultCode());
        return shadowOf(pair).getResultIntent().getParcelableArrayListExtra("list");
    }

    /**
     * Looks the entry up by DeviceModel equality on the mac alone. If no entry exists, indexOf
     * gives -1 and get throws, so callers use it only for macs they expect to be saved.
     */
    private static DeviceModel saved(String mac) {
        List<DeviceModel> list = AppPref.getList(RuntimeEnvironment.getApplication());
        return list.get(list.indexOf(new DeviceModel(mac)));
    }

    // Job 11: paired devices with saved levels merged (new ones saved with today's levels),
    // discovery started, a found audio device listed.
    @Test
    public void listsPairedDevicesWithSavedLevelsAndFoundOnes() {
        // A is saved with sound 4 and ring 6. The test expects those stored values to survive the
        // merge rather than be overwritten with the current stream levels.
        BluetoothDevice known = device(A, "Known", HEADPHONES, BluetoothDevice.BOND_BONDED);
        AppPref.setList(app, Collections.singletonList(new DeviceModel(null, false, true, false, false, true, true, 2, 3, 4, 5, 6, true, A)));
        bonded(known);
        startMain();
        // Paired in the system settings while Main was open; today's music level is 9, call 2.
        bonded(known, device(B, "New", HEADPHONES, BluetoothDevice.BOND_BONDED));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_VOICE_CALL, 2, 0);

        PairActivity pair = openPair();

        assertEquals(Arrays.asList("Known", "New"), names(pair, R.id.rv_device));
        assertEquals(4, saved(A).getSound());
        assertEquals(6, saved(A).getRing());
        assertEquals(9, saved(B).getSound());
        assertEquals(2, saved(B).getCall());
        assertTrue(bt.isDiscovering());
        assertTrue(shown(pair, R.id.scanning));

        // C is unbonded and has a loudspeaker class, so it is expected in the available list while
        // the paired list stays as it was.
        send(BluetoothDevice.ACTION_FOUND, device(C, "Speaker", BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER, BluetoothDevice.BOND_NONE));
        assertEquals(Collections.singletonList("Speaker"), names(pair, R.id.rv_available));
        assertTrue(shown(pair, R.id.rv_available));
        assertFalse(shown(pair, R.id.no_data_avail));
    }

    @Test
    public void emptyListsShowTheirEmptyStates() {
        PairActivity pair = openPair();
        assertTrue(shown(pair, R.id.no_data_pair));
        assertFalse(shown(pair, R.id.rv_device));

        // A discovery that ends with nothing found must switch the available area to its empty
        // view.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(pair, R.id.no_data_avail));
        assertFalse(shown(pair, R.id.rv_available));
    }

    @Test
    public void aDeviceReportedTwiceGetsOneRow() {
        PairActivity pair = openPair();
        send(BluetoothDevice.ACTION_FOUND, device(C, "Speaker", HEADPHONES, BluetoothDevice.BOND_NONE));
        // A second report of the same address, as a fresh handle.
        BluetoothDevice again = ShadowBluetoothDevice.newInstance(C);
        shadowOf(again).setName("Speaker");
        shadowOf(again).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class, ClassParameter.from(int.class, HEADPHONES)));
        send(BluetoothDevice.ACTION_FOUND, again);
        assertEquals(Collections.singletonList("Speaker"), names(pair, R.id.rv_available));
    }

    @Test
    public void onlyUnbondedAudioDevicesAreFound() {
        PairActivity pair = openPair();
        // Only the unbonded audio device is accepted. A phone-class device and an already bonded
        // headphone both stay out of the available list.
        send(BluetoothDevice.ACTION_FOUND, device(B, "Phone", BluetoothClass.Device.PHONE_SMART, BluetoothDevice.BOND_NONE));
        send(BluetoothDevice.ACTION_FOUND, device(C, "Bonded", HEADPHONES, BluetoothDevice.BOND_BONDED));
        assertTrue(names(pair, R.id.rv_available).isEmpty());
    }

    // Job 12: the pair area bonds or unbonds; bond broadcasts move rows between the lists.
    @Test
    public void pairAreaBondsAndUnbondsAndBroadcastsMoveTheRows() {
        BluetoothDevice paired = device(A, "Paired", HEADPHONES, BluetoothDevice.BOND_BONDED);
        bonded(paired);
        PairActivity pair = openPair();
        BluetoothDevice found = device(C, "Speaker", HEADPHONES, BluetoothDevice.BOND_NONE);
        send(BluetoothDevice.ACTION_FOUND, found);

        // The pair area of an available row bonds the device. The connected flag is set before the
        // bond broadcast, so the new paired row shows txtConnect.
        rows(pair, R.id.rv_available).get(0).findViewById(R.id.card_pair).performClick();
        assertEquals(BluetoothDevice.BOND_BONDED, found.getBondState());
        shadowOf(found).setConnected(true);
        send(BluetoothDevice.ACTION_BOND_STATE_CHANGED, found);

        assertTrue(names(pair, R.id.rv_available).isEmpty());
        assertTrue(shown(pair, R.id.no_data_avail));
        // The newly bonded device goes to the top of the paired list, ahead of the one paired
        // earlier.
        assertEquals(Arrays.asList("Speaker", "Paired"), names(pair, R.id.rv_device));
        assertEquals(View.VISIBLE, rows(pair, R.id.rv_device).get(0).findViewById(R.id.txtConnect).getVisibility());

        // Row 1 is the earlier device. Its pair area unbonds it, and the bond broadcast removes it
        // from the paired list.
        rows(pair, R.id.rv_device).get(1).findViewById(R.id.card_pair).performClick();
        assertEquals(BluetoothDevice.BOND_NONE, paired.getBondState());
        send(BluetoothDevice.ACTION_BOND_STATE_CHANGED, paired);
        assertEquals(Collections.singletonList("Speaker"), names(pair, R.id.rv_device));
    }

    @Test
    public void aclEventsMarkAPairedDeviceConnectedOrNot() {
        BluetoothDevice first = device(A, "First", HEADPHONES, BluetoothDevice.BOND_BONDED);
        BluetoothDevice second = device(B, "Second", HEADPHONES, BluetoothDevice.BOND_BONDED);
        bonded(first, second);
        PairActivity pair = openPair();

        // An ACL connect moves that device to the first row and shows its connected label; the
        // disconnect then hides the label again.
        send(BluetoothDevice.ACTION_ACL_CONNECTED, second);
        assertEquals(Arrays.asList("Second", "First"), names(pair, R.id.rv_device));
        assertEquals(View.VISIBLE, rows(pair, R.id.rv_device).get(0).findViewById(R.id.txtConnect).getVisibility());

        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, second);
        assertEquals(View.GONE, rows(pair, R.id.rv_device).get(0).findViewById(R.id.txtConnect).getVisibility());
    }

    @Test
    public void adapterOffHidesTheListsAndOnRescans() {
        BluetoothDevice first = device(A, "First", HEADPHONES, BluetoothDevice.BOND_BONDED);
        bonded(first);
        PairActivity pair = openPair();

        shadowOf(bt).setEnabled(false);
        // Discovery is cancelled here, so isDiscovering being true after STATE_ON proves a new
        // scan started.
        bt.cancelDiscovery();
        adapterState(BluetoothAdapter.STATE_OFF);
        assertFalse(shown(pair, R.id.ll_top));
        assertTrue(shown(pair, R.id.noData));

        shadowOf(bt).setEnabled(true);
        // The bonded set changes while the adapter is off, so the two rows after STATE_ON show the
        // list was read again.
        bonded(first, device(B, "Second", HEADPHONES, BluetoothDevice.BOND_BONDED));
        adapterState(BluetoothAdapter.STATE_ON);
        assertTrue(shown(pair, R.id.ll_top));
        assertFalse(shown(pair, R.id.noData));
        assertTrue(bt.isDiscovering());
        assertEquals(Arrays.asList("First", "Second"), names(pair, R.id.rv_device));
    }

    // Job 13: tapping a paired device returns the paired list, which Main takes.
    @Test
    public void tappingAPairedDeviceReturnsTheListToMain() {
        startMain();
        // Before any result comes back, Main shows its add area.
        assertTrue(shown(main, R.id.llAdd));
        PairActivity pair = openPair();
        // C reaches the paired list through a bond broadcast alone, without ever being found by a
        // scan.
        BluetoothDevice found = device(C, "Speaker", HEADPHONES, BluetoothDevice.BOND_BONDED);
        send(BluetoothDevice.ACTION_BOND_STATE_CHANGED, found);

        rows(pair, R.id.rv_device).get(0).findViewById(R.id.cardDevice).performClick();
        List<DeviceModel> list = returnedList(pair);
        assertEquals(Collections.singletonList(new DeviceModel(C)), list);

        // Delivers the pair screen's result to Main against the request it made. Main is then
        // expected to show the device area with the returned device's name.
        shadowOf(main).receiveResult(pairIntent, Activity.RESULT_OK, shadowOf(pair).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, R.id.llDevice));
        assertFalse(shown(main, R.id.llAdd));
        assertEquals("Speaker", ((TextView) main.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void backCardAndBackReturnThePairedList() {
        bonded(device(A, "First", HEADPHONES, BluetoothDevice.BOND_BONDED));
        PairActivity pair = openPair();
        pair.findViewById(R.id.back).performClick();
        assertEquals(Collections.singletonList(new DeviceModel(A)), returnedList(pair));

        // The second tapPairCard reuses the same Main. The first request was already consumed, so
        // this tap yields a fresh intent.
        pair = openPair();
        pair.onBackPressed();
        assertEquals(Collections.singletonList(new DeviceModel(A)), returnedList(pair));
    }

    @Test
    public void scanRescansOrAsksToEnableBluetooth() {
        BluetoothDevice first = device(A, "First", HEADPHONES, BluetoothDevice.BOND_BONDED);
        bonded(first);
        PairActivity pair = openPair();
        // Discovery is cancelled and a device is added, so the scan card has to both restart
        // discovery and re-read the bonded set.
        bt.cancelDiscovery();
        bonded(first, device(B, "Second", HEADPHONES, BluetoothDevice.BOND_BONDED));
        pair.findViewById(R.id.card_scan).performClick();
        assertTrue(bt.isDiscovering());
        assertEquals(Arrays.asList("First", "Second"), names(pair, R.id.rv_device));

        // With the adapter off, the same card is expected to ask the system to enable Bluetooth
        // instead of scanning.
        shadowOf(bt).setEnabled(false);
        pair.findViewById(R.id.card_scan).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(pair).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
    }

    @Test
    public void bluetoothCardOpensTheSystemBluetoothSettings() {
        PairActivity pair = openPair();
        pair.findViewById(R.id.card_bluetooth).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(pair).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedPermissionsShowTheAppSettingsDialogAndDoNotDiscover() {
        // The pair card is tapped before the denial so Main builds with full permissions. Only
        // PairActivity then sees Constants.PERMISSIONS1 denied.
        Intent intent = tapPairCard();
        shadowOf(app).denyPermissions(Constants.PERMISSIONS1);
        PairActivity pair = open(intent);

        ShadowActivity.PermissionsRequest request = shadowOf(pair).getLastRequestedPermission();
        assertNotNull(request);
        // Answers every permission the screen asked for with PERMISSION_DENIED, as a user refusing
        // the dialog would.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        pair.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();

        // The EasyPermissions holder activity is expected to open for the app-settings dialog, and
        // no discovery starts.
        assertEquals(AppSettingsDialogHolderActivity.class.getName(),
                shadowOf(pair).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(bt.isDiscovering());
        assertFalse(shown(pair, R.id.scanning));
    }
}
