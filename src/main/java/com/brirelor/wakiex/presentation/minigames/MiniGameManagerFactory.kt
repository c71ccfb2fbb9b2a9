/*
 * Builds a MiniGameManagerImpl for one talk by combining dependencies fixed when the factory is
 * built with data supplied on each call. The profile, private talk data and sound player all flow
 * into the new manager. The profile and sound player also go to the short-game and long-game
 * factories. Each top-level manager therefore gets its own freshly requested sub-managers, wired
 * to the same sound player it uses.
 */
package com.brirelor.wakiex.presentation.minigames

import android.os.Vibrator
import com.brirelor.wakiex.domain.interactor.talk.AcceptMiniGameRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelMiniGameRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.DeclineMiniGameRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.DropMiniGameUseCase
import com.brirelor.wakiex.domain.interactor.talk.FinishMiniGameUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameDroppedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameRequestCancelledEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameRequestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameStartedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.RequestMiniGameUseCase
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.talk.InCallSoundPlayer
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import java.io.File

/**
 * Holds the request, accept, decline, cancel, drop and finish use cases and the four
 * Get…EventsUseCase dependencies, along with the two sub-manager factories. Every manager this
 * factory creates shares all of them.
 */
class MiniGameManagerFactory(
        private val acceptMiniGameRequestUseCase: AcceptMiniGameRequestUseCase,
        private val cancelMiniGameRequestUseCase: CancelMiniGameRequestUseCase,
        private val declineMiniGameRequestUseCase: DeclineMiniGameRequestUseCase,
        private val dropMiniGameUseCase: DropMiniGameUseCase,
        private val finishMiniGameUseCase: FinishMiniGameUseCase,
        private val requestMiniGameUseCase: RequestMiniGameUseCase,
        private val getMiniGameDroppedEventsUseCase: GetMiniGameDroppedEventsUseCase,
        private val getMiniGameRequestCancelledEventsUseCase: GetMiniGameRequestCancelledEventsUseCase,
        private val getMiniGameRequestedEventsUseCase: GetMiniGameRequestedEventsUseCase,
        private val getMiniGameStartedEventsUseCase: GetMiniGameStartedEventsUseCase,
        private val shortGameManagerFactory: ShortGameManager.Factory,
        private val longGameManagerFactory: LongGameManager.Factory,
        private val vibrator: Vibrator,
        private val internalFilesDir: File
) : MiniGameManager.Factory {
    
    /**
     * Each call asks both sub-factories for a manager before MiniGameManagerImpl is constructed,
     * because Kotlin evaluates argument expressions first. The short-game manager receives the
     * profile and the sound player. The long-game manager receives only the sound player.
     */
    override fun create(profile: Profile, privateTalkData: PrivateTalkData, inCallSoundPlayer: InCallSoundPlayer): MiniGameManager {
        // Named arguments bind each dependency by parameter name, so the constructor's parameter
        // order can change without breaking this call. privateTalkData is passed only here and
        // reaches neither sub-manager.
        return MiniGameManagerImpl(
                acceptMiniGameRequestUseCase = acceptMiniGameRequestUseCase,
                cancelMiniGameRequestUseCase = cancelMiniGameRequestUseCase,
                declineMiniGameRequestUseCase = declineMiniGameRequestUseCase,
                dropMiniGameUseCase = dropMiniGameUseCase,
                finishMiniGameUseCase = finishMiniGameUseCase,
                requestMiniGameUseCase = requestMiniGameUseCase,
                getMiniGameDroppedEventsUseCase = getMiniGameDroppedEventsUseCase,
                getMiniGameRequestCancelledEventsUseCase = getMiniGameRequestCancelledEventsUseCase,
                getMiniGameRequestedEventsUseCase = getMiniGameRequestedEventsUseCase,
                getMiniGameStartedEventsUseCase = getMiniGameStartedEventsUseCase,
                shortGameManager = shortGameManagerFactory.create(profile, inCallSoundPlayer),
                longGameManager = longGameManagerFactory.create(inCallSoundPlayer),
                vibrator = vibrator,
                internalFilesDir = internalFilesDir,
                inCallSoundPlayer = inCallSoundPlayer,
                privateTalkData = privateTalkData
        )
    }
    
}
