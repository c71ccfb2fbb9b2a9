/*
 * Pairs a clubId with a free-text input string, both non-null.
 */
package com.brirelor.wakiex.data.model

class FindClubMembersParams(
        private val clubId: String,
        private val input: String,
)
