/*
 * Handles clicks in the gift-request dialog, with kind choosing the action: 0 opens coin top-up
 * for the selected gift, 1 dismisses the dialog, 2 confirms the gift or opens top-up when the
 * balance is short, and any other value toggles the presenter's check state. Every branch goes
 * through the presenter attached to the dialog's helper and does nothing when none is attached.
 */
package unnamed

import android.view.View

class InappPayClickListener(
        private val activity: GiftRequestDialogView,
        private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val ki = (activity.helper.attachedPresenter as GiftRequestPresenter?)?.let { it }
                if (ki != null) {
                    (ki.view as GiftRequestDialogView?)?.let { host ->
                        val gift = ki.selectedGift
                        // With no selected gift, top-up starts with cost 0 and a null gift id.
                        val giftCost = gift?.cost ?: 0
                        val id = gift?.id
                        InappPayPopupLauncher.startGiftTopup(
                                host, 111,
                                giftCost, id, "gift_request")
                    }
                }
            }
            1 -> {
                (activity.helper.attachedPresenter as GiftRequestPresenter?)?.let { it }?.let { ki ->
                    (ki.view as GiftRequestDialogView?)?.let { host ->
                        host.dismiss()
                    }
                }
            }
            2 -> {
                val ki = (activity.helper.attachedPresenter as GiftRequestPresenter?)?.let { it }
                if (ki != null) {
                    // A balance equal to the cost is enough. selectedGift must be non-null here,
                    // or the !! throws.
                    if (ki.paidFeatures.coinBalance >= ki.selectedGift!!.cost) {
                        // For any check state other than UNCHECKED, the gift is remembered as
                        // savedGift and passed to saveAutogift before the dialog closes.
                        if (ki.checkState != CheckState.UNCHECKED) {
                            ki.saveAutogift(ki.selectedGift!!.also { ki.savedGift = it })
                        }
                        ki.flagUnused = true
                        (ki.view as GiftRequestDialogView?)?.let { host ->
                            host.dismiss()
                        }
                    } else {
                        (ki.view as GiftRequestDialogView?)?.let { host ->
                            val selectedGift = ki.selectedGift
                            // Same top-up call as kind 0, reached when the balance is below the
                            // gift's cost.
                            val giftCost = selectedGift?.cost ?: 0
                            val id = selectedGift?.id
                            InappPayPopupLauncher.startGiftTopup(
                                    host, 111,
                                    giftCost, id, "gift_request")
                        }
                    }
                }
            }
            else -> {
                (activity.helper.attachedPresenter as GiftRequestPresenter?)?.let { it }?.toggleCheckState()
            }
        }
    }
}
