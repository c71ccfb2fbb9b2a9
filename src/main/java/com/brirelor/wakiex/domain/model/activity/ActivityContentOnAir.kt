package com.brirelor.wakiex.domain.model.activity

import com.brirelor.wakiex.domain.model.air.AirContentType

/**
 * Bundles an on-air content id, its content type, its stage and its title into one value.
 */
data class ActivityContentOnAir(
    val contentId: String,
    val contentType: AirContentType,
    val stage: OnAirStage,
    val title: String
)
