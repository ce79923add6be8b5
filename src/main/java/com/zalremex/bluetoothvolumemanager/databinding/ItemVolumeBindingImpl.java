/*
 * Binds the views of a list-item layout by resource id and hands each one to the superclass
 * constructor; the layout has no data variables. The static table gives 21 view ids slots 1 to 21
 * in the bindings array, and slot 0 holds the root RelativeLayout. The public constructor has
 * mapBindings fill the array, and the private constructor casts each slot to its view type. The
 * dirty flags track whether a rebind is pending: invalidateAll sets them and requests a rebind,
 * and executeBindings clears them under the same lock.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalremex.bluetoothvolumemanager.R;

public class ItemVolumeBindingImpl extends ItemVolumeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its index in the bindings array, and these indexes must
        // match the casts in the private constructor; for example, R.id.seek_music goes to slot 6,
        // which is passed on as a SeekBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardDevice, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.mac, 3);
        sViewsWithIds.put(R.id.card_setting, 4);
        sViewsWithIds.put(R.id.llMusic, 5);
        sViewsWithIds.put(R.id.seek_music, 6);
        sViewsWithIds.put(R.id.txt_music, 7);
        sViewsWithIds.put(R.id.llNotification, 8);
        sViewsWithIds.put(R.id.seek_notification, 9);
        sViewsWithIds.put(R.id.txt_notification, 10);
        sViewsWithIds.put(R.id.llAlarm, 11);
        sViewsWithIds.put(R.id.seek_alarm, 12);
        sViewsWithIds.put(R.id.txt_alarm, 13);
        sViewsWithIds.put(R.id.llCall, 14);
        sViewsWithIds.put(R.id.seek_call, 15);
        sViewsWithIds.put(R.id.txt_call, 16);
        sViewsWithIds.put(R.id.llRing, 17);
        sViewsWithIds.put(R.id.seek_ring, 18);
        sViewsWithIds.put(R.id.txt_ring, 19);
        sViewsWithIds.put(R.id.card_connect, 20);
        sViewsWithIds.put(R.id.txt_connect, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemVolumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: slot 0 for the root plus slots 1 to 21 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemVolumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the order of the superclass constructor's parameters, not the slot
        // numbers, so the slots appear out of sequence.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pass through executeBindings runs and clears
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables are declared; any nonzero value means a
                // pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings hold when they
            // write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done here, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
        // no variables to bind
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
