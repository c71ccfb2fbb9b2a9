/*
 * Two message kinds, USUAL and SYSTEM, with no behaviour of their own.
 */
package com.brirelor.wakiex.domain.model.club

enum class ClubMessageType {
    USUAL,
    SYSTEM
}
