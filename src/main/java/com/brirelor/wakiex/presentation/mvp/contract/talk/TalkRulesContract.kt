/*
 * Pairs the rules screen, a list of TalkRule rows, with a presenter that also handles each row's
 * actions and the accept tap.
 */
package com.brirelor.wakiex.presentation.mvp.contract.talk

import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.talk.TalkRuleItemView

object TalkRulesContract {

    interface ITalkRulesView : IEntityListView<TalkRule> {
        fun finish()
        fun setAcceptButtonEnabled(isEnabled: Boolean)
        fun showThankToast()
    }

    interface ITalkRulesPresenter : IEntityListPresenter<TalkRule, ITalkRulesView>, TalkRuleItemView.TalkRuleActionsListener {
        fun acceptRulesClicked()
    }

    /**
     * isChecked is a var that defaults to false, so a rule starts unchecked and can be toggled on
     * the same instance.
     */
    data class TalkRule(val titleRes: Int, val subtitleRes: Int, val emojiIcon: Int, var isChecked: Boolean = false)

}
