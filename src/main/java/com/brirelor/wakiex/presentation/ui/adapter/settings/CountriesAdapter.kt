/*
 * Lists countries as checkboxes under one header row whose title depends on Type, tracking the
 * chosen ones in checkedItems. The caller must assign checkedItems before any row is bound or
 * selectAll or deselectAll runs. View types are layout resource ids: position 0 gets the header
 * layout and every other position the checkable row, and onCreateViewHolder inflates whichever id
 * it receives. User toggles write straight into checkedItems, while bindLanguage sets the box from
 * that list without writing back.
 */
package com.brirelor.wakiex.presentation.ui.adapter.settings

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

import kotterknife.bindView

class CountriesAdapter(
        recyclerView: RecyclerView,
        private val type: Type
) : EndlessRecyclerAdapter<Country, RecyclerView.ViewHolder>(recyclerView) {

    enum class Type {
        EXCEPTED_COUNTRIES,
        SELECT_COUNTRIES,
        SELECT_COUNTRIES_W_PLANET_EARTH
    }

    /**
     * Selection state owned by the caller; contains and remove rely on Country equality.
     */
    lateinit var checkedItems: MutableList<Country>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)

        // Any other view type is treated as the header, so that layout's root must be a TextView.
        return if (viewType == R.layout.list_item_country_checkable) {
            LanguageViewHolder(view)
        } else {
            val titleRes = when (type) {
                Type.EXCEPTED_COUNTRIES -> R.string.settings_excepted_countries_list_header
                Type.SELECT_COUNTRIES -> R.string.select_countries_list_header
                Type.SELECT_COUNTRIES_W_PLANET_EARTH -> R.string.select_countries_list_w_planet_earth_header
            }

            val holder = Holder(view)
            (view as TextView).setText(titleRes)
            holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows need no binding because their title was set when the holder was created.
        when (getItemViewType(position)) {
            R.layout.list_item_country_checkable -> {
                holder as LanguageViewHolder

                // A checkable row with no item behind it is treated as a state error, not shown
                // empty.
                val item = getItem(position) ?: throw IllegalStateException()
                holder.bindLanguage(item)
            }
        }
    }

    override fun getItemViewTypeInternal(position: Int): Int {
        return when (position) {
            0 -> R.layout.list_item_excepted_countries_header
            else -> R.layout.list_item_country_checkable
        }
    }

    override fun getHeaderViewCount(position: Int): Int {
        // One header is reported for every position past the first, matching the single header at
        // position 0.
        return if (position > 0) 1 else 0
    }

    override fun getFooterViewCount(position: Int): Int {
        return 0
    }

    fun selectAll() {
        val items = items
        // With no loaded items nothing happens, and the selection stays as it was.
        if (items.isNullOrEmpty()) return

        checkedItems.clear()
        // The selection becomes exactly the loaded items, so countries checked earlier but not in
        // items are dropped.
        checkedItems.addAll(this.items!!)
        notifyDataSetChanged()
    }

    fun deselectAll() {
        val items = items
        // As in selectAll, an empty list leaves checkedItems untouched rather than cleared.
        if (items.isNullOrEmpty()) return

        checkedItems.clear()
        notifyDataSetChanged()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val title: CheckBox by bindView(R.id.title)

        private lateinit var item: Country

        init {
            title.setOnCheckedChangeListener { _, isChecked ->
                val tag = title.tag

                // A set tag marks a programmatic change from bindLanguage, which is ignored once
                if (tag != null) {
                    title.tag = null
                } else {
                    if (isChecked) {
                        checkedItems.add(item)
                    } else {
                        checkedItems.remove(item)
                    }
                }
            }
            // Tapping anywhere on the row toggles the box, which runs the listener above just like
            // tapping the box.
            itemView.setOnClickListener {
                title.toggle()
            }
        }

        fun bindLanguage(country: Country) {
            this.item = country
            title.text = this.item.title

            val isChecked = checkedItems.contains(item)
            // The tag is set only when the state will actually change; a tag set without a change
            // would linger and swallow the user's next real toggle.
            if (isChecked != title.isChecked) {
                title.tag = ""
                title.isChecked = isChecked
            }
        }
    }
}
