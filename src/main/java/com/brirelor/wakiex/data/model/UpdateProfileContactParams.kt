/*
 * Holds a contact type and a nullable value, plus three optional tokens: confirm, service and
 * access.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType

class UpdateProfileContactParams(
        private val type: ProfileContactType,
        private val value: String?,
        private val confirmToken: String?,
        private val serviceToken: String?,
        private val accessToken: String?
)
