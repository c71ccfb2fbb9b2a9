/*
 * Lists languages for choosing a native one, between a header row at the top and an add-language
 * button at the bottom. Language rows sit at positions 1 to n and show languages.get(position -
 * 1). The index passed to the click callback and stored in checkedPosition is therefore a list
 * index, not an adapter position. Tapping a language checks it, records its index and rebinds
 * every row, so only that row stays checked; setLanguages clears the selection.
 */
package com.brirelor.wakiex.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.presentation.ui.widget.OnRecyclerViewItemClickListener;

import java.util.List;

public class NativeLanguagesAdapter extends RecyclerView.Adapter<NativeLanguagesAdapter.ViewHolder> {

    private final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private final View.OnClickListener onAddLanguageClickListener;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LANGUAGE = 1;
    private static final int TYPE_ADD = 2;

    private List<UserLanguage> languages;

    /**
     * List index of the checked language, or -1 when none is checked.
     */
    private int checkedPosition = -1;

    public NativeLanguagesAdapter(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener,
                                  View.OnClickListener onAddLanguageClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.onAddLanguageClickListener = onAddLanguageClickListener;
    }

    @Override
    public int getItemViewType(final int position) {
        // Example with two languages: there are four items, with position 0 the header, 1 and 2
        // languages, and 3 the add button. With no list, position 0 is the header and position 1
        // the add button.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_ADD;
        } else {
            return TYPE_LANGUAGE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_HEADER:
                return new ViewHolder(inflater.inflate(R.layout.list_item_language_native_header, parent, false));
            case TYPE_LANGUAGE:
                return new LanguageViewHolder(inflater.inflate(R.layout.list_item_language_native, parent, false));
            case TYPE_ADD:
                // The add button's listener is set once at creation, since it does not depend on
                // position.
                final ViewHolder addBtnViewHolder = new ViewHolder(inflater.inflate(R.layout.list_item_language_add_btn, parent, false));
                addBtnViewHolder.itemView.setOnClickListener(view -> {
                    if (onAddLanguageClickListener != null) {
                        onAddLanguageClickListener.onClick(view);
                    }
                });
                return addBtnViewHolder;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                // Header and add rows have no per-position data to bind.
                break;
            case TYPE_LANGUAGE:
                final NativeLanguagesAdapter.LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
                // Subtracting the header row turns the adapter position into a list index.
                languageViewHolder.bindLanguage(position - 1);
                break;
            case TYPE_ADD:
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (languages != null) {
            return 2 + languages.size(); // 2 here: 'header' + 'add button' items
        } else {
            return 2; // 2 here: 'header' + 'add button' items
        }
    }

    public void setLanguages(final List<UserLanguage> languages) {
        this.languages = languages;
        checkedPosition = -1;
        notifyDataSetChanged();
    }

    class LanguageViewHolder extends ViewHolder {

        /**
         * List index from the latest bind. The click handler reads it so a recycled holder reports
         * the item it currently shows.
         */
        private int position;

        public LanguageViewHolder(final View itemView) {
            super(itemView);

            itemView.setOnClickListener(view -> {
                ((CheckedTextView) itemView).setChecked(true);
                checkedPosition = position;
                notifyDataSetChanged();

                // The callback receives the list index, not the adapter position.
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemClick(position);
                }
            });
        }

        public void bindLanguage(final int position) {
            this.position = position;

            ((TextView) itemView).setText(languages.get(position).getTitleOrig());
            ((CheckedTextView) itemView).setChecked(position == checkedPosition);
        }
    }

    /**
     * Plain holder for the header and add rows. It is also the base of LanguageViewHolder, so
     * onCreateViewHolder returns a single type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }

}
