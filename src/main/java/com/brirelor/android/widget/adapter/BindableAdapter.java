/*
 * Base adapter that splits view creation from data binding: getView and getDropDownView reuse the
 * recycled view when one is given, otherwise ask newView or newDropDownView for a new one, then
 * always pass the item at that position to bindView or bindDropDownView. Subclasses supply
 * getItem, newView and bindView; drop-down creation and binding fall back to those same two
 * methods. The inflater is built once from the context given at construction.
 */
package com.brirelor.android.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

abstract public class BindableAdapter<T> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    public BindableAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public abstract T getItem(int position);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A null convertView means there is no view to recycle, so one is created; a recycled view
        // is bound again without being reinflated, so bindView has to reset every field it sets.
        if (view == null) {
            view = newView(inflater, position, parent);
            // Fails with IllegalStateException instead of handing null back to the list.
            if (view == null) {
                throw new IllegalStateException("newView result must not be null.");
            }
        }

        bindView(getItem(position), position, view);

        return view;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = newDropDownView(inflater, position, parent);
            if (view == null) {
                throw new IllegalStateException("newDropDownView result must not be null.");
            }
        }

        bindDropDownView(getItem(position), position, view);

        return view;
    }

    /**
     * Create a new instance of a view for the specified position.
     */
    public abstract View newView(LayoutInflater inflater, int position, ViewGroup container);

    /**
     * Unless overridden, the drop-down list creates the same views as the closed list.
     */
    public View newDropDownView(LayoutInflater inflater, int position, ViewGroup container) {
        return newView(inflater, position, container);
    }

    /**
     * Bind a view to the data for a given position.
     */
    public abstract void bindView(T item, int position, View view);

    public void bindDropDownView(T item, int position, View view) {
        bindView(item, position, view);
    }
}
