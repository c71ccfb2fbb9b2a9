/*
 * Contract for a view that shows a topic. It binds the Topic, applies a TopicTheme, and accepts
 * rocket backgrounds.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.helper.RocketPromoBackgroundChanger
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme

interface ITopicItemView {

    fun bindTopic(topic: Topic)
    fun applyTheme(theme: TopicTheme)
    /**
     * The list is nullable, so an implementation must handle receiving no background list.
     */
    fun setRocketBackgroundList(backgroundList: List<RocketBackground>?)
    /**
     * Nullable; a view may expose no listener for rocket-promo background changes.
     */
    val rocketPromoBackgroundChangeListener: RocketPromoBackgroundChanger.Listener?
}
