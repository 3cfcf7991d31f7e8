/*
 * Builds the small cat A ad binding from an inflated tree. mapBindings walks the tree and places
 * each view whose id is in sViewsWithIds at its mapped slot of a ten-slot array. The private
 * constructor then casts those slots into the ten base fields. After construction the binding is
 * dirty and a rebind is requested; executeBindings then only clears mDirtyFlags, since there are
 * no variables or observed fields to apply.
 */
package com.app.glow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.glow.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding without variables: executeBindings only clears the dirty flag, and the holder of this
 * binding sets the ad content.
 */
public class NativeLayoutSmallCatABindingImpl extends NativeLayoutSmallCatABinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View id to bindings index; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9, plus slot 0 for the root, give the 10 passed to mapBindings. Adding a view
        // id here needs that count raised as well.
        sViewsWithIds.put(R.id.nativeView, 1);
        sViewsWithIds.put(R.id.layoutParent, 2);
        sViewsWithIds.put(R.id.ad_app_icon, 3);
        sViewsWithIds.put(R.id.ad_headline, 4);
        sViewsWithIds.put(R.id.ad_body, 5);
        sViewsWithIds.put(R.id.ad_stars, 6);
        sViewsWithIds.put(R.id.ad_price, 7);
        sViewsWithIds.put(R.id.ad_store, 8);
        sViewsWithIds.put(R.id.ad_call_to_action, 9);
    }

    public NativeLayoutSmallCatABindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NativeLayoutSmallCatABindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's parameter order. For example, ad_price is slot
        // 7 and ad_stars is slot 6, so bindings[7] becomes adPrice and bindings[6] becomes
        // adStars, while bindings[0] is the root parent.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (RatingBar) bindings[6]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[2]
            , (NativeAdView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id is accepted and nothing is stored, as the binding declares no variables.
     */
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
