/*
 * Subclassing TypeToken with Void hands Gson a result type holding nothing but null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class FeedDataStoreImplChooseCarouselBoostTopicTypeToken : TypeToken<Void>()
