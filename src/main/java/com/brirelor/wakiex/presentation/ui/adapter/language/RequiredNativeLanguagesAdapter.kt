/*
 * Shows a list of languages as checkable rows, checked when the level is NATIVE, followed by one
 * add row while fewer than ten languages are present. View types are layout resource ids, so
 * onCreateViewHolder inflates the view type directly and picks the holder class from it. Language
 * rows report their position through the view tag, and the add row calls onAddLanguageClick.
 */
package com.brirelor.wakiex.presentation.ui.adapter.language

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class RequiredNativeLanguagesAdapter (
    private val onItemClick: (Int) -> Unit,
    private val onAddLanguageClick: () -> Unit
): RecyclerView.Adapter<RequiredNativeLanguagesAdapter.ViewHolder>() {

    companion object

    /**
     * Replacing the list redraws every row, since no diff is computed.
     */
    var languages: List<UserLanguage> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // The add row is appended only below ten languages: 3 languages give 4 items with the add
        // row at position 3, while 10 give 10 items and no add row.
        return languages.size + if (languages.size < 10) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        return when (viewType) {
            R.layout.list_item_required_language ->
                LanguageViewHolder(view)

            R.layout.list_item_required_native_language_add_btn ->
                ViewHolder(view).also { it.itemView.setOnClickListener { onAddLanguageClick() } }

            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as? LanguageViewHolder)?.bindLanguage(position)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == languages.size) {
            R.layout.list_item_required_native_language_add_btn
        } else {
            R.layout.list_item_required_language
        }
    }



    /**
     * ViewHolders
     */

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class LanguageViewHolder(itemView: View) : ViewHolder(itemView) {
        init {
            // The listener is set once per holder and reads the position from the tag written in
            // bindLanguage, so it follows the holder through rebinding.
            itemView.setOnClickListener { onItemClick(it.tag as Int) }
        }

        fun bindLanguage(position: Int) {
            itemView.tag = position
            (itemView as CheckedTextView).isChecked = (languages[position].level == UserLanguageLevel.NATIVE)
            (itemView as CheckedTextView).text = languages[position].titleOrig
        }
    }

}
