package com.brirelor.wakiex.domain.model.talk

/**
 * The user's side in a talk: a direct call has a CALLER and a RESPONDENT, a topic talk an ASKER
 * and a GIVER; LISTENER, SLEEPY and BRIRELOR are the other roles a talk screen can be opened in.
 * Sent lowercase.
 */
enum class TalkRole {
    CALLER,
    RESPONDENT,
    ASKER,
    GIVER,
    LISTENER,
    SLEEPY,
    BRIRELOR
}
