/*
 * Callbacks for asking for a gift on a topic and for receiving the gift chooser's result.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User

interface CarouselRequestForGiftActionsListener {

    fun sendRequestClicked(topic: Topic)
    fun chooseGiftForRequestClicked(topic: Topic)
    /**
     * Both existingGift and gift are nullable, so a handler must accept either one being absent.
     */
    fun giftChooserResultReceived(giftReceiver: User, existingGift: Gift?, gift: Gift?)
}
