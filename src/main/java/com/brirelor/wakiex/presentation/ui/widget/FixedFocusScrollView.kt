/*
 * Keeps focus out of the scrolled content: requests to focus a descendant are reported as handled
 * without focusing any child, and focus search finds no focusable views inside.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class FixedFocusScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return true
    }

    override fun getFocusables(direction: Int): ArrayList<View> {
        return arrayListOf()
    }
}
