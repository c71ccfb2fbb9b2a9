/*
 * Handles a button press in a topic complaint dialog by running one of six actions chosen by the
 * index given at construction. Every branch first reaches the carousel presenter through the
 * fragment's host, and does nothing when there is no host. Index 0 withdraws a pending gift and
 * refetches the topic, 1 sends a featuring request, 2 removes the topic, and 3, 4 and any other
 * index report or mute the topic's author. From index 2 onward, each branch also drops the topic's
 * card from the carousel at once, without waiting for the request to finish.
 */
package unnamed

import android.content.DialogInterface
import com.brirelor.wakiex.data.datastore.MuteUserRequest
import com.brirelor.wakiex.data.model.MuteUserParams
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType

class TopicComplaintClickListener(
    val fragment: BaseFragment,
    val topic: Topic,
    val index: Int
) : DialogInterface.OnClickListener {
    /**
     * The dialog and which arguments are ignored; only index decides what happens.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (index) {
            0 -> {
                // A null host ends the click with no request sent.
                val host = fragment.helper.host as GiftRequestHost?
                if (host != null) {
                    val presenter = host.invites as CarouselPresenter
                    // The gift withdrawal runs only while the topic still has a card in the
                    // carousel.
                    val card: Card? = presenter.findTopicCard(topic.id);
                    if (card != null) {
                        // The gift is read before it is cleared below, so it can still be handed
                        // to ResultHandler after the fetch.
                        val giftTopic = topic.userTopic;
                        val gift = giftTopic?.gift;
                        val callTopic = topic.userTopic;
                        // These edits change the topic in place, and the card is redrawn before
                        // the server answers.
                        callTopic?.setGiverWantsCall(false);
                        val clearedTopic = topic.userTopic;
                        clearedTopic?.gift = null;
                        val view = presenter.view;
                        view?.updateCardView(card);
                        RequestExecutor.execute(
                            presenter.talkRepository.fetch(topic.id),
                            ErrorCallback(0),
                            ResultHandler(presenter, topic, gift, 4),
                            null, false, false, false, 124
                        )
                    }
                }
            }
            // Index 1 only sends a featuring request for the topic and changes no card locally.
            1 -> {
                val host = fragment.helper.host as GiftRequestHost?
                if (host != null) {
                    val presenter = host.invites as CarouselPresenter
                    val id = topic.id;
                    val featuringRepository = presenter.featuringRepository
                    val contentType = FeaturingContentType.TOPIC
                    RequestExecutor.execute(
                        featuringRepository.request(contentType, id),
                        DigitsReplacer(27),
                        DigitsReplacer(28),
                        null, false, false, false, 124
                    )
                }
            }
            // Index 2 asks the topic store to remove the topic, then removes the card without
            // waiting for the result.
            2 -> {
                val host = fragment.helper.host as GiftRequestHost?
                if (host != null) {
                    val presenter = host.invites as CarouselPresenter
                    RequestExecutor.execute(
                        presenter.topicStore.remove(topic.id),
                        TopicCallbackHandler(presenter, 10),
                        ErrorCallback(15),
                        null, false, false, false, 124
                    )
                    // The card's position must still be found in the presenter's list by id before
                    // it can be removed.
                    val card = presenter.findTopicCard(topic.id)
                    if (card != null) {
                        // remove the card from the carousel if it is still listed
                        val cards = presenter.cards;
                        // Linear search by card id. For cards with ids a, b, c and a card with id
                        // b, the loop stops with foundIndex 1. No match leaves it at -1.
                        var foundIndex = -1;
                        var position = 0;
                        val iterator = cards.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().id == card.id) {
                                foundIndex = position;
                                break;
                            }
                            position++;
                        }
                        // -1 becomes null, so removeCardAt is skipped when the card is not in the
                        // list.
                        val removeIndex = if (foundIndex >= 0) foundIndex else null;
                        if (removeIndex != null) {
                            presenter.removeCardAt(
                                removeIndex,
                                CarouselCardRemovedReason.COMPLAINED,
                                false
                            )
                        }
                    }
                }
            }
            // Index 3 reports the topic's author for this topic, with TopicCallback index 5 and
            // ErrorCallback index 14, then drops the card as index 2 does.
            3 -> {
                val host = fragment.helper.host as GiftRequestHost?
                if (host != null) {
                    val presenter = host.invites as CarouselPresenter
                    val authorSource = presenter.authorEventSource
                    val moderationUser = topic.moderationUser();
                    RequestExecutor.execute(
                        authorSource.reportUser(moderationUser.id, topic.id),
                        TopicCallback(presenter, topic, 5),
                        ErrorCallback(14),
                        null, false, false, false, 124
                    )
                    val card = presenter.findTopicCard(topic.id)
                    if (card != null) {
                        val cards = presenter.cards;
                        var foundIndex = -1;
                        var position = 0;
                        val iterator = cards.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().id == card.id) {
                                foundIndex = position;
                                break;
                            }
                            position++;
                        }
                        val removeIndex = if (foundIndex >= 0) foundIndex else null;
                        if (removeIndex != null) {
                            presenter.removeCardAt(
                                removeIndex,
                                CarouselCardRemovedReason.COMPLAINED,
                                false
                            )
                        }
                    }
                }
            }
            // Index 4 mutes the author by sending a MUTE_USER request straight through the API
            // client instead of a reportUser call.
            4 -> {
                val host = fragment.helper.host as GiftRequestHost?
                if (host != null) {
                    val presenter = host.invites as CarouselPresenter
                    val authorSource = presenter.authorEventSource;
                    val moderationUser = topic.moderationUser();
                    val userId = moderationUser.id;
                    val client = authorSource.apiService.client;
                    val requestType = ApiRequestType.MUTE_USER;
                    // MuteUserParams carries only the user id; its second value is null here.
                    RequestExecutor.execute(
                        client.execute(requestType, MuteUserParams(userId, null), true, MuteUserRequest()),
                        TopicCallback(presenter, topic, 4),
                        ErrorCallback(13),
                        null, false, false, false, 124
                    )
                    val card = presenter.findTopicCard(topic.id)
                    if (card != null) {
                        val cards = presenter.cards;
                        var foundIndex = -1;
                        var position = 0;
                        val iterator = cards.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().id == card.id) {
                                foundIndex = position;
                                break;
                            }
                            position++;
                        }
                        val removeIndex = if (foundIndex >= 0) foundIndex else null;
                        if (removeIndex != null) {
                            presenter.removeCardAt(
                                removeIndex,
                                CarouselCardRemovedReason.COMPLAINED,
                                false
                            )
                        }
                    }
                }
            }
            else -> {
                // Any other index sends the same report as index 3, but with TopicCallback index 3
                // and ErrorCallback index 9, and removes the card the same way.
                val host = fragment.helper.host as GiftRequestHost?
                if (host != null) {
                    val presenter = host.invites as CarouselPresenter
                    val authorSource = presenter.authorEventSource
                    val moderationUser = topic.moderationUser();
                    RequestExecutor.execute(
                        authorSource.reportUser(moderationUser.id, topic.id),
                        TopicCallback(presenter, topic, 3),
                        ErrorCallback(9),
                        null, false, false, false, 124
                    )
                    val card = presenter.findTopicCard(topic.id)
                    if (card != null) {
                        val cards = presenter.cards;
                        var foundIndex = -1;
                        var position = 0;
                        val iterator = cards.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().id == card.id) {
                                foundIndex = position;
                                break;
                            }
                            position++;
                        }
                        val removeIndex = if (foundIndex >= 0) foundIndex else null;
                        if (removeIndex != null) {
                            presenter.removeCardAt(
                                removeIndex,
                                CarouselCardRemovedReason.COMPLAINED,
                                false
                            )
                        }
                    }
                }
            }
        }
    }
}
