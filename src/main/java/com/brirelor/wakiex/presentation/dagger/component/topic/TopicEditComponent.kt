/*
 * Declares a single accessor that returns the topic edit presenter contract.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic

import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicEditContract.ITopicEditPresenter

interface TopicEditComponent {
    fun getPresenter(): ITopicEditPresenter
}
