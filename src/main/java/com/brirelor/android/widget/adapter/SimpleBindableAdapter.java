/*
 * Keeps the adapter's items in a list it owns and inflates one fixed layout for list rows and
 * another, by default the same, for drop-down rows, so subclasses need only bind data. setItems
 * and clearItems replace the contents and notify the list, and each item id is its position.
 */
package com.brirelor.android.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

abstract public class SimpleBindableAdapter<T> extends BindableAdapter<T> {

    /**
     * Protected so subclasses can read and sort it directly.
     */
    protected List<T> items = new ArrayList<>();
    private int dropDownResId;
    private int layoutResId;

    public SimpleBindableAdapter(Context context, int layoutId) {
        super(context);
        dropDownResId = layoutId;
        layoutResId = layoutId;
    }

    /**
     * Copies the given items into the owned list without notifying, which suits a call made before
     * the adapter is attached.
     */
    public SimpleBindableAdapter(Context context, int layoutId, Collection<T> items) {
        super(context);
        dropDownResId = layoutId;
        layoutResId = layoutId;
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are reordered or replaced.
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public View newDropDownView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(dropDownResId, container, false);
    }

    public void setDropDownResId(int resource) {
        dropDownResId = resource;
    }

    public void clearItems() {
        items.clear();

        notifyDataSetChanged();
    }

    /**
     * Copies the elements rather than keeping the caller's collection, so later changes to that
     * collection do not reach the list.
     */
    public void setItems(Collection<T> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }
}
