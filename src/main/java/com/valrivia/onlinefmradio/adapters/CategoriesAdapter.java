/*
 * Binds each Category to a categories_row view for a ListView-style list, reusing the binding of a
 * recycled row instead of inflating again.
 */
package com.valrivia.onlinefmradio.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valrivia.onlinefmradio.databinding.CategoriesRowBinding;
import com.valrivia.onlinefmradio.vo.Category;

import java.util.List;

/**
 * Lists categories by title, one categories_row each.
 */
public class CategoriesAdapter extends ArrayAdapter<Category> {

    public CategoriesAdapter(Context context, int resource, List<Category> categories) {
        super(context, resource, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its binding, and getBinding returns it; only a
        // fresh row is inflated, unattached, because the list attaches it.
        CategoriesRowBinding binding = convertView == null
                ? CategoriesRowBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : DataBindingUtil.<CategoriesRowBinding>getBinding(convertView);
        binding.setCategory(getItem(position));
        // Applies the category at once so the returned view is already up to date.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
