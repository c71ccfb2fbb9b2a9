/*
 * Rendering style: Simple has no extra data, while Tiled adds a background drawable and a light or
 * dark theme.
 */
package com.brirelor.wakiex.presentation.model

import androidx.annotation.DrawableRes

sealed class RocketBackgroundStyle {
    enum class Theme { LIGHT, DARK }
    object Simple : RocketBackgroundStyle()
    class Tiled(
            @DrawableRes val backgroundResId: Int,
            val theme: Theme
    ) : RocketBackgroundStyle()
}
