/*
 * Gives Gson a reflected VisitorsInfo type to deserialize into.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo

class VisitorDataStoreGetVisitorsInfoTypeToken : TypeToken<VisitorsInfo>()
