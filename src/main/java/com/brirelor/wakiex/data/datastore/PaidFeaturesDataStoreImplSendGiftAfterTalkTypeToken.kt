/*
 * Captures Message as the type Gson deserializes the result into.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.chat.message.Message

class PaidFeaturesDataStoreImplSendGiftAfterTalkTypeToken : TypeToken<Message>()
