/*
 * Pairs a system question id with its answer value, both as strings.
 */
package com.brirelor.wakiex.data.model

class SystemQuestionAnswerParams(
    private val systemQuestionId: String,
    private val value: String
)
