/*
 * Pairs a club id with a UserClubSettings value.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.club.UserClubSettings

class UpdateUserClubParams(
        private val id: String,
        private val settings: UserClubSettings
)
