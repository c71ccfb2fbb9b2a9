/*
 * Layout whose single button calls the requestClicked callback on each tap. Nothing happens while
 * the callback is null.
 */
package com.brirelor.wakiex.presentation.ui.widget.aibot

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.brirelor.android.R
import kotterknife.bindView

class AiBotRequestItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val button by bindView<View>(R.id.button)

    var requestClicked: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor preview no click handler is attached.
        if (isInEditMode) return

        button.setOnClickListener { requestClicked?.invoke() }
    }
}
