/*
 * Subclasses Gson's TypeToken with Any, so the captured type is Object.
 */
package com.brirelor.tentacle

import com.google.gson.reflect.TypeToken

class WsMessageHandlerExecuteRequestTypeToken : TypeToken<Any>()
