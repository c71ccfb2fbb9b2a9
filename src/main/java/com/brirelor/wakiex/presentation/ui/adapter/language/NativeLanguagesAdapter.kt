/*
 * Lists native-language choices between a header row and an add button row, and keeps one row
 * checked. Setting languages clears the selection and rebinds. Tapping a language row checks it,
 * records its index, rebinds so any other row unchecks, and then passes the index to onItemClick.
 */
package com.brirelor.wakiex.presentation.ui.adapter.language

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class NativeLanguagesAdapter(
        private val onItemClick: (Int) -> Unit,
        private val onAddLanguageClick: () -> Unit
) : RecyclerView.Adapter<NativeLanguagesAdapter.ViewHolder>() {

    var languages: List<UserLanguage> = emptyList()
        set(value) {
            field = value
            // -1 means no row is checked, so a new list never keeps the old selection.
            checkedPosition = -1
            notifyDataSetChanged()
        }

    private var checkedPosition = -1

    /**
     * With 3 languages there are 5 rows: the header at 0, languages at 1 to 3, and the add button
     * at 4.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> R.layout.list_item_language_native_header
        itemCount - 1 -> R.layout.list_item_language_add_btn
        else -> R.layout.list_item_language_native
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        return when (viewType) {
            R.layout.list_item_language_native -> LanguageViewHolder(view)
            R.layout.list_item_language_add_btn -> ViewHolder(view).apply {
                itemView.setOnClickListener { onAddLanguageClick.invoke() }
            }
            R.layout.list_item_language_native_header -> ViewHolder(view)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 is the header, so languages start at index position - 1
        when (holder) {
            is LanguageViewHolder -> holder.bindLanguage(position - 1)
        }
    }

    /**
     * The header and add button rows are always present, so an empty list still shows 2 rows.
     */
    override fun getItemCount(): Int = languages.size + 2

    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class LanguageViewHolder(itemView: View) : ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                (itemView as CheckedTextView).isChecked = true
                // The tag holds the language index, not the adapter position: tapping position 2
                // stores 1 and calls onItemClick(1).
                checkedPosition = it.tag as Int
                notifyDataSetChanged()
                onItemClick.invoke(it.tag as Int)
            }
        }

        fun bindLanguage(position: Int) {
            itemView.tag = position
            (itemView as TextView).text = languages[position].titleOrig
            (itemView as CheckedTextView).isChecked = position == checkedPosition
        }
    }

}
