/*
 * Holds a game invitation from JSON; the author key fills partner and preview_url fills imageUrl.
 */
package com.brirelor.wakiex.domain.model.bytesun

import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.model.users.User

data class BytesunGameInvitation(
		val gameId: String,
		@SerializedName("author") val partner: User,
		val gameTitle: String,
		@SerializedName("preview_url") val imageUrl: String
)
