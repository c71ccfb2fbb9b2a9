/*
 * Stores push settings and nests the plain pushImportance parameter inside a PushDetails object
 * instead of keeping it as a flat field.
 */
package com.brirelor.wakiex.data.model

class DevicePermissionsParams(
        private val push: Boolean,
        pushImportance: Int,
        private val pushFlows: List<String>?,
) {
    /**
     * A pushImportance of 3 ends up as pushDetails.importance 3.
     */
    private val pushDetails = PushDetails(pushImportance)

    class PushDetails(
            private val importance: Int
    )
}
