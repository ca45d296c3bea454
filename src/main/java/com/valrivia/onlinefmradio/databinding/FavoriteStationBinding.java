/*
 * Binds one PlayStation to a favorite-station layout made of a row, a thumbnail image and a name
 * label. setStation stores the station and marks it dirty. executeBindings later copies the
 * thumbnail, the name and both visibilities onto the views, and the two methods share mDirtyFlags
 * under a lock on this object. The name label is shown only when the thumbnail is not visible.
 * Instances come from the static inflate or bind methods, and bind requires the layout's root tag.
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

public class FavoriteStationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout stationLayout;

    private final android.widget.ImageView stationThumbView;

    private final android.widget.TextView stationNameView;

    // variables

    private PlayStation mStation;

    /**
     * Pending-work bits: 0x1 means the station changed and 0x2 means everything must be redrawn.
     * Starting at -1 sets every bit, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;

    public FavoriteStationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.stationLayout = (android.widget.LinearLayout) bindings[0];
        this.stationLayout.setTag(null);
        this.stationThumbView = (android.widget.ImageView) bindings[1];
        this.stationThumbView.setTag(null);
        this.stationNameView = (android.widget.TextView) bindings[2];
        this.stationNameView.setTag(null);
        setRootTag(root);

        // Marking everything dirty here makes the first executeBindings pass fill the views even
        // if setStation is never called, and then the views get the null-station defaults.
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
     * The views are not touched here: the change is recorded as bit 0x1 and applied in
     * executeBindings after requestRebind, which reads whatever mStation holds at that time.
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
        // No observable fields are tracked, so changing name, thumb or thumb visibility inside the
        // same PlayStation object does not refresh the views, and setStation must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a setStation arriving while the
        // views are being updated sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayStation station = mStation;
        int stationThumbVisibility = 0;
        int stationNameVisibility = 0;
        java.lang.String stationThumb = null;
        java.lang.String stationName = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null station the locals keep their defaults: a visibility of 0, which equals
            // View.VISIBLE, and a null thumb and name.
            if (station != null) {
                // read station.thumbVisibility
                stationThumbVisibility = station.getThumbVisibility();
                // read station.thumb
                stationThumb = station.thumb;
                // read station.name
                stationName = station.name;
            }

            // read station.thumbVisibility == View.VISIBLE
            boolean stationThumbVisible = stationThumbVisibility == android.view.View.VISIBLE;
            if((dirtyFlags & 0x3L) != 0) {
                if(stationThumbVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // the name is shown only while there is no thumbnail
            stationNameVisibility = ((stationThumbVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: if getThumbVisibility returns View.GONE, the thumbnail is hidden and the name
        // is visible. If it returns View.VISIBLE, the thumbnail shows and the name is set to GONE.
        // A null station therefore ends up with the thumbnail visible, its image loaded from null,
        // and the name hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            this.stationThumbView.setVisibility(stationThumbVisibility);
            com.valrivia.onlinefmradio.adapters.ImageBindingAdapter.loadImage(this.stationThumbView, stationThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stationNameView, stationName);
            this.stationNameView.setVisibility(stationNameVisibility);
        }
    }


    public static FavoriteStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FavoriteStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FavoriteStationBinding>inflate(inflater, com.valrivia.onlinefmradio.R.layout.favorite_station, root, attachToRoot, bindingComponent);
    }
    public static FavoriteStationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FavoriteStationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.valrivia.onlinefmradio.R.layout.favorite_station, null, false), bindingComponent);
    }
    public static FavoriteStationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FavoriteStationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/favorite_station_0". Any other view is rejected
        // with a RuntimeException that quotes the tag it found.
        if (!"layout/favorite_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoriteStationBinding(bindingComponent, view);
    }
}
