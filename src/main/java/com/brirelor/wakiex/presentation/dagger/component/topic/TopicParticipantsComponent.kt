/*
 * Declares one accessor that returns the topic participants presenter contract to callers.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic

import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicParticipantsContract.ITopicParticipantsPresenter

interface TopicParticipantsComponent {
    fun getPresenter(): ITopicParticipantsPresenter
}
