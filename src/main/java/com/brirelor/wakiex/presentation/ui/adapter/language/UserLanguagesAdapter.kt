/*
 * Spinner adapter that shows each language's titleOrig in the platform simple dropdown item
 * layout, reusing convertView when one is given; the open dropdown uses the same views as the
 * closed spinner.
 */
package com.brirelor.wakiex.presentation.ui.adapter.language

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.annotation.ColorInt

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class UserLanguagesAdapter(private val userLanguages: List<Language>, @ColorInt private val customTextColor: Int = 0) : BaseAdapter() {

    override fun getCount(): Int = userLanguages.count()

    override fun getItem(position: Int): Language = userLanguages[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView ?: parent.inflateChild(android.R.layout.simple_spinner_dropdown_item)) as TextView
        val resColor = customTextColor
        // Zero is the default and keeps the layout's own text color; any other value is applied on
        // every bind.
        if (resColor != 0) view.setTextColor(resColor)
        view.text = getItem(position).titleOrig
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }
}
