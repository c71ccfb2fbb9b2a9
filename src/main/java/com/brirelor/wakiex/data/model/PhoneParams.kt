/*
 * Holds a single phone number string in a private field.
 */
package com.brirelor.wakiex.data.model

class PhoneParams(
        private val phone: String
)
