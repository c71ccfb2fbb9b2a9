/*
 * Bundles the auth token, device metadata, country, registration URL and request flags. Extending
 * TimedParams adds a timestamp taken when the object is built.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.helpers.DeviceMeta

class TakeoffParams(
        private val authToken: String,
        private val isSavedToken: Boolean,
        private val mccCountry: String?,
        private val isReturnProfile: Boolean,
        private val isReturnPaidfeatures: Boolean,
        private val isInvisible: Boolean,
        private val deviceMeta: DeviceMeta,
        private val registrationUrl: String?
) : TimedParams()
