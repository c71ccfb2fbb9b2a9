/*
 * Subclassing TypeToken with Void yields a result type that holds only null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class SystemQuestionDataStoreImplSendAnswerTypeToken : TypeToken<Void>()
