/*
 * Holds one flag for whether the current device is included as well.
 */
package com.brirelor.wakiex.data.model

class UnAuthAllDevicesParams(
        private val isIncludeCurrent: Boolean
)
