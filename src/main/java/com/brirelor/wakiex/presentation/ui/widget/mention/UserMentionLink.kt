/*
 * Identifies a mentioned user by id and shown name, with a color from app resources.
 */
package com.brirelor.wakiex.presentation.ui.widget.mention

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.App

data class UserMentionLink (
        val id: String,
        val name: String,
        private val color: Int = App.get().resources.getColor(R.color.yellow)
)
