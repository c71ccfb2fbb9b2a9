/*
 * Declares a single accessor that returns the topic creation presenter contract.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic

import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicCreateContract.ITopicCreatePresenter

interface TopicCreateComponent {
    fun getPresenter(): ITopicCreatePresenter
}
