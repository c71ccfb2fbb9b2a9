/*
 * Declares one accessor that returns the topic presenter contract to callers.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic

import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicPresenter

interface TopicComponent {
    fun getPresenter(): ITopicPresenter
}
