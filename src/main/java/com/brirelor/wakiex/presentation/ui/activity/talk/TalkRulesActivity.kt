/*
 * Shows the talk rules in a list and lets the user accept them by swiping a reveal layout. The
 * rules list comes from EntityListActivity, with TalkRuleAdapter sending rule actions straight to
 * the presenter. The presenter then calls setAcceptButtonEnabled to lock or unlock the swipe and
 * showThankToast to confirm. The swipe listener tracks the last reported state and calls
 * acceptRulesClicked once, when state 2 passes the 0.4 offset. Pressing back closes the task's
 * affine activities instead of returning.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.dagger.component.talk.DaggerTalkRulesComponent
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkRulesModule
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRulesContract
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.talk.TalkRuleAdapter
import com.brirelor.wakiex.presentation.ui.widget.SwipeRevealLayout

import kotterknife.bindView

class TalkRulesActivity :
        EntityListActivity<TalkRulesContract.TalkRule, TalkRulesContract.ITalkRulesView, TalkRulesContract.ITalkRulesPresenter>(),
        TalkRulesContract.ITalkRulesView {

    companion object {

        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK is needed because start may receive a non-Activity context.
            val intent = Intent(context, TalkRulesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }

    }

    override fun getLayoutResId(): Int = R.layout.activity_talk_rules

    private val swipeLayoutView: SwipeRevealLayout by bindView(R.id.swipe_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        swipeLayoutView.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            // The trigger offset is inclusive: 0.4 or more in state 2 fires, so 0.45 fires and
            // 0.35 does not.
            private val slideOffsetToTrigger = 0.4F

            // Holds the last value passed to onStateChanged, which onOffsetChanged checks.
            private var state = 0
            // Stays true for the listener's lifetime; setAcceptButtonEnabled does not reset it.
            private var triggered = false

            // Accepts the rules only once, when the swipe in state 2 passes the trigger offset
            override fun onOffsetChanged(view: SwipeRevealLayout, offset: Float) {
                if (state == 2 && offset >= slideOffsetToTrigger && !triggered) {
                    triggered = true

                    presenter?.acceptRulesClicked()
                }
            }

            override fun onStateChanged(view: SwipeRevealLayout, state: Int) {
                this.state = state
            }
        })
    }

    override fun onBackPressed() {
        // Finishes this activity and those below it with the same affinity, so back cannot skip
        // the rules into earlier screens.
        finishAffinity()
    }

    override fun provideView(): TalkRulesContract.ITalkRulesView = this

    override fun createAdapter(): EndlessRecyclerAdapter<TalkRulesContract.TalkRule, *> {
        return TalkRuleAdapter(recyclerView).also {
            // The adapter gets whatever presenter holds when the adapter is created.
            it.talkRuleActionsListener = presenter
        }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }

    override val isOverlayActionBar = false

    override val isShowTalkRequests = false

    override fun setAcceptButtonEnabled(enabled: Boolean) {
        // Disabling also closes the layout and locks dragging. Enabling only unlocks the drag and
        // leaves the layout closed.
        swipeLayoutView.isEnabled = enabled

        if (!enabled) {
            swipeLayoutView.close(true)
        }

        swipeLayoutView.setLockDrag(!enabled)
    }

    override fun showThankToast() {
        Toast.makeText(this, R.string.toast_thank_you, Toast.LENGTH_SHORT).show()
    }

    override fun initializePresenter(): TalkRulesContract.ITalkRulesPresenter {
        // Builds the presenter from the app component and a new TalkRulesModule.
        return DaggerTalkRulesComponent.builder()
                .appComponent(appComponent)
                .talkRulesModule(TalkRulesModule())
                .build()
                .getPresenter()
    }
}
