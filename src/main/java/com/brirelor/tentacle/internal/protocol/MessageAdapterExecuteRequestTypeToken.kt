/*
 * Subclasses Gson's TypeToken with Any, so the captured type is Object.
 */
package com.brirelor.tentacle.internal.protocol

import com.google.gson.reflect.TypeToken

class MessageAdapterExecuteRequestTypeToken : TypeToken<Any>()
