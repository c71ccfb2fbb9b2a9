/*
 * Shows a fixed list of rules that the user must all tick before the accept button is enabled.
 * Each check change writes to that rule's own isChecked flag and then recomputes whether the
 * button is enabled. Accepting starts acceptTalkRulesUseCase silently, shows a thank-you toast and
 * closes the view. Retry, item click, load-more and destroy do nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.talk

import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.talk.AcceptTalkRulesUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRulesContract.ITalkRulesPresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRulesContract.ITalkRulesView
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRulesContract.TalkRule
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class TalkRulesPresenter(
    private val acceptTalkRulesUseCase: AcceptTalkRulesUseCase
) : MvpPresenter<ITalkRulesView>(), ITalkRulesPresenter {

    /**
     * Built once per presenter, so ticks stored on these TalkRule objects outlive a re-attach and
     * come back through setItems.
     */
    private val rules: List<TalkRule> = listOf(
            TalkRule(R.string.talk_rule1_title, R.string.talk_rule1_subtitle, 0x1F443),
            TalkRule(R.string.talk_rule2_title, R.string.talk_rule2_subtitle, 0x1F496),
            TalkRule(R.string.talk_rule3_title, R.string.talk_rule3_subtitle, 0x1F3AF)
    )

    override fun onViewAttached() {
        view?.setItems(rules)
        changeAcceptButtonAvailability()
    }

    override fun retryLoadClicked() {}

    override fun onDestroy() {}

    override fun itemClicked(entity: TalkRule) {}

    override fun loadMore() {}

    override fun acceptRulesClicked() {
        acceptTalkRulesUseCase.executeSilently()
        view?.showThankToast()
        view?.finish()
    }

    override fun onCheckStateChanged(talkRule: TalkRule, checked: Boolean) {
        talkRule.isChecked = checked
        changeAcceptButtonAvailability()
    }

    private fun changeAcceptButtonAvailability() {
        // Enabled only when every rule is ticked. With two of the three rules ticked, the button
        // stays disabled.
        view?.setAcceptButtonEnabled(rules.all { rule -> rule.isChecked })
    }

}
