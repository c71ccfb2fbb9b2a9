/*
 * Provides a retry button that invokes onRetryClick when tapped, or does nothing if that callback
 * is null.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.brirelor.android.R
import kotterknife.bindView

class ProfileErrorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val retryButton: View by bindView(R.id.retryButton)

    /**
     * Can be set or replaced at any time, because the click handler looks it up on each tap.
     */
    var onRetryClick: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        retryButton.setOnClickListener { onRetryClick?.invoke() }
    }
}
