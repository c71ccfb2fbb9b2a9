/*
 * Holds an optional payload together with a success flag that stays private.
 */
package com.brirelor.wakiex.data.model.retrofit

class RestResponse<T>(val content: T?, private val ok: Boolean)
