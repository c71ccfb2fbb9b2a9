/*
 * Captures Void as the result type, so only null can come back.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class NavigationDataStoreImplSendDialerMinimizeTypeToken : TypeToken<Void>()
