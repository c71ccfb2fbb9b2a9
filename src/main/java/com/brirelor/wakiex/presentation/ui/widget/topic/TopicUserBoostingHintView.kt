/*
 * Shows a hint with a close button whose click is forwarded to closeClicked. The listener is
 * attached once after inflation and is skipped in the layout editor. A click does nothing while
 * closeClicked is null.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.brirelor.android.R
import kotterknife.bindView

class TopicUserBoostingHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val closeBtn: View by bindView(R.id.userBoostingHintCloseButton)

    var closeClicked: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        closeBtn.setOnClickListener { closeClicked?.invoke() }
    }

}
