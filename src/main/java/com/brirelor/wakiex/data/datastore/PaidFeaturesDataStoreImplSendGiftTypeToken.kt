/*
 * Subclassing TypeToken names Message as the target type for Gson.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.chat.message.Message

class PaidFeaturesDataStoreImplSendGiftTypeToken : TypeToken<Message>()
