package com.brirelor.tentacle.internal.protocol.model.message

/**
 * Timestamp for message: whole seconds followed by a six-digit microseconds fraction.
 */
@JvmInline
internal value class Timestamp (val value: String) {
    companion object {
        /**
         * Example: 1_000_042 gives "1.000042"; padStart keeps the fraction's leading zeros.
         */
        fun formatSeconds (microseconds: Long) = "${microseconds / 1_000_000}." +
                "${(microseconds % 1_000_000).toString().padStart(6, '0')}"
    }
}
