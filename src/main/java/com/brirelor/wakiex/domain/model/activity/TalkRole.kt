/*
 * The two roles a participant can hold in a talk.
 */
package com.brirelor.wakiex.domain.model.activity

enum class TalkRole {
    ASKER, GIVER
}
