/*
 * Toggles the language view holder's title each time the attached view is clicked.
 */
package com.brirelor.wakiex.presentation.ui.adapter.settings

import android.view.View

internal class TitleToggleOnClickListener(private val holder: CountriesAdapter.LanguageViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.title.toggle()
    }
}
