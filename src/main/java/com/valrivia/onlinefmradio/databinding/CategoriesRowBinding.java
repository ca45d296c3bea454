/*
 * Ties one categories_row list item to Java fields and keeps one bound variable, a Category.
 * setCategory stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * writes category.title into categoryNameTextView. descriptionTextView is only located by id; no
 * binding here writes to it. Bit 0x2 marks invalidate-all, and each pass checks both bits
 * together.
 */
package com.valrivia.onlinefmradio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivia.onlinefmradio.BR;
import com.valrivia.onlinefmradio.R;
import com.valrivia.onlinefmradio.vo.Category;

public class CategoriesRowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView categoryNameTextView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private Category mCategory;

    /**
     * Starts as -1, and the constructor's invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.descriptionTextView, 2);
    }

    public CategoriesRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the number of view slots, indexes 0 to 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.categoryNameTextView = (TextView) bindings[1];
        // Clears the tag mapBindings used to find the name view.
        this.categoryNameTextView.setTag(null);
        this.descriptionTextView = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. The mask 0x3 in executeBindings makes either bit
            // trigger the title update.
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
        // Only BR.category is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            case BR.category:
                setCategory((Category) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view is not updated during this call. The new title appears only after the pending pass
     * runs executeBindings.
     */
    public void setCategory(@Nullable Category Category) {
        this.mCategory = Category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Nullable
    public Category getCategory() {
        return mCategory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a category set during the pass marks
        // the next pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Category category = mCategory;
        java.lang.String categoryTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null category leaves categoryTitle null, and that null is what gets passed to
                // setText.
                if (category != null) {
                    // read category.title
                    categoryTitle = category.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever the category changed (0x1) or everything was invalidated (0x2).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryNameTextView, categoryTitle);
        }
    }

    @NonNull
    public static CategoriesRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoriesRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CategoriesRowBinding>inflate(inflater, R.layout.categories_row, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CategoriesRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoriesRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind() checks the root tag.
        return bind(inflater.inflate(R.layout.categories_row, null, false), bindingComponent);
    }
    @NonNull
    public static CategoriesRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoriesRowBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/categories_row_0" is accepted; any other view causes a
        // RuntimeException.
        if (!"layout/categories_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoriesRowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
