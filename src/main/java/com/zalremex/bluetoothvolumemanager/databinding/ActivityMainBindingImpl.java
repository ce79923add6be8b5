/*
 * Concrete binding for activity_main. A static table gives 24 view ids slots 1 to 24, and
 * mapBindings fills a 25-entry array from the view tree with the root RelativeLayout in slot 0.
 * The private constructor casts each slot to its view class and passes it in the parent's
 * alphabetical parameter order. With no variables or observed fields, the dirty flag only shows
 * whether a rebind is pending.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalremex.bluetoothvolumemanager.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the indexes cast in the private constructor. For
        // example, R.id.seek_music is slot 11, and bindings[11] is the fifteenth view argument,
        // seekMusic.
        sViewsWithIds.put(R.id.llAdd, 1);
        sViewsWithIds.put(R.id.add, 2);
        sViewsWithIds.put(R.id.llDevice, 3);
        sViewsWithIds.put(R.id.img_pro, 4);
        sViewsWithIds.put(R.id.card_pair, 5);
        sViewsWithIds.put(R.id.img_menu, 6);
        sViewsWithIds.put(R.id.switch_service, 7);
        sViewsWithIds.put(R.id.card_device, 8);
        sViewsWithIds.put(R.id.txt_name, 9);
        sViewsWithIds.put(R.id.card_down, 10);
        sViewsWithIds.put(R.id.seek_music, 11);
        sViewsWithIds.put(R.id.txt_music, 12);
        sViewsWithIds.put(R.id.llNotification, 13);
        sViewsWithIds.put(R.id.seek_notification, 14);
        sViewsWithIds.put(R.id.txt_notification, 15);
        sViewsWithIds.put(R.id.seek_alarm, 16);
        sViewsWithIds.put(R.id.txt_alarm, 17);
        sViewsWithIds.put(R.id.seek_call, 18);
        sViewsWithIds.put(R.id.txt_call, 19);
        sViewsWithIds.put(R.id.llRing, 20);
        sViewsWithIds.put(R.id.seek_ring, 21);
        sViewsWithIds.put(R.id.txt_ring, 22);
        // card_control is slot 23, but cardControl is the second constructor argument, because
        // arguments follow field names, not slots.
        sViewsWithIds.put(R.id.card_control, 23);
        sViewsWithIds.put(R.id.progress, 24);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 25 is the root in slot 0 plus the 24 slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable field is registered, so onFieldChange never needs to
        // react.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.SeekBar) bindings[21]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            );
        // Slot 0 is always the root view; here it is a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, then setRootTag records this binding
        // on root for later bind lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // A newly built binding is marked dirty and queued for one binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because only one reason to rebind exists.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change is never reported.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
