/*
 * Subclassing TypeToken with Void gives Gson a result type that holds only null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class NavigationDataStoreImplSendTopicsWindowTypeToken : TypeToken<Void>()
