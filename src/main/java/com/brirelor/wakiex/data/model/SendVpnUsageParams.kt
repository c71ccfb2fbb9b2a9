/*
 * Wraps one boolean value; the private field has no getter, so only reflective serialization reads
 * it.
 */
package com.brirelor.wakiex.data.model

class SendVpnUsageParams(
        private val value: Boolean
)
