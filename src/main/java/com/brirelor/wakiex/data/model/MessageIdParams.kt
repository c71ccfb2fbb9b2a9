/*
 * Wraps a single messageId string in one private field.
 */
package com.brirelor.wakiex.data.model

class MessageIdParams(
    private val messageId: String
)
