/*
 * Connection states a session reports, with None as the idle state; each other state wraps the
 * session's entity.
 */
package com.brirelor.wakiex.presentation.talk.model

sealed class Talk {
    data object None : Talk()
    data class Connecting<T>(val entity: T) : Talk()
    data class Connected<T>(val entity: T) : Talk()
    data class Disconnected<T>(val entity: T) : Talk()
}
