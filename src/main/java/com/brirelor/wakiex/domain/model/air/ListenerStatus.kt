/*
 * Names the two speaking states that a listener's status can hold.
 */
package com.brirelor.wakiex.domain.model.air

enum class ListenerStatus {
    SPEAK_INVITED, SPEAK_REQUESTED
}
