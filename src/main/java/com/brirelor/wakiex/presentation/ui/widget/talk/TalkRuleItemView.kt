/*
 * Shows one talk rule as a checkable row: bindTalkRule fills the title, subtitle and check from
 * the rule, and a tap on the container flips the check and reports the new state to the listener.
 * bindTalkRule must run before the first tap, because the toggle reads the bound rule.
 */
package com.brirelor.wakiex.presentation.ui.widget.talk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRulesContract
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout
import kotterknife.bindView

class TalkRuleItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var talkRuleActionsListener: TalkRuleActionsListener? = null

    private val containerView: CheckableRelativeLayout by bindView(R.id.checkable_container)
    private val titleView: TextView by bindView(R.id.title)
    private val subtitleView: TextView by bindView(R.id.subtitle)

    /**
     * Stays uninitialised until bindTalkRule, so a tap before binding throws.
     */
    private lateinit var talkRule: TalkRulesContract.TalkRule

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skips click wiring in the layout editor preview.
        if (isInEditMode) return

        containerView.setOnClickListener { changeCheckedState() }
    }

    fun bindTalkRule(talkRule: TalkRulesContract.TalkRule) {
        this.talkRule = talkRule
        // The emoji code point becomes one or two UTF-16 chars (0x1F600 gives a surrogate pair)
        // and fills the title format argument.
        titleView.text = context.getString(talkRule.titleRes, String(Character.toChars(talkRule.emojiIcon)))
        subtitleView.setText(talkRule.subtitleRes)
        containerView.isChecked = talkRule.isChecked
    }

    private fun changeCheckedState() {
        val newState = !containerView.isChecked
        containerView.isChecked = newState
        // The stored rule is left unchanged; with no listener the toggle is only visual.
        talkRuleActionsListener?.onCheckStateChanged(talkRule, newState)
    }

    interface TalkRuleActionsListener {
        fun onCheckStateChanged(talkRule: TalkRulesContract.TalkRule, isChecked: Boolean)
    }
}
