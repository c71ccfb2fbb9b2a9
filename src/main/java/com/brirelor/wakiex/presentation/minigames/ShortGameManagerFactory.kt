/*
 * Produces ShortGameManagerImpl instances from answer-selection and next-round use cases, their
 * matching event-stream use cases, a vibrator and an internal files directory, all fixed when the
 * factory is built. Each call adds a profile and a sound player. MiniGameManagerFactory calls this
 * code through the ShortGameManager.Factory interface to build the short-game half of each
 * mini-game manager.
 */
package com.brirelor.wakiex.presentation.minigames

import android.os.Vibrator
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameChooseAnswerButtonSelectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameChooseRightAnswerButtonSelectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.MiniGameNextRoundUseCase
import com.brirelor.wakiex.domain.interactor.talk.SelectMiniGameChooseAnswerButtonUseCase
import com.brirelor.wakiex.domain.interactor.talk.SelectMiniGameChooseRightAnswerButtonUseCase
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.talk.InCallSoundPlayer
import java.io.File

/**
 * Takes two select use cases, each paired with a Get…EventsUseCase: one pair for choose-answer
 * buttons and one for choose-right-answer buttons. It also takes a next-round use case.
 */
class ShortGameManagerFactory(
        private val selectMiniGameChooseAnswerButtonUseCase: SelectMiniGameChooseAnswerButtonUseCase,
        private val selectMiniGameChooseRightAnswerButtonUseCase: SelectMiniGameChooseRightAnswerButtonUseCase,
        private val miniGameNextRoundUseCase: MiniGameNextRoundUseCase,
        private val getMiniGameChooseAnswerButtonSelectedEventsUseCase: GetMiniGameChooseAnswerButtonSelectedEventsUseCase,
        private val getMiniGameChooseRightAnswerButtonSelectedEventsUseCase: GetMiniGameChooseRightAnswerButtonSelectedEventsUseCase,
        private val vibrator: Vibrator,
        private val internalFilesDir: File
) : ShortGameManager.Factory {
    
    /**
     * Builds a new manager on each call. The profile passed here becomes that manager's
     * profile, and the shared dependencies are the same instances for every manager.
     */
    override fun create(profile: Profile, inCallSoundPlayer: InCallSoundPlayer): ShortGameManager {
        // Named arguments tie each dependency to its parameter, so reordering
        // ShortGameManagerImpl's constructor does not break this call. The sound player, like the
        // profile, comes from the caller on each call.
        return ShortGameManagerImpl(
                selectMiniGameChooseAnswerButtonUseCase = selectMiniGameChooseAnswerButtonUseCase,
                selectMiniGameChooseRightAnswerButtonUseCase = selectMiniGameChooseRightAnswerButtonUseCase,
                miniGameNextRoundUseCase = miniGameNextRoundUseCase,
                getMiniGameChooseAnswerButtonSelectedEventsUseCase = getMiniGameChooseAnswerButtonSelectedEventsUseCase,
                getMiniGameChooseRightAnswerButtonSelectedEventsUseCase = getMiniGameChooseRightAnswerButtonSelectedEventsUseCase,
                vibrator = vibrator,
                internalFilesDir = internalFilesDir,
                inCallSoundPlayer = inCallSoundPlayer,
                profile = profile
        )
    }
    
}
