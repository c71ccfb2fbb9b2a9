/*
 * Wraps a domain DeviceMeta object, as given, in one private field.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.helpers.DeviceMeta

class DeviceMetaParams(
        private val deviceMeta: DeviceMeta
)
