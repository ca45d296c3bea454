/*
 * Connects the activity_category layout to data binding. It can be created through inflate or
 * bind, tracks pending work in a dirty-flag word, and runs an executeBindings pass that has
 * nothing to bind. The constructor maps the root, attaches the binding to it and marks it dirty.
 * executeBindings then simply clears the flag.
 */
package com.valrivia.onlinefmradio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivia.onlinefmradio.R;

/**
 * Binding for activity_category. It has no variables and no named views, only the root.
 */
public class ActivityCategoryBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts and no views with ids to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set and is narrowed to the single bit 0x1 by the constructor's
     * invalidateAll; any non-zero value means a binding pass is pending.
     */
    private long mDirtyFlags = -1;

    public ActivityCategoryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // One slot, index 0, the LinearLayout root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, now that the root has been mapped.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root, which is what DataBindingUtil.getBinding looks up for
        // a view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards the flags shared between invalidation and executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only clears the pending flag, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which maps the layout to this
        // class.
        return DataBindingUtil.<ActivityCategoryBinding>inflate(inflater, R.layout.activity_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated unattached and then passes the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_category, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's generated tag is accepted. Any other view throws.
        if (!"layout/activity_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCategoryBinding(bindingComponent, view);
    }
}
