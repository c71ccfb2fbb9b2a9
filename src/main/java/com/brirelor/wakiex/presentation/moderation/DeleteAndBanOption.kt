/*
 * Moderation actions to pick from: deleting content alone, or deleting it together with a ban.
 */
package com.brirelor.wakiex.presentation.moderation

enum class DeleteAndBanOption {
    DELETE_CONTENT,
    DELETE_AND_BAN_1D,
    DELETE_AND_BAN_4EVER,
    DELETE_ALL_AND_BAN_4EVER
}
