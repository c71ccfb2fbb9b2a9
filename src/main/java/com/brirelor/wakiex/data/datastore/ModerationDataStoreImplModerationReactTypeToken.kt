/*
 * Subclassing TypeToken with Void yields a result that can only be null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class ModerationDataStoreImplModerationReactTypeToken : TypeToken<Void>()
