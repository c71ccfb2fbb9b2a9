/*
 * Captures the nested type WsResponse<Card<Topic>>, so Gson learns both the card and its Topic
 * content type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.topic.Topic

class GetBoostingTopicForUserResponseTypeToken : TypeToken<WsResponse<Card<Topic>>>()
