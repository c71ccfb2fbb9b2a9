/*
 * Wraps a single name string in a private, read-only field.
 */
package com.brirelor.wakiex.data.model

class GetHtmlTemplatesParams(private val name: String)
