/*
 * Pairs a topicId with a backgroundId, both required strings.
 */
package com.brirelor.wakiex.data.model

class IgniteRocketParams(
    private val topicId: String,
    private val backgroundId: String
)
