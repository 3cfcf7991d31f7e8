/*
 * Fills the small-cat-E binding by mapping the inflated tree into nine slots in one pass and
 * handing the typed views to the parent constructor. The layout binds no data, so a dirty flag is
 * the whole state. invalidateAll sets it and schedules a rebind, hasPendingBindings tests it, and
 * executeBindings clears it without touching views.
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
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeLayoutSmallCatEBindingImpl extends NativeLayoutSmallCatEBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns slots 1 to 8 by id, leaving slot 0 for the root; ad_Advertiser keeps the mixed
        // case of its resource name.
        sViewsWithIds.put(R.id.nativeView, 1);
        sViewsWithIds.put(R.id.layoutParent, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.ad_app_icon, 4);
        sViewsWithIds.put(R.id.ad_Advertiser, 5);
        sViewsWithIds.put(R.id.ad_headline, 6);
        sViewsWithIds.put(R.id.ad_body, 7);
        sViewsWithIds.put(R.id.ad_call_to_action, 8);
    }

    public NativeLayoutSmallCatEBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the highest slot, 8, plus one, so every mapped view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NativeLayoutSmallCatEBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to match field order: slot 5 is adAdvertiser, slot 2 layoutParent, slot 1
        // nativeView and slot 0 parent, the root. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (CardView) bindings[3]
            , (LinearLayout) bindings[2]
            , (NativeAdView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears whatever tag the root carries, then setRootTag stores this binding on it so the
        // view leads back to the binding.
        this.parent.setTag(null);
        setRootTag(root);
        // Sets the flag so a rebind is requested as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag needed here; the synchronized block matches the locking
                // in hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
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
            // Clearing the flag is the whole rebind, because no view depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
