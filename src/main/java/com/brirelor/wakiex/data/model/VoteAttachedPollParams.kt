/*
 * Pairs a poll id with an integer index for the vote.
 */
package com.brirelor.wakiex.data.model

class VoteAttachedPollParams(
        private val id: String,
        private val index: Int
)
