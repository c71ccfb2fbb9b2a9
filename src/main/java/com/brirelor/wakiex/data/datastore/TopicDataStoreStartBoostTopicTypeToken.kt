package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

/**
 * Used when deserialized to avoid type erasure
 */
class TopicDataStoreStartBoostTopicTypeToken : TypeToken<Void>()
