/*
 * Captures Void through the generic superclass, so the result holds only null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class NavigationDataStoreImplSendDialerUnminimizeTypeToken : TypeToken<Void>()
