/*
 * Tracks the active talk from TalkSessionManager and which dialer, club or AI screen is open, and
 * sends minimize or unminimize through two use cases. Each talk emission and each open/close call
 * first updates shared state and then re-runs handleMinimizeState. That method compares the talk's
 * entity with the entity of the open screen. The isMinimized flag makes minimize and unminimize
 * sends alternate, so a repeated call with unchanged state sends nothing.
 */
package com.brirelor.wakiex.presentation.talk

import com.brirelor.wakiex.domain.interactor.navigation.SendDialerMinimizeUseCase
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerUnminimizeUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.talk.MinimizedTalkContentType
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.model.Talk
import unnamed.AiTalkData

class MinimizeStateSender(
        private val sendDialerMinimizeUseCase: SendDialerMinimizeUseCase,
        private val sendDialerUnminimizeUseCase: SendDialerUnminimizeUseCase,
        private val talkSessionManager: TalkSessionManager
) {

    sealed class DialerScreenData {
        data class Private(val privateTalkData: PrivateTalkData) : DialerScreenData()
        data class Club(val club: ClubItem) : DialerScreenData()
        data class AiBot(val aiTalkData: AiTalkData) : DialerScreenData()
        data object None : DialerScreenData()
    }

    /**
     * Which screen is showing now; every close call resets it to None.
     */
    private var currentDialerScreenData: DialerScreenData = DialerScreenData.None
    /**
     * Latest talk emitted by TalkSessionManager; it starts as Talk.None, so nothing is sent before
     * the first emission.
     */
    private var currentTalk: Talk = Talk.None

    /**
     * Set after a minimize send and cleared by an unminimize send or a None/Disconnected talk; it
     * prevents duplicate sends.
     */
    private var isMinimized = false

    init {
        talkSessionManager.talk.subscribe { talk ->
            currentTalk = talk

            // Passing true stops a newly emitted private talk from being minimized merely because
            // its dialer is not open yet; club talks get no such exemption.
            handleMinimizeState(true)
        }
    }

    fun dialerOpened(privateTalkData: PrivateTalkData) {
        currentDialerScreenData = DialerScreenData.Private(privateTalkData)

        handleMinimizeState(false)
    }

    fun dialerClosed(privateTalkData: PrivateTalkData) {
        currentDialerScreenData = DialerScreenData.None

        handleMinimizeState(false)
    }

    fun clubOpened(club: ClubItem) {
        currentDialerScreenData = DialerScreenData.Club(club)

        handleMinimizeState(false)
    }

    fun clubClosed(club: ClubItem) {
        currentDialerScreenData = DialerScreenData.None

        handleMinimizeState(false)
    }

    fun aiDialerOpened(aiTalkData: AiTalkData) {
        currentDialerScreenData = DialerScreenData.AiBot(aiTalkData)

        handleMinimizeState(false)
    }

    fun aiDialerClosed(aiTalkData: AiTalkData) {
        currentDialerScreenData = DialerScreenData.None

        handleMinimizeState(false)
    }

    /**
     * Example: a Connected club 7 with club 7 open sends nothing. Calling clubClosed makes
     * openedClubId null, which differs from 7, so it sends minimize(CLUB, 7) and sets the flag.
     * Calling clubOpened(club 7) then sends unminimize(CLUB, 7). Talks whose entity is neither a
     * club nor a PrivateTalkData, AI screens included, never trigger a send.
     */
    private fun handleMinimizeState(onNewTalk: Boolean) {
        when (currentTalk) {
            is Talk.None, is Talk.Disconnected<*> -> {
                // Clears the flag without sending unminimize, so the next connecting talk starts
                // from the unminimized state.
                isMinimized = false
            }

            is Talk.Connecting<*>, is Talk.Connected<*> -> {
                val talkEntity = when (currentTalk) {
                    is Talk.Connecting<*> -> (currentTalk as Talk.Connecting<*>).entity
                    is Talk.Connected<*> -> (currentTalk as Talk.Connected<*>).entity
                    else -> return
                }

                when (talkEntity) {
                    is ClubItem -> {
                        // Null when the open screen is not a club, which counts as a mismatch and
                        // leads to minimizing.
                        val openedClubId = (currentDialerScreenData as? DialerScreenData.Club)?.club?.id

                        if (openedClubId == talkEntity.id) {
                            if(isMinimized) {
                                isMinimized = false
                                sendUnminimize(MinimizedTalkContentType.CLUB, talkEntity.id)
                            }
                        } else if (!isMinimized) {
                            isMinimized = true
                            sendMinimize(MinimizedTalkContentType.CLUB, talkEntity.id)
                        }
                    }

                    is PrivateTalkData -> {
                        // Matching uses the talk's id, while both sends identify the talk by
                        // contentType and contentId.
                        val openedPrivateTalkId = (currentDialerScreenData as? DialerScreenData.Private)?.privateTalkData?.id

                        if (openedPrivateTalkId == talkEntity.id) {
                            if(isMinimized) {
                                isMinimized = false
                                sendUnminimize(
                                    MinimizedTalkContentType.fromTalkContentType(talkEntity.contentType),
                                    talkEntity.contentId
                                )
                            }
                        } else if (!isMinimized && !onNewTalk) {
                            isMinimized = true
                            sendMinimize(
                                MinimizedTalkContentType.fromTalkContentType(talkEntity.contentType),
                                talkEntity.contentId
                            )
                        }
                    }

                    else -> {
                        //nothing to do
                    }
                }

            }
        }
    }

    private fun sendMinimize(
        contentType: MinimizedTalkContentType,
        contentId: String
    ) {
        // init must come before executeSilently so the execution carries these values;
        // sendUnminimize follows the same order.
        sendDialerMinimizeUseCase.init(
            contentType = contentType,
            contentId = contentId
        )
        sendDialerMinimizeUseCase.executeSilently()
    }

    private fun sendUnminimize(
        contentType: MinimizedTalkContentType,
        contentId: String
    ) {
        sendDialerUnminimizeUseCase.init(
            contentType = contentType,
            contentId = contentId
        )
        sendDialerUnminimizeUseCase.executeSilently()
    }
}
