package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.topic.Topic

/**
 * Used when deserialized to avoid type erasure
 */
class TopicDataStoreAbortRocketTypeToken : TypeToken<Topic>()
