/*
 * Data class wrapping one DirectCallStatus value, with generated equals, hashCode and copy.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.users.DirectCallStatus

data class DirectCallStatusResponse(
    val status: DirectCallStatus
)
