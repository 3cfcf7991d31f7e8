/*
 * Fills the large-cat-E binding's fields by scanning the inflated tree once. Each view goes into a
 * slot of an array, and those slots are handed to the parent constructor. The layout has no
 * variables or expressions, so a dirty flag is the only state. invalidateAll sets it and schedules
 * a rebind, hasPendingBindings reports it, and executeBindings clears it without touching any
 * view.
 */
package com.app.glow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.glow.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeLayoutLargeCatEBindingImpl extends NativeLayoutLargeCatEBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and needs no
        // entry, so ids in slots 1 to 6 make seven slots in all.
        sViewsWithIds.put(R.id.nativeView, 1);
        sViewsWithIds.put(R.id.ad_media, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.ad_app_icon, 4);
        sViewsWithIds.put(R.id.ad_headline, 5);
        sViewsWithIds.put(R.id.ad_call_to_action, 6);
    }

    public NativeLayoutLargeCatEBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 given to mapBindings must be the highest slot plus one, or the view mapped to slot
        // 6 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NativeLayoutLargeCatEBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field expects: slot 4 becomes adAppIcon, slot 1
        // nativeView and slot 0, the root, parent. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (MediaView) bindings[2]
            , (CardView) bindings[3]
            , (NativeAdView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the root's existing tag, then setRootTag stores this binding on the root so it
        // can be found again from the view.
        this.parent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses; the lock keeps the write consistent with
                // the reads and clears in the other methods.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Only clears the flag, because there are no expressions to evaluate or views to
            // update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
