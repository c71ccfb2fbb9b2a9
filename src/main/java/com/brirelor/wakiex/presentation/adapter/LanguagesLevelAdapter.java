/*
 * Shows a user's languages as a RecyclerView list with three row kinds: the first language as a
 * tappable native-language header, each further language as a level editor, and a trailing
 * add-language button. Rows map one-to-one onto list indices, plus one extra row for the button,
 * so position i shows userLanguages.get(i). Constructor callbacks receive header taps, level
 * changes from each LanguageLevelView, and add-button clicks; any of them may be null. Level rows
 * and the add button are enabled according to whether the preceding language has a level, so
 * entries open up in list order.
 */
package com.brirelor.wakiex.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.presentation.ui.widget.language.LanguageLevelView;
import com.brirelor.wakiex.presentation.ui.widget.language.OnLanguageLevelChangedListener;

import java.util.List;

public class LanguagesLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the adapter position of the tapped native-language header.
     */
    public interface OnNativeLanguageChangeClickListener {
        void onNativeLanguageClick(int position);
    }

    private final OnNativeLanguageChangeClickListener onNativeLanguageChangeClickListener;
    private final OnLanguageLevelChangedListener onLanguageLevelChangedListener;
    private final View.OnClickListener onAddLanguageClickListener;

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_NATIVE = 0;
    private static final int TYPE_LEVEL = 1;
    private static final int TYPE_ADD = 2;

    /**
     * Backing list, replaced as a whole by setUserLanguages. Null is accepted and leaves only the
     * add button.
     */
    private List<UserLanguage> userLanguages;

    public LanguagesLevelAdapter(OnNativeLanguageChangeClickListener onNativeLanguageChangeClickListener,
                                 OnLanguageLevelChangedListener onLanguageLevelChangedListener,
                                 View.OnClickListener onAddLanguageClickListener) {
        this.onNativeLanguageChangeClickListener = onNativeLanguageChangeClickListener;
        this.onLanguageLevelChangedListener = onLanguageLevelChangedListener;
        this.onAddLanguageClickListener = onAddLanguageClickListener;
    }

    @Override
    public int getItemViewType(final int position) {
        // Example with three languages: the item count is 4, position 0 is native, 1 and 2 are
        // level rows, and 3 is the add button. With a null or empty list the only row, position 0,
        // falls through to the add button.
        if (position == 0 && userLanguages != null && !userLanguages.isEmpty()) {
            return TYPE_NATIVE;
        } else if (position == getItemCount() - 1) {
            return TYPE_ADD;
        } else {
            return TYPE_LEVEL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_NATIVE:
                return new NativeLanguageViewHolder(
                        inflater.inflate(R.layout.list_item_language_level_header, parent, false));
            case TYPE_LEVEL:
                return new LanguageLevelViewHolder(
                        inflater.inflate(R.layout.list_item_language_level, parent, false));
            case TYPE_ADD:
                return new AddLanguageViewHolder(
                        inflater.inflate(R.layout.list_item_language_add_btn, parent, false));
            default:
                // getItemViewType produces only the three declared types, so any other value is
                // rejected here.
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_NATIVE:
                final NativeLanguageViewHolder nativeLanguageViewHolder = (NativeLanguageViewHolder) holder;
                nativeLanguageViewHolder.bindLanguage(position);
                break;

            case TYPE_LEVEL:
                // Level rows use position directly as the list index, because the native row takes
                // index 0.
                final UserLanguage language = userLanguages.get(position);
                // A row is editable if it already has a level or the previous language has one.
                // Example: with languages [native, A with a level, B without, C without], rows 1
                // and 2 are enabled and row 3 is disabled, because B, which comes before C, has no
                // level.
                final boolean enabled = language.getLevel() != null ||
                        position == 0 || userLanguages.get(position - 1).getLevel() != null;
                final LanguageLevelViewHolder languageLevelViewHolder = (LanguageLevelViewHolder) holder;
                languageLevelViewHolder.bindLanguage(language, enabled);
                break;

            case TYPE_ADD:
                final AddLanguageViewHolder addLanguageB = (AddLanguageViewHolder) holder;
                // The add button is active when the list is missing or empty. Otherwise it is
                // active only once the last language has a level, so a new language cannot be
                // added while the previous one is unset.
                final boolean activated = userLanguages == null || userLanguages.size() == 0
                        || userLanguages.get(userLanguages.size() - 1).getLevel() != null;
                addLanguageB.setEnabled(activated);
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (userLanguages != null) {
            return 1 + userLanguages.size(); // + add button
        } else {
            return 1; // add button
        }
    }

    public void setUserLanguages(final List<UserLanguage> userLanguages) {
        this.userLanguages = userLanguages;
        // A full refresh is needed because the new list may change both the row count and which
        // rows are enabled.
        notifyDataSetChanged();
    }

    class NativeLanguageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView languageName;

        int position;

        public NativeLanguageViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Only a tap on the language name triggers the callback, not a tap elsewhere on the
            // row.
            languageName.setOnClickListener(v -> {
                if (onNativeLanguageChangeClickListener != null) {
                    onNativeLanguageChangeClickListener.onNativeLanguageClick(position);
                }
            });
        }

        public void bindLanguage(final int position) {
            // getItemViewType gives the native type only at position 0, so this always shows the
            // first language's original title.
            languageName.setText(userLanguages.get(position).getTitleOrig());
        }
    }

    private class LanguageLevelViewHolder extends RecyclerView.ViewHolder {

        /**
         * The item view must be a LanguageLevelView. The level-change listener is attached once
         * per holder and reused across rebinds.
         */
        public LanguageLevelViewHolder(final View itemView) {
            super(itemView);

            ((LanguageLevelView) itemView).setOnLanguageLevelChangedListener(onLanguageLevelChangedListener);
        }

        public void bindLanguage(final UserLanguage language, final boolean enabled) {
            ((LanguageLevelView) itemView).setLanguage(language);
            // Disabling the whole item view blocks level edits on a row whose predecessor has no
            // level.
            itemView.setEnabled(enabled);
        }
    }

    private class AddLanguageViewHolder extends RecyclerView.ViewHolder {

        public AddLanguageViewHolder(final View itemView) {
            super(itemView);

            // Once setEnabled(false) has been applied, the view does not dispatch taps to this
            // listener.
            itemView.setOnClickListener(v -> {
                if (onAddLanguageClickListener != null) {
                    onAddLanguageClickListener.onClick(v);
                }
            });
        }

        public void setEnabled(final boolean enabled) {
            itemView.setEnabled(enabled);
        }
    }

}
