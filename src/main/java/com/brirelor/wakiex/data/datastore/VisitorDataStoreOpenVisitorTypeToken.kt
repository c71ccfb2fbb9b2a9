/*
 * Gives Gson a TypeToken for a single Visitor to deserialize into.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.visitors.Visitor

class VisitorDataStoreOpenVisitorTypeToken : TypeToken<Visitor>()
