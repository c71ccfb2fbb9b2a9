/*
 * Pairs a link's shown text with its URL, plus a color read from app resources.
 */
package com.brirelor.wakiex.presentation.ui.widget.mention

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.App

data class BrirelorLink(
        val text: String,
        val url: String,
        private val color: Int = App.get().resources.getColor(R.color.yellow)
)
