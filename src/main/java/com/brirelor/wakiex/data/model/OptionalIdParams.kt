/*
 * Holds a single id that may be null, in a private field.
 */
package com.brirelor.wakiex.data.model

class OptionalIdParams(private val id: String?)
