/*
 * Wraps a single talk id in a private field.
 */
package com.brirelor.wakiex.data.model

class TalkIdParams(
        private val talkId: String
)
