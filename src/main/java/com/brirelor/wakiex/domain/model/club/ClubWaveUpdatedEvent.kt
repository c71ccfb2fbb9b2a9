package com.brirelor.wakiex.domain.model.club

import unnamed.kq5

/**
 * showWave is tagged with the name is_wave, which differs from the property name.
 */
data class ClubWaveUpdatedEvent(
    @kq5("is_wave")
    val showWave: Boolean
)
