/*
 * Shows a user's languages for editing: the first language as a native-language header, the others
 * as level rows, and an add button as the last row. setUserLanguages replaces the list and rebinds
 * everything. getItemViewType decides each row from its position, and onBindViewHolder dispatches
 * on that same type. Level rows and the add button become enabled in order, so levels are set one
 * language at a time, and clicks go to the three constructor callbacks.
 */
package com.brirelor.wakiex.presentation.ui.adapter.language

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.language.LanguageLevelView

import kotterknife.bindView

class LanguagesLevelAdapter(
        private val onNativeLanguageChangeClick: () -> Unit,
        private val onLanguageLevelChanged: (UserLanguage) -> Unit,
        private val onAddLanguageClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var userLanguages: List<UserLanguage> = emptyList()

    fun setUserLanguages(value: List<UserLanguage>) {
        userLanguages = value
        notifyDataSetChanged()
    }

    /**
     * Positions map directly to list indices. With 3 languages there are 4 rows: position 0 is the
     * header for index 0, positions 1 and 2 are level rows, and position 3 is the add button. An
     * empty list gives only the add button, at position 0.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 && userLanguages.isNotEmpty() -> R.layout.list_item_language_level_header
        position == itemCount - 1 -> R.layout.list_item_language_add_btn
        else -> R.layout.list_item_language_level
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        return when (viewType) {
            R.layout.list_item_language_level -> LanguageLevelViewHolder(view)
            R.layout.list_item_language_add_btn -> AddLanguageViewHolder(view)
            R.layout.list_item_language_level_header -> NativeLanguageViewHolder(view)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.list_item_language_level_header -> {
                val vh = holder as NativeLanguageViewHolder
                vh.bindLanguage(position)
            }
            R.layout.list_item_language_add_btn -> {
                val vh = holder as AddLanguageViewHolder
                // Adding a language is allowed only when the list is empty or its last language
                // already has a level.
                vh.setEnabled(userLanguages.isEmpty() || getItem(userLanguages.size - 1).level != null)
            }
            R.layout.list_item_language_level -> {
                // Example with levels [set, set, null, null]: row 2 is enabled because row 1 has a
                // level, and row 3 is disabled because row 2 has none.
                val currentLevel = getItem(position)

                // A language can be edited only once the previous one has a level
                val enabled = currentLevel.level != null ||
                        position == 0 || getItem(position - 1).level != null

                val vh = holder as LanguageLevelViewHolder
                vh.bindLanguage(currentLevel, enabled)
            }
        }
    }

    /**
     * One extra row holds the add button; the header reuses the first list entry rather than
     * adding a row.
     */
    override fun getItemCount(): Int = userLanguages.size + 1

    private fun getItem(position: Int): UserLanguage {
        return userLanguages[position]
    }

    inner class NativeLanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val languageName: TextView by bindView(R.id.text)

        init {
            // The listener is on the text view, not on the whole row.
            languageName.setOnClickListener { onNativeLanguageChangeClick.invoke() }
        }

        fun bindLanguage(position: Int) {
            languageName.text = getItem(position).titleOrig
        }

    }

    private inner class LanguageLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The callback is attached once at creation, so recycled rows keep reporting to the same
         * callback.
         */
        init {
            (itemView as LanguageLevelView).onLanguageLevelChanged = onLanguageLevelChanged
        }

        fun bindLanguage(userLanguage: UserLanguage, enabled: Boolean) {
            (itemView as LanguageLevelView).setLanguage(userLanguage)
            itemView.isEnabled = enabled
        }
    }

    private inner class AddLanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener { onAddLanguageClick.invoke() }
        }

        fun setEnabled(enabled: Boolean) {
            itemView.isEnabled = enabled
        }
    }
}
