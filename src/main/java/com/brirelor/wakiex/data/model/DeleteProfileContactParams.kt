/*
 * Wraps a single non-null ProfileContactType in one private field.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType

class DeleteProfileContactParams(
        private val type: ProfileContactType
)
