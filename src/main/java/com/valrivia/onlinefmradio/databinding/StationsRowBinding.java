/*
 * Binds one PlayStation to a station-list row made of an image, a name text and an overlay view
 * whose visibility comes from the station's status. setStation records the new station and
 * requests a rebind. executeBindings later reads the status, thumb and name and writes them to the
 * views, with mDirtyFlags guarded by a lock on this object. The image, name and overlay views are
 * public fields, so callers can also reach them directly.
 */
package com.valrivia.onlinefmradio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrivia.onlinefmradio.vo.PlayStation;

public class StationsRowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final android.view.View inActiveView;

    private final android.widget.FrameLayout stationLayout;

    public final android.widget.ImageView stationImageView;

    public final android.widget.TextView stationNameTextView;

    // variables

    private PlayStation mStation;

    /**
     * Same pending-work bits as before: 0x1 is set after setStation and 0x2 after invalidateAll.
     * The initial -1 has all bits set, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1;

    public StationsRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // mapBindings returns the four views by index, with the FrameLayout root at 0 and the
        // overlay at 3, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.inActiveView = (android.view.View) bindings[3];
        this.inActiveView.setTag(null);
        this.stationLayout = (android.widget.FrameLayout) bindings[0];
        this.stationLayout.setTag(null);
        this.stationImageView = (android.widget.ImageView) bindings[1];
        this.stationImageView.setTag(null);
        this.stationNameTextView = (android.widget.TextView) bindings[2];
        this.stationNameTextView.setTag(null);
        setRootTag(root);

        // Forces a first pass, so the views are filled even before any station is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (com.valrivia.onlinefmradio.BR.station == variableId) {
                setStation((PlayStation) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The views update only in executeBindings after the requested rebind, and they then read
     * whatever mStation holds at that time.
     */
    public void setStation(PlayStation Station) {
        this.mStation = Station;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.valrivia.onlinefmradio.BR.station);
        super.requestRebind();
    }
    public PlayStation getStation() {
        return mStation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means that edits inside the PlayStation object, such as a new status,
        // are not noticed; setStation must be called again to refresh the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a concurrent setStation sets new
        // bits for a later pass rather than having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayStation station = mStation;
        int stationStatus = 0;
        java.lang.String stationThumb = null;
        java.lang.String stationName = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // For a null station the status stays 0, which is View.VISIBLE, so the overlay is
            // shown and the image and text get null.
            if (station != null) {
                // read station.status
                stationStatus = station.getStatus();
                // read station.thumb
                stationThumb = station.thumb;
                // read station.name
                stationName = station.name;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The status value goes straight to setVisibility, so getStatus must return
            // View.VISIBLE, View.INVISIBLE or View.GONE. For example, GONE removes the overlay
            // from the layout.
            this.inActiveView.setVisibility(stationStatus);
            com.valrivia.onlinefmradio.adapters.ImageBindingAdapter.loadImage(this.stationImageView, stationThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stationNameTextView, stationName);
        }
    }


    public static StationsRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StationsRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<StationsRowBinding>inflate(inflater, com.valrivia.onlinefmradio.R.layout.stations_row, root, attachToRoot, bindingComponent);
    }
    public static StationsRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static StationsRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.valrivia.onlinefmradio.R.layout.stations_row, null, false), bindingComponent);
    }
    public static StationsRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StationsRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/stations_row_0" is accepted; any other view causes a
        // RuntimeException naming the tag it actually found.
        if (!"layout/stations_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StationsRowBinding(bindingComponent, view);
    }
}
