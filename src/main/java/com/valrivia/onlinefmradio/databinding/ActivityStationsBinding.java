/*
 * Ties the activity_stations layout to Java fields without any bound variables. The constructor
 * finds each view through mapBindings and exposes the toolbar, the container, the stations list,
 * the empty-list text and the ad view as fields. The dirty flag only records that a pass was
 * requested, and executeBindings just clears it, because there are no values to push into the
 * views.
 */
package com.valrivia.onlinefmradio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valrivia.onlinefmradio.R;

public class ActivityStationsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AdView adView;

    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    private final CoordinatorLayout mboundView0;

    @NonNull
    public final TextView noStationsFound;

    @NonNull
    public final RecyclerView stationsRecyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Starts as -1 (all bits set), and the constructor's invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.mainContainer, 2);
        sViewsWithIds.put(R.id.stationsRecyclerView, 3);
        sViewsWithIds.put(R.id.noStationsFound, 4);
        sViewsWithIds.put(R.id.adView, 5);
    }

    public ActivityStationsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the total number of view slots, indexes 0 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[5];
        this.mainContainer = (LinearLayout) bindings[2];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the tag used to find the root during mapBindings.
        this.mboundView0.setTag(null);
        this.noStationsFound = (TextView) bindings[4];
        this.stationsRecyclerView = (RecyclerView) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, the single bit 0x1 only means a rebind was requested.
            mDirtyFlags = 0x1L;
        }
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
        // No variable id is handled, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings returns false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityStationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStationsBinding>inflate(inflater, R.layout.activity_stations, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStationsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind() checks the root tag.
        return bind(inflater.inflate(R.layout.activity_stations, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityStationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStationsBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_stations_0" is accepted; any other view causes a
        // RuntimeException.
        if (!"layout/activity_stations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStationsBinding(bindingComponent, view);
    }
}
