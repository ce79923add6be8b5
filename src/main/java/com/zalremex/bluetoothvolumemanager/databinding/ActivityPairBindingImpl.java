/*
 * Concrete binding for activity_pair. A static table assigns twelve view ids to slots 1 to 12, and
 * mapBindings fills a 13-entry array from the view tree with the root RelativeLayout at index 0.
 * The private constructor casts each slot and passes it in the parent's parameter order. There are
 * no variables or observed fields, so executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package com.zalremex.bluetoothvolumemanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalremex.bluetoothvolumemanager.R;

public class ActivityPairBindingImpl extends ActivityPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must equal the index cast in the private constructor. For example,
        // R.id.scanning is slot 3, and bindings[3] is passed as the last argument, scanning.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.card_bluetooth, 2);
        sViewsWithIds.put(R.id.scanning, 3);
        sViewsWithIds.put(R.id.ll_top, 4);
        sViewsWithIds.put(R.id.ll_device, 5);
        sViewsWithIds.put(R.id.rv_device, 6);
        sViewsWithIds.put(R.id.no_data_pair, 7);
        sViewsWithIds.put(R.id.ll_available, 8);
        sViewsWithIds.put(R.id.rv_available, 9);
        sViewsWithIds.put(R.id.no_data_avail, 10);
        sViewsWithIds.put(R.id.card_scan, 11);
        // noData takes slot 12, the highest, which is why the bindings array has 13 entries.
        sViewsWithIds.put(R.id.noData, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 13 is the root at index 0 plus slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means the base class tracks no observable fields.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            );
        // Index 0 always holds the root, which must be a RelativeLayout for this cast.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once it has been read, then records this binding on root with
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues one binding pass for the new instance.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 1 replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is ever handled.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
