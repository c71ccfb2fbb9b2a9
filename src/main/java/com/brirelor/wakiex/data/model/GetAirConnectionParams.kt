/*
 * Holds an AirContentType, a contentId and the isStarter flag, all non-null.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.air.AirContentType

class GetAirConnectionParams(
        private val contentType: AirContentType,
        private val contentId: String,
        private val isStarter: Boolean
)
