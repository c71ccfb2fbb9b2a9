/*
 * Display design for a rocket background: name key, preview drawable, color resource and rendering
 * style.
 */
package com.brirelor.wakiex.presentation.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class RocketBackgroundDesign(
        val name: String,
        @DrawableRes val previewResId: Int,
        @ColorRes val colorResId: Int,
        val style: RocketBackgroundStyle
)
