/*
 * Ties the activity_home layout to Java fields and keeps one bound variable, a PlayStation.
 * Setting the station sets a dirty bit and asks for a rebind. Later, executeBindings reads the
 * station's image, name and image visibility and pushes them into two views that have no id.
 * mDirtyFlags uses bit 0x1 for the station and bit 0x2 for invalidate-all, and every pass tests
 * both bits together. Views that carry no binding expression are located through sViewsWithIds and
 * exposed as public fields.
 */
package com.valrivia.onlinefmradio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valrivia.onlinefmradio.BR;
import com.valrivia.onlinefmradio.R;
import com.valrivia.onlinefmradio.adapters.ImageBindingAdapter;
import com.valrivia.onlinefmradio.utils.ProgressWheel;
import com.valrivia.onlinefmradio.vo.PlayStation;

public class ActivityHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AdView adView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final RecyclerView favoriteStationsRecyclerView;

    @NonNull
    public final LinearLayout mainContainer;

    /**
     * Slot 1 shows station.image through ImageBindingAdapter.loadImage.
     */
    @Nullable
    private final ImageView mboundView1;

    /**
     * Slot 2 shows station.name, and its visibility follows station.getImageVisibility().
     */
    @Nullable
    private final TextView mboundView2;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final ImageView playImageView;

    @NonNull
    public final ProgressWheel progressBarTwo;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    private PlayStation mStation;

    /**
     * Starts as -1 (all bits set), and the constructor's invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.mainContainer, 4);
        sViewsWithIds.put(R.id.playImageView, 5);
        sViewsWithIds.put(R.id.progressBarTwo, 6);
        sViewsWithIds.put(R.id.favoriteStationsRecyclerView, 7);
        sViewsWithIds.put(R.id.adView, 8);
        sViewsWithIds.put(R.id.nav_view, 9);
    }

    public ActivityHomeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the total number of view slots, indexes 0 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[8];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the view's tag is free again.
        this.drawerLayout.setTag(null);
        this.favoriteStationsRecyclerView = (RecyclerView) bindings[7];
        this.mainContainer = (LinearLayout) bindings[4];
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.navView = (NavigationView) bindings[9];
        this.playImageView = (ImageView) bindings[5];
        this.progressBarTwo = (ProgressWheel) bindings[6];
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        // Schedules the first binding pass, so the views show the empty state while the station is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. executeBindings checks the mask 0x3, so this bit
            // alone forces a full update.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            case BR.station:
                setStation((PlayStation) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value, sets bit 0x1 under the lock, notifies observers, then asks for a rebind.
     * The views change later in executeBindings, not during this call.
     */
    public void setStation(@Nullable PlayStation Station) {
        this.mStation = Station;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.station);
        super.requestRebind();
    }
    @Nullable
    public PlayStation getStation() {
        return mStation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setStation that arrives during the
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayStation station = mStation;
        String stationImage = null;
        int stationGetImageVisibility = 0;
        java.lang.String stationName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the station is null, the image and name stay null and visibility stays 0,
                // which is View.VISIBLE, so the name view remains shown with no text.
                if (station != null) {
                    // read station.image
                    stationImage = station.image;
                    // read station.getImageVisibility()
                    stationGetImageVisibility = station.getImageVisibility();
                    // read station.name
                    stationName = station.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.loadImage(this.mboundView1, stationImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stationName);
            // The name view's visibility follows the station's image-visibility value, not a
            // separate text flag.
            this.mboundView2.setVisibility(stationGetImageVisibility);
        }
    }

    @NonNull
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind() checks the root tag.
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly "layout/activity_home_0" is accepted; a view inflated
        // from any other layout is rejected with a RuntimeException.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): station
        flag 1 (0x2L): null
    flag mapping end*/
}
