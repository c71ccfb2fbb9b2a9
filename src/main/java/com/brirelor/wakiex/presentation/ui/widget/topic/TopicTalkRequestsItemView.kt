/*
 * A topic panel row that shows the pending talk request count, an optional boost button and an
 * optional boost hint. bind drives all of the visible state: the count sets the badge and the hint
 * text, and the flags set the button and the hint visibility. The boost hint is inflated from a
 * ViewStub the first time it is shown and is only toggled afterwards. Clicks go to nullable
 * callbacks that are read at click time.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User

import kotterknife.bindView

class TopicTalkRequestsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onRequestsClick: (() -> Unit)? = null
    var onBoostClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    /**
     * This stays null until the hint is first shown. It then caches the inflated view, because a
     * ViewStub can be inflated only once.
     */
    private var boostHintView: TopicBoostHintView? = null

    private val requestsContainer: View by bindView(R.id.requests_container)
    private val badgeView: TextView by bindView(R.id.request_badge)
    private val hintView: TextView by bindView(R.id.requests_hint)
    private val boostBtn: View by bindView(R.id.boost)

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        requestsContainer.setOnClickListener { onRequestsClick?.invoke() }
        boostBtn.setOnClickListener { onBoostClick?.invoke() }
    }

    fun bind(user: User, requestCount: Int, showBoostHint: Boolean, showBoostBtn: Boolean) {
        // A count of zero or less clears and hides the badge. A count of 3, for example, gives the
        // text "3" with the badge activated and visible.
        badgeView.text = if (requestCount > 0) requestCount.toString() else null
        badgeView.isActivated = requestCount > 0
        badgeView.isVisible = requestCount > 0

        // A count above zero shows the new-request hint in the primary text colour. Otherwise the
        // empty hint appears in the tertiary colour.
        hintView.setText(if (requestCount > 0) R.string.topic_talk_request_hint_new else R.string.topic_talk_request_empty_hint)
        hintView.setTextColor(resources.getColor(if (requestCount > 0) R.color.text_primary else R.color.text_tertiary))

        boostBtn.isVisible = showBoostBtn

        changeBoostHintVisibility(user, showBoostHint)
    }

    private fun changeBoostHintVisibility(user: User, show: Boolean) {
        if (show) {
            if (boostHintView == null) {
                // The stub must be present on the first show, because a null result cannot be cast
                // to TopicBoostHintView.
                boostHintView = (findViewById<ViewStub>(R.id.boost_hint_stub)?.inflate() as TopicBoostHintView).apply {
                    // A close tap on the hint is forwarded to whatever onCloseClick holds at that
                    // moment.
                    closeClicked = { onCloseClick?.invoke() }
                }
            }
            boostHintView?.bindUser(user)
            boostHintView?.isVisible = true
        } else {
            // Hiding before the hint was ever shown does nothing and does not inflate it.
            boostHintView?.isVisible = false
        }
    }

}
