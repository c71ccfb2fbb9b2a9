/*
 * A row with a single button. Its clicks are forwarded to giftRequestClicked once inflation has
 * finished; while that callback is null, clicks do nothing.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.brirelor.android.R
import kotterknife.bindView

class GiftRequestItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val button: View by bindView(R.id.button)

    var giftRequestClicked: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor no listener is attached.
        if (isInEditMode) {
            return
        }

        button.setOnClickListener { giftRequestClicked?.invoke() }
    }
}
