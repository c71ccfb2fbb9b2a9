/*
 * Passes a topic to the fragment's presenter as a gift choice for a request; does nothing while
 * the presenter is null.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import com.brirelor.wakiex.domain.model.topic.Topic

internal class ExpandedProfileChooseGiftHandler(
        private val fragment: CarouselFragment
) : (Topic) -> Unit {

    override fun invoke(topic: Topic) {
        fragment.presenter?.chooseGiftForRequestClicked(topic)
    }

}
