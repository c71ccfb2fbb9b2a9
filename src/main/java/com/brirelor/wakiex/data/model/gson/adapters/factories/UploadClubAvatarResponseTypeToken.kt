/*
 * Captures WsResponse<Club>, so Gson reads this reply's payload as a Club.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.Club

class UploadClubAvatarResponseTypeToken : TypeToken<WsResponse<Club>>()
