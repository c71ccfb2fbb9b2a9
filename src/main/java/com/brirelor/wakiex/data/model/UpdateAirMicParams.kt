/*
 * Pairs an air id with a flag for whether its microphone is enabled.
 */
package com.brirelor.wakiex.data.model

class UpdateAirMicParams(
        private val airId: String,
        private val isEnabled: Boolean
)
