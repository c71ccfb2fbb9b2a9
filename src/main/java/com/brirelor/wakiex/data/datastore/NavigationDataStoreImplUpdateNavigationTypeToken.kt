/*
 * Captures Void, a result type whose only possible value is null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class NavigationDataStoreImplUpdateNavigationTypeToken : TypeToken<Void>()
