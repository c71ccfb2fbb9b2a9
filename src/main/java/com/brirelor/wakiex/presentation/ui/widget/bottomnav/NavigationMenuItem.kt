package com.brirelor.wakiex.presentation.ui.widget.bottomnav

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One item of the bottom navigation: the view gets id, titleRes as its content description and
 * iconRes as its icon.
 */
class NavigationMenuItem(val id: Int, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int)
