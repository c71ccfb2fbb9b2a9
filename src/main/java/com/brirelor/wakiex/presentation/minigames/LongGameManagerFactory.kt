/*
 * Assembles a LongGameManagerImpl from dependencies fixed when the factory is built plus an
 * InCallSoundPlayer supplied on each call. The use cases, vibrator and files directory are set
 * once in the constructor. Every manager this factory creates therefore receives those same
 * instances, while each call may pass a different sound player. MiniGameManagerFactory reaches
 * this code only through the LongGameManager.Factory interface.
 */
package com.brirelor.wakiex.presentation.minigames

import android.os.Vibrator
import com.brirelor.wakiex.domain.interactor.talk.FinishMiniGameLongGameUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameLongGameFinishedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameLongGameNextStepEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameLongGameQuestionSelectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.NextMiniGameLongGameStepUseCase
import com.brirelor.wakiex.domain.interactor.talk.SelectMiniGameLongGameQuestionUseCase
import com.brirelor.wakiex.presentation.talk.InCallSoundPlayer
import java.io.File

/**
 * Implements LongGameManager.Factory, so callers that hold only the interface can get managers
 * without knowing any of these dependencies.
 */
class LongGameManagerFactory(
        private val nextMiniGameLongGameStepUseCase: NextMiniGameLongGameStepUseCase,
        private val selectMiniGameLongGameQuestionUseCase: SelectMiniGameLongGameQuestionUseCase,
        private val finishMiniGameLongGameUseCase: FinishMiniGameLongGameUseCase,
        private val getMiniGameLongGameFinishedEventsUseCase: GetMiniGameLongGameFinishedEventsUseCase,
        private val getMiniGameLongGameNextStepEventsUseCase: GetMiniGameLongGameNextStepEventsUseCase,
        private val getMiniGameLongGameQuestionSelectedEventsUseCase: GetMiniGameLongGameQuestionSelectedEventsUseCase,
        private val vibrator: Vibrator,
        private val internalFilesDir: File
) : LongGameManager.Factory {
    
    /**
     * Returns a new manager on every call, and only inCallSoundPlayer differs between calls. The
     * named arguments bind each dependency to its parameter by name, so reordering
     * LongGameManagerImpl's constructor parameters does not break this call or silently swap two
     * of them.
     */
    override fun create(inCallSoundPlayer: InCallSoundPlayer): LongGameManager {
        return LongGameManagerImpl(
                nextMiniGameLongGameStepUseCase = nextMiniGameLongGameStepUseCase,
                selectMiniGameLongGameQuestionUseCase = selectMiniGameLongGameQuestionUseCase,
                finishMiniGameLongGameUseCase = finishMiniGameLongGameUseCase,
                getMiniGameLongGameFinishedEventsUseCase = getMiniGameLongGameFinishedEventsUseCase,
                getMiniGameLongGameNextStepEventsUseCase = getMiniGameLongGameNextStepEventsUseCase,
                getMiniGameLongGameQuestionSelectedEventsUseCase = getMiniGameLongGameQuestionSelectedEventsUseCase,
                vibrator = vibrator,
                internalFilesDir = internalFilesDir,
                inCallSoundPlayer = inCallSoundPlayer
        )
    }
    
}
