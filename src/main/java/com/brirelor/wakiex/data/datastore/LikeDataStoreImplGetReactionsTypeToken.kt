/*
 * Captures EntityList<LikeReaction> so Gson resolves the wrapper's type argument as LikeReaction
 * instead of a raw map.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.mark.LikeReaction

class LikeDataStoreImplGetReactionsTypeToken : TypeToken<EntityList<LikeReaction>>()
