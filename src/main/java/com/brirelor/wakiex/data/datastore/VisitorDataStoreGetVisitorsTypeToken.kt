/*
 * Subclassing keeps EntityList<Visitor>'s type argument at runtime, so Gson can deserialize the
 * visitors.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.visitors.Visitor

class VisitorDataStoreGetVisitorsTypeToken : TypeToken<EntityList<Visitor>>()
