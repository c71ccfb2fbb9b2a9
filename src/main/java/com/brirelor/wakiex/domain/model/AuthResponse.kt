package com.brirelor.wakiex.domain.model

/**
 * Result of a login or sign-up: the takeoff that followed it and whether the account is new.
 */
data class AuthResponse(
        val takeoffStatus: TakeoffStatus,
        val justRegistered: Boolean
)
