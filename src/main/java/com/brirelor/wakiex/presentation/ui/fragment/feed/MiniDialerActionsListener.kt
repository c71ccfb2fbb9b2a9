/*
 * Routes mini dialer events to the carousel fragment and its host activity. Club and private talk
 * taps open the matching screen. Touch changes switch dragging of both bottom sheets, and a saved
 * position moves the dialer through the activity.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView

class MiniDialerActionsListener @Suppress("unused")
constructor(private val fragment: CarouselFragment) : MiniDialerView.Listener {

    override fun onMiniDialerClubTalkClicked(clubItem: ClubItem) {
        // Passes the ClubItem along with its id.
        ClubActivity.start(fragment.requireActivity(), clubItem.id, clubItem)
    }

    override fun onMiniDialerPrivateTalkClicked(privateTalkData: PrivateTalkData) {
        DialerActivity.start(fragment.requireActivity(), privateTalkData)
    }

    /**
     * The flag is stored on the fragment. While a touch is active, both bottom sheets stop being
     * draggable, and they become draggable again when it ends.
     */
    override fun isTouchingStateChanged(isTouching: Boolean) {
        fragment.isTouchingMinigameView = isTouching
        if (!isTouching) {
            fragment.requestsBottomSheetBehavior.setDraggable(true)
            fragment.dialogBottomSheetBehavior.setDraggable(true)
        } else {
            fragment.requestsBottomSheetBehavior.setDraggable(false)
            fragment.dialogBottomSheetBehavior.setDraggable(false)
        }
    }

    /**
     * Requires the fragment's host activity to be a BaseActivity; any other activity, or none,
     * makes the cast throw.
     */
    override fun onPositionSaved() {
        (fragment.activity as BaseActivity<*, *>).moveMiniDialerToSavedPosition()
    }

}
