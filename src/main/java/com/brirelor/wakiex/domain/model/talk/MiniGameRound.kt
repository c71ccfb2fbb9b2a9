package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName

/**
 * The server sends each timer as fractional seconds. The timers stay private and are read through
 * the millis getters, which multiply by 1000 and truncate toward zero: 1.5 becomes 1500 and 0.0004
 * becomes 0. Two getters are named differently from their fields: countDownTimerMillis reads
 * beforeGameTimer, and extraTimeTimerMillis reads afterGameTimer.
 */
class MiniGameRound<T>(
        /**
         * Order of the round in the mini-game play.
         */
        @SerializedName("round")
        val roundNumber: Int,

        /**
         * Type of the mini-game played in the round.
         */
        @SerializedName("game")
        val gameType: MiniGameType,

        val name: String,

        /**
         * Title is displayed on the mini-game.
         */
        val title: String,

        /**
         * Timer before a new round begins, in seconds.
         */
        private val beforeTitleTimer: Float,

        /**
         * Timer for round title displaying, in seconds.
         */
        private val titleTimer: Float,

        /**
         * Mechanics of the mini-game play.
         */
        val mechanics: String,

        /**
         * Timer for rule text displaying, in seconds.
         */
        private val mechanicsTimer: Float,

        /**
         * Timer before a mini-game begins, in seconds.
         */
        private val beforeGameTimer: Float,

        /**
         * Timer after a mini-game ends, in seconds.
         */
        private val afterGameTimer: Float,

        /**
         * Content of the mini-game.
         */
        val content: T
) {

    /**
     * @see beforeTitleTimer
     */
    val beforeTitleTimerMillis: Long
        get() = (beforeTitleTimer * 1000).toLong()

    /**
     * @see titleTimer
     */
    val titleTimerMillis: Long
        get() = (titleTimer * 1000).toLong()

    /**
     * @see beforeGameTimer
     */
    val countDownTimerMillis: Long
        get() = (beforeGameTimer * 1000).toLong()

    /**
     * @see mechanicsTimer
     */
    val mechanicsTimerMillis: Long
        get() = (mechanicsTimer * 1000).toLong()

    /**
     * @see afterGameTimer
     */
    val extraTimeTimerMillis: Long
        get() = (afterGameTimer * 1000).toLong()


}
