/*
 * Holds one game entry from Gson JSON; externalGameId and downloadUrl keep their property names as
 * keys.
 */
package com.brirelor.wakiex.domain.model.bytesun

import com.google.gson.annotations.SerializedName

data class BytesunGame(
		val externalGameId: Int,
		@SerializedName("game_title") val title: String,
		@SerializedName("game_description") val description: String,
		@SerializedName("preview_url") val imageUrl: String,
		val downloadUrl: String
)
