/*
 * Captures Void for Gson, a result type with no value but null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class ModerationDataStoreImplModerationAppealContentTypeToken : TypeToken<Void>()
