/*
 * Shows a topic row with a boost button and an optional hint panel. The hint panel starts as a
 * view stub and is inflated on the first bind with boosted set to true. After that, bind only
 * shows, hides or rebinds it. onFinishInflate connects the button and the row itself to the
 * callback properties. The callbacks are read when a click happens, so they can be assigned at any
 * time after inflation.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User

import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import kotterknife.bindView

class BoostingTopicItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView by bindView<TextView>(R.id.title)
    private val boostBtn by bindView<MaterialButton>(R.id.boost)
    /**
     * Null until the first boosted bind inflates the stub. From then on it holds the inflated
     * view.
     */
    private var boostHintView: TopicBoostHintView? = null

    var onChangeBoostingTopicClick: (() -> Unit)? = null
    var onBoostTopicClick: (() -> Unit)? = null
    var onClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    fun bind(user: User, boosted: Boolean) {
        // The title, the button text, the icon and the tint are set again on every bind, so a
        // recycled row always starts from the same base look.
        boostBtn.text = resources.getString(R.string.topic_boost_this_topic_button)
        boostBtn.setIconResource(R.drawable.ic_call_16dp)
        boostBtn.backgroundTintList = null
        boostBtn.background
        titleView.text = resources.getString(R.string.topic_boost_this_topic_title)
        titleView.setCompoundDrawableSet(0)

        if (boosted) {
            if (boostHintView == null) {
                // Inflating replaces the stub in the hierarchy, so this branch runs only once.
                // Later binds use the cached reference.
                boostHintView = (findViewById<ViewStub>(R.id.boost_hint_stub)?.inflate() as TopicBoostHintView).apply {
                    // The forwarder reads onCloseClick at click time, so a callback assigned after
                    // inflation is still the one that runs.
                    closeClicked = { onCloseClick?.invoke() }
                }
            }
            boostHintView?.bindUser(user)
            boostHintView?.visibility = View.VISIBLE
        } else {
            // If the row has never been bound as boosted, nothing is inflated yet and this line
            // does nothing.
            boostHintView?.visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout previews skip the listener wiring.
        if (isInEditMode) return
        boostBtn.backgroundTintList = null
        boostBtn.setOnClickListener { onBoostTopicClick?.invoke() }
        setOnClickListener { onClick?.invoke() }
    }
}
