/*
 * Holds the title of one answer choice in a blitz question.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameBlitzOption(val title: String)
