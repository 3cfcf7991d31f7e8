/*
 * Concrete binding for the show-ad fragment layout. The constructor maps the inflated tree into a
 * one-slot array, hands the root to the base class, tags the root with this binding and marks it
 * dirty. With no variables or observed fields, the rebind cycle only moves mDirtyFlags from set to
 * zero, and hasPendingBindings reports that.
 */
package com.app.glow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.glow.R;

/**
 * Binding without variables: executeBindings only clears the dirty flag, and the holder of this
 * binding sets the ad content.
 */
public class FragmentShowAdBindingImpl extends FragmentShowAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id map, mapBindings fills only slot 0 with the root.
        sIncludes = null;
        // View id to bindings index; index 0 is the root.
        sViewsWithIds = null;
    }

    public FragmentShowAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 1 matches the single root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentShowAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        this.layoutParent.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replaces it with 0x1
        // and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this lock because invalidateAll may be called off the
        // UI thread while executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so nothing outside can
        // trigger a rebind.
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
