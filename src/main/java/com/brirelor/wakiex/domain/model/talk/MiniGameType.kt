/*
 * Lists the kinds of mini-game a round can be played as.
 */
package com.brirelor.wakiex.domain.model.talk

enum class MiniGameType {
    TALK_TOGETHER,

    TALK_ONE_BY_ONE,

    LONG_GAME,

    CHOOSE_ANSWER,

    QUIZ,

    BLITZ,

    CHOOSE_RIGHT_ANSWER,

}
