/*
 * Declares the MVP pair for a feedback screen whose view is driven through one State value:
 * Loading, Loaded with a token and tab, or Error. The presenter handles retry and tab switches,
 * and Tab maps each section to a title resource and a fixed token string.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import androidx.annotation.StringRes
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

import java.util.Locale

interface LeaveFeedBackContract {

    interface ILeaveFeedbackView {
        fun changeState(state: State)
    }

    interface ILeaveFeedbackPresenter : IMvpPresenter<ILeaveFeedbackView> {
        fun retryClicked()
        fun tabChanged(tab: Tab)
    }

    sealed class State {
        object Loading : State()
        /**
         * A loaded screen always has both the token and the selected tab.
         */
        data class Loaded(val ssoToken: String, val currentTab: Tab) : State()
        object Error : State()
    }

    /**
     * Each constant pairs a string resource for its title with its own boardToken.
     */
    enum class Tab constructor(@param:StringRes @get:StringRes val titleRes: Int, val boardToken: String) {
        BUGS(R.string.leave_feedback_tab_bugs, "43cfb6ab-53d8-b5bf-ebca-c7d0399b0064"),
        IDEAS(R.string.leave_feedback_tab_ideas, "0f045cc3-cb34-a709-912a-79855348325b"),
        COMPLIMENTS(R.string.leave_feedback_tab_gifts, "1f11e017-16ad-18ae-f6f1-792b70d9bdfc");

        companion object {
            fun fromString(text: String?): Tab? {
                // Matches the input against the constant name lowercased with Locale.US, so
                // "ideas" gives IDEAS, while "IDEAS", an unknown string or null gives null.
                return values().firstOrNull { it.name.lowercase(Locale.US) == text }
            }
        }

    }
}
