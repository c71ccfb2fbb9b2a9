/*
 * Holds a geolocation access flag and coordinates that may be null.
 */
package com.brirelor.wakiex.data.model

class SaveGeolocationParams(
        private val geolocationAccess: Boolean,
        private val coordinates: DoubleArray?
)
