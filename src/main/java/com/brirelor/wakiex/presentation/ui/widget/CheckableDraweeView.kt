/*
 * A Fresco image view that keeps a checked flag and exposes it as state_checked in its drawable
 * state so selectors can react, plus a padding property given in scaled pixel units.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import com.facebook.drawee.view.SimpleDraweeView

class CheckableDraweeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    var padding = 0f
        set(value) {
            field = value

            // Scales by scaledDensity and rounds to the nearest pixel: 3 at 1.5 gives 4.5 + 0.5 =
            // 5 pixels on every side.
            val pixels = (field * context.resources.displayMetrics.scaledDensity + 0.5).toInt()
            setPadding(pixels, pixels, pixels, pixels)
        }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the merged checked state.
        val drawableStates = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableStates, CHECKED_STATE_SET)
        }
        return drawableStates
    }

    override fun setChecked(checked: Boolean) {
        // Drawable state is refreshed only on a real change.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
