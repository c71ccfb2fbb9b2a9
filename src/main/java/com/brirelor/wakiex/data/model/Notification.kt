/*
 * Pairs a payload of any type with a content kind, whose only value is TOPIC.
 */
package com.brirelor.wakiex.data.model

class Notification<T>(
        val contentType: Type,
        val content: T
) {

    enum class Type {
        TOPIC
    }

}
