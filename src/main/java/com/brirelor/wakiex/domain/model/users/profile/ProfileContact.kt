/*
 * One contact attached to a profile: its kind, value and verification state.
 */
package com.brirelor.wakiex.domain.model.users.profile

data class ProfileContact(
        val type: ProfileContactType,
        val value: String,
        /** Подтвержден ли контакт. */
        val isVerified: Boolean
)
