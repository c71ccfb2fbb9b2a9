/*
 * Lists Language entries from EndlessRecyclerAdapter as single-text rows, using one layout and no
 * header or footer rows. Each row sends its clicks to the base adapter's onClick and keeps its
 * bound language on the view's tag.
 */
package com.brirelor.wakiex.presentation.ui.adapter.language

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

import kotterknife.bindView

class LanguagesAdapter(
        recyclerView: RecyclerView
) : EndlessRecyclerAdapter<Language, LanguagesAdapter.LanguageViewHolder>(recyclerView) {

    /**
     * The layout id also serves as the view type, and onCreateViewHolder inflates it directly.
     */
    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_language
    }

    override fun getHeaderViewCount(position: Int): Int {
        return 0
    }

    override fun getFooterViewCount(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = parent.inflateChild<View>(viewType)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // A null item at a bound position throws instead of showing an empty row.
        holder.bindLanguage(getItem(position)!!)
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener(this@LanguagesAdapter::onClick)
        }

        private val languageTitle: TextView by bindView(R.id.text)

        fun bindLanguage(language: Language) {
            languageTitle.text = language.title
            // The tag lets the clicked view carry its language into onClick.
            itemView.tag = language
        }
    }
}
