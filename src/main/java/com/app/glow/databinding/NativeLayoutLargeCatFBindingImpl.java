/*
 * Binds native_layout_large_cat_f by walking the inflated view tree once into a nine-slot array
 * and passing the typed slots to the parent constructor. Nothing in the layout is bound to data,
 * so the class keeps only a dirty flag. invalidateAll raises it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings lowers it without changing any view.
 */
package com.app.glow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.glow.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeLayoutLargeCatFBindingImpl extends NativeLayoutLargeCatFBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for each id; slot 0 is the root and 1 to 8 follow here, which is why
        // mapBindings below is told 9.
        sViewsWithIds.put(R.id.nativeView, 1);
        sViewsWithIds.put(R.id.nativeParentLayout, 2);
        sViewsWithIds.put(R.id.ad_media, 3);
        sViewsWithIds.put(R.id.ad_app_icon, 4);
        sViewsWithIds.put(R.id.ad_attribute, 5);
        sViewsWithIds.put(R.id.ad_headline, 6);
        sViewsWithIds.put(R.id.ad_body, 7);
        sViewsWithIds.put(R.id.ad_call_to_action, 8);
    }

    public NativeLayoutLargeCatFBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If a view is added to the map, this count has to grow with it so the new slot fits in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NativeLayoutLargeCatFBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by field: adAttribute is slot 5, adBody 7, adCallToAction 8,
        // adHeadline 6, and the root in slot 0 becomes parent. The 0 is the observable-field
        // count.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (MediaView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (NativeAdView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Drops any tag already on the root before setRootTag records this binding there for later
        // lookup from the view.
        this.parent.setTag(null);
        setRootTag(root);
        // Raises the dirty flag at construction so the first pass through executeBindings happens.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices since no variable or field has its own flag; the lock
                // pairs with the other flag accesses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts as all ones, so a binding reports pending work until executeBindings
            // has run at least once.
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
            // Resets the flag and does no view work, as the layout holds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
