package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.topic.TopicParticipant

/**
 * Used when deserialized to avoid type erasure
 */
class TopicDataStoreGetTopicParticipantsTypeToken : TypeToken<EntityList<TopicParticipant>>()
