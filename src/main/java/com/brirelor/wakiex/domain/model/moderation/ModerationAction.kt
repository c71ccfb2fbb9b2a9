/*
 * Enumerates five moderation actions, from VIOLATE through BAN_INF, in declared order.
 */
package com.brirelor.wakiex.domain.model.moderation

enum class ModerationAction {
    VIOLATE, UNSURE, OK, BAN_24, BAN_INF
}
