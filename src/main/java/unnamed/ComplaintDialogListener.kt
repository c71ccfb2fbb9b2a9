/*
 * Handles a button press in a complaint dialog for one carousel topic. A type of 0 sends a
 * complaint for the topic and drops its card from the carousel. Any other type reports the topic
 * through the featuring interactor. Both branches work through the CarouselPresenter reached via
 * the fragment's state holder, and do nothing when that holder has no listener. The pressed button
 * index is not used.
 */
package unnamed

import android.content.DialogInterface
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason

class ComplaintDialogListener(
    view1: CarouselRequestsFragment,
    view2: String,
    val type: Int) : DialogInterface.OnClickListener {

    /**
     * The constructor arguments are kept under these names: the fragment that hosts the carousel
     * and the id of the topic shown in the dialog.
     */
    val view: CarouselRequestsFragment = view1
    val topicId: String = view2

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            // The complaint branch; the pressed button does not affect which branch runs.
            0 -> {
                val listener = view.getStateHolder().listener as CarouselListener?
                if (listener != null) {
                    val presenter = listener.presenter as CarouselPresenter
                    RxUtils.subscribeSafely(presenter.topicInteractor.repository.complain(topicId, false),
                            CarouselActionCallback(10), CarouselActionCallback(11), null, false, false, false, 124)
                    // The card is removed as soon as the complaint is subscribed, without waiting
                    // for the request to finish. Its position is looked up again by card id, and
                    // no card is removed when the index is -1.
                    val card = presenter.findCard(topicId)
                    if (card != null) {
                        // Drop the complained card from the carousel if it is still shown
                        presenter.cards.indexOfFirst { it.id == card.id }
                                .takeIf { it >= 0 }
                                ?.let { presenter.removeCard(it, CarouselCardRemovedReason.COMPLAINED, false) }
                    }
                }
            }
            else -> {
                // The report branch sends a report but leaves the card in the carousel.
                val listener = view.getStateHolder().listener as CarouselListener?
                if (listener != null) {
                    val presenter = listener.presenter as CarouselPresenter
                    RxUtils.subscribeSafely(presenter.featuringInteractor.report(FeaturingContentType.TOPIC, topicId),
                            CarouselActionCallback(16), CarouselActionCallback(17), null, false, false, false, 124)
                }
            }
        }
    }
}
