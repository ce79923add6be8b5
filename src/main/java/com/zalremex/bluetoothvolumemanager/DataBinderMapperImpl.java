/*
 * Maps layout resource IDs and view tags to this module's generated binding classes. A caller
 * passes a layout resource ID to getDataBinder, which turns it into a small internal number
 * through a static SparseIntArray. It then checks the root view's tag against the tag string
 * expected for that layout and builds the matching binding. getLayoutId does the reverse lookup,
 * from a tag string to a resource ID, through a lazily built HashMap. convertBrIdToString resolves
 * binding-variable IDs, and collectDependencies supplies one further mapper from the library's
 * base adapters package.
 */
package com.zalremex.bluetoothvolumemanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalremex.bluetoothvolumemanager.databinding.ActivityDisclosureBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.ActivityMainBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.ActivityPairBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.ActivityPremiumBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.ActivitySettingsBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.ActivitySplashBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.ActivityVolumeBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.BottomSheetBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.DeleteDialogBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.DialogInfoBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.DropDownBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.ItemDeciceListBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.ItemDeviceBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.ItemDropDownBindingImpl;
import com.zalremex.bluetoothvolumemanager.databinding.ItemVolumeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal layout numbers run from 1 to 15. None is 0, because SparseIntArray.get returns 0
     * for an absent key, so 0 can only mean that the layout does not belong to this mapper.
     */
    private static final int LAYOUT_ACTIVITYDISCLOSURE = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_ACTIVITYPAIR = 3;
    private static final int LAYOUT_ACTIVITYPREMIUM = 4;
    private static final int LAYOUT_ACTIVITYSETTINGS = 5;
    private static final int LAYOUT_ACTIVITYSPLASH = 6;
    private static final int LAYOUT_ACTIVITYVOLUME = 7;
    private static final int LAYOUT_BOTTOMSHEET = 8;
    private static final int LAYOUT_DELETEDIALOG = 9;
    private static final int LAYOUT_DIALOGINFO = 10;
    private static final int LAYOUT_DROPDOWN = 11;
    private static final int LAYOUT_ITEMDECICELIST = 12;
    private static final int LAYOUT_ITEMDEVICE = 13;
    private static final int LAYOUT_ITEMDROPDOWN = 14;
    private static final int LAYOUT_ITEMVOLUME = 15;

    /**
     * Resource ID to internal number. The initial capacity of 15 equals the number of entries put
     * in the static block below, and the map is only read after that block has filled it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

    static {
        // This runs once, when the class is initialized, so every put is done before either
        // getDataBinder can run.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.activity_disclosure, LAYOUT_ACTIVITYDISCLOSURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.activity_pair, LAYOUT_ACTIVITYPAIR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.activity_volume, LAYOUT_ACTIVITYVOLUME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.delete_dialog, LAYOUT_DELETEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info, LAYOUT_DIALOGINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drop_down, LAYOUT_DROPDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.item_decice_list, LAYOUT_ITEMDECICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.item_device, LAYOUT_ITEMDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.item_drop_down, LAYOUT_ITEMDROPDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalremex.bluetoothvolumemanager.R.layout.item_volume, LAYOUT_ITEMVOLUME);
    }

    /**
     * Builds the binding for a single-root layout. For example, with R.layout.activity_main the
     * lookup gives 2, the LAYOUT_ACTIVITYMAIN case is chosen, and the method returns an
     * ActivityMainBindingImpl only if the view's tag is exactly "layout/activity_main_0".
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Gives 0 for any layout ID not in the lookup.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unknown layouts skip all checks and reach the null return at the end, without throwing.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is treated as an error, not as a miss.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The cases cover all 15 internal numbers, and each one either returns a new binding
            // or throws. Control therefore never falls out of the switch for a number taken from
            // the lookup.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYDISCLOSURE: {
                    // equals is called on the literal, so a tag that is not a String simply fails
                    // the comparison and leads to the IllegalArgumentException below rather than a
                    // cast error.
                    if ("layout/activity_disclosure_0".equals(tag)) {
                        return new ActivityDisclosureBindingImpl(component, view);
                    }
                    // The exception message includes the tag actually received, which helps find a
                    // layout whose tag does not match the expected string.
                    throw new IllegalArgumentException("The tag for activity_disclosure is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPAIR: {
                    if ("layout/activity_pair_0".equals(tag)) {
                        return new ActivityPairBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pair is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPREMIUM: {
                    if ("layout/activity_premium_0".equals(tag)) {
                        return new ActivityPremiumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYVOLUME: {
                    if ("layout/activity_volume_0".equals(tag)) {
                        return new ActivityVolumeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_volume is invalid. Received: " + tag);
                }
                case LAYOUT_BOTTOMSHEET: {
                    if ("layout/bottom_sheet_0".equals(tag)) {
                        return new BottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
                }
                case LAYOUT_DELETEDIALOG: {
                    if ("layout/delete_dialog_0".equals(tag)) {
                        return new DeleteDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for delete_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGINFO: {
                    if ("layout/dialog_info_0".equals(tag)) {
                        return new DialogInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
                }
                case LAYOUT_DROPDOWN: {
                    if ("layout/drop_down_0".equals(tag)) {
                        return new DropDownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drop_down is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDECICELIST: {
                    if ("layout/item_decice_list_0".equals(tag)) {
                        return new ItemDeciceListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_decice_list is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDEVICE: {
                    if ("layout/item_device_0".equals(tag)) {
                        return new ItemDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDROPDOWN: {
                    if ("layout/item_drop_down_0".equals(tag)) {
                        return new ItemDropDownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_drop_down is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMVOLUME: {
                    if ("layout/item_volume_0".equals(tag)) {
                        return new ItemVolumeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_volume is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not one of this module's 15 layouts.
        return null;
    }

    /**
     * Handles layouts with several root views. Only the first view's tag is checked, and when no
     * exception is thrown the method returns null on every path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps views[0] from
        // failing.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for a known layout, and a null tag throws exactly as in the
            // single-view method.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // None of the 15 layouts has a multi-root case here, so even a tagged view yields null.
        return null;
    }

    /**
     * Turns a tag string back into its layout resource ID, returning 0 for null or unknown tags.
     * For example, "layout/item_volume_0" gives R.layout.item_volume.
     */
    @Override
    public int getLayoutId(String tag) {
        // Handled first, so the HashMap is never queried with a null key.
        if (tag == null) {
            return 0;
        }
        // The first access here loads InnerLayoutIdLookup and runs its static block.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key yields null from the map, which is mapped to 0 before unboxing, so unknown
        // tags cannot throw a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name for a binding-variable ID. Only 0 maps to "_all", and any other ID gives
     * null, because SparseArray.get returns null for an absent key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list on each call, holding one mapper from the data binding library's base
     * adapters package. Layouts that this class rejects with null can then be tried by that
     * mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so the array is built only when convertBrIdToString is first called,
     * not when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // This is the same ID that BR._all declares.
            sKeys.put(0, "_all");
        }
    }

    /**
     * The inverse of the tag checks in getDataBinder. It is loaded lazily on the first getLayoutId
     * call and holds 15 entries, matching its initial capacity.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
            // Each key must be the exact literal tested in the matching switch case. Otherwise
            // getLayoutId and getDataBinder would disagree about the same layout.
            sKeys.put("layout/activity_disclosure_0", com.zalremex.bluetoothvolumemanager.R.layout.activity_disclosure);
            sKeys.put("layout/activity_main_0", com.zalremex.bluetoothvolumemanager.R.layout.activity_main);
            sKeys.put("layout/activity_pair_0", com.zalremex.bluetoothvolumemanager.R.layout.activity_pair);
            sKeys.put("layout/activity_premium_0", com.zalremex.bluetoothvolumemanager.R.layout.activity_premium);
            sKeys.put("layout/activity_settings_0", com.zalremex.bluetoothvolumemanager.R.layout.activity_settings);
            sKeys.put("layout/activity_splash_0", com.zalremex.bluetoothvolumemanager.R.layout.activity_splash);
            sKeys.put("layout/activity_volume_0", com.zalremex.bluetoothvolumemanager.R.layout.activity_volume);
            sKeys.put("layout/bottom_sheet_0", com.zalremex.bluetoothvolumemanager.R.layout.bottom_sheet);
            sKeys.put("layout/delete_dialog_0", com.zalremex.bluetoothvolumemanager.R.layout.delete_dialog);
            sKeys.put("layout/dialog_info_0", R.layout.dialog_info);
            sKeys.put("layout/drop_down_0", R.layout.drop_down);
            sKeys.put("layout/item_decice_list_0", com.zalremex.bluetoothvolumemanager.R.layout.item_decice_list);
            sKeys.put("layout/item_device_0", com.zalremex.bluetoothvolumemanager.R.layout.item_device);
            sKeys.put("layout/item_drop_down_0", com.zalremex.bluetoothvolumemanager.R.layout.item_drop_down);
            sKeys.put("layout/item_volume_0", com.zalremex.bluetoothvolumemanager.R.layout.item_volume);
        }
    }
}
