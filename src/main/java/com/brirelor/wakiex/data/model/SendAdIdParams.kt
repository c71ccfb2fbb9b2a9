/*
 * Holds an identifier string and whether tracking is enabled.
 */
package com.brirelor.wakiex.data.model

class SendAdIdParams(
        private val identifier: String,
        private val isTrackingEnabled: Boolean
)
