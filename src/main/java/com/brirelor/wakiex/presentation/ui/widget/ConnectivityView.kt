/*
 * A banner frame for connection status. Each show method sets the text, the background colour and
 * whether the reconnect icon is visible, and the first show after construction or after hide makes
 * the frame visible; hide makes it gone. The text and icon are looked up by id among this frame's
 * children, so a layout holding those ids must be inside it before any show call.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.brirelor.android.R

import kotterknife.bindView

class ConnectivityView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Looked up on first access, not at construction.
     */
    private val text: TextView by bindView(R.id.connectivity_text)
    private val icon: ImageView by bindView(R.id.connectivity_button)

    private val viewHeight: Int by lazy(LazyThreadSafetyMode.NONE) { resources.getDimensionPixelSize(R.dimen.connectivity_view_height) }

    /**
     * While shown, later show calls change only the text, colour and icon; hide clears it.
     */
    private var shown = false

    init {
        AccelerateInterpolator()
        DecelerateInterpolator()
    }

    fun showConnected() {
        text.setText(R.string.connectivity_connected)
        setBackgroundColor(resources.getColor(R.color.connectivity_connected))
        icon.visibility = View.GONE

        if (!shown) {
            shown = true

            visibility = View.VISIBLE
        }
    }

    fun showConnecting() {
        text.setText(R.string.connecticity_connecting)
        setBackgroundColor(resources.getColor(R.color.connectivity_connecting))
        icon.visibility = View.GONE

        if (!shown) {
            shown = true

            visibility = View.VISIBLE
        }
    }

    fun showError() {
        text.setText(R.string.connectivity_error)
        setBackgroundColor(resources.getColor(R.color.connectivity_error))
        // Only the error state shows the icon, so the reconnect listener can be clicked only
        // there.
        icon.visibility = View.VISIBLE

        if (!shown) {
            shown = true

            visibility = View.VISIBLE
        }
    }

    fun hide() {
        if (shown) {
            shown = false

            visibility = View.GONE
        }
    }

    /**
     * The listener goes on the icon alone.
     */
    fun setOnReconnectClickListener(listener: View.OnClickListener) {
        icon.setOnClickListener(listener)
    }
}
