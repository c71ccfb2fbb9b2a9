/*
 * Parses each WsFileResponse as a JSON tree, reads its "ok" flag and request id, and then decodes
 * the whole tree again with the delegate adapter that fits. The delegates come from the first Gson
 * that calls create and are cached in this factory's fields. After that first call, the cached
 * delegates are reused for every later Gson. Writing always goes to the base delegate without any
 * change.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.UploadAvatarResponse
import com.brirelor.wakiex.data.model.socket.WsFileResponse
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.errors.ApiError
import timber.log.Timber
import java.io.IOException
import java.util.HashMap

/**
 * Deserializes [WsFileResponse] with the delegate adapter chosen by the request id and the "ok" flag.
 */
class FileResponseAdapterFactory : TypeAdapterFactory {
    /**
     * Set once, after all delegates and the element adapter have been assigned. It keeps later
     * create calls from fetching them again.
     */
    private var initialized = false

    /**
     * Maps an action to a delegate that decodes the payload as that action's concrete type.
     */
    private val ADAPTERS: MutableMap<ApiAction, TypeAdapter<*>>

    private lateinit var baseTypeAdapter: TypeAdapter<WsFileResponse<*>>
    private lateinit var apiErrorTypeAdapter: TypeAdapter<WsFileResponse<ApiError>>
    private lateinit var elementAdapter: TypeAdapter<JsonElement>

    init {
        ADAPTERS = HashMap<ApiAction, TypeAdapter<*>>()
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!WsFileResponse::class.java.isAssignableFrom(rawType)) {
            return null
        }

        if (!initialized) {
            // Passing this to getDelegateAdapter skips this factory. The delegate is therefore
            // Gson's next adapter for the type, not another ResponseTypeAdapter, which would
            // recurse.
            ADAPTERS[ApiAction.USER_UPLOAD_AVATAR] = gson.getDelegateAdapter(this, object : TypeToken<WsFileResponse<UploadAvatarResponse>>() {
            })
            ADAPTERS[ApiAction.UPLOAD_CLUB_AVATAR] = gson.getDelegateAdapter(this, object : TypeToken<WsFileResponse<Club>>() {
            })
            baseTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<WsFileResponse<*>>() {

            })
            apiErrorTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<WsFileResponse<ApiError>>() {

            })
            elementAdapter = gson.getAdapter(JsonElement::class.java)
            initialized = true
        }

        // nullSafe makes a JSON null read as null and a null value write as JSON null, before
        // ResponseTypeAdapter is reached.
        return ResponseTypeAdapter().nullSafe() as TypeAdapter<T>
    }

    private inner class ResponseTypeAdapter : TypeAdapter<WsFileResponse<*>>() {

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: WsFileResponse<*>) {
            baseTypeAdapter.write(out, value)
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): WsFileResponse<*>? {
            // The whole value is read into a tree so its fields can be inspected before a delegate
            // is chosen. getAsJsonObject throws if the value is not an object.
            val element = elementAdapter.read(reader)
            val jsonObject = element.getAsJsonObject()

            var apiAction: ApiAction? = null

            val requestIdElement = jsonObject.get("request_id")
            val requestId = requestIdElement?.asString
            val okElement = jsonObject.get("ok")
            // The "ok" field is required here, because a missing field gives a null element before
            // asBoolean is called.
            val ok = okElement.asBoolean

            // Worked example: a 30-character request id keeps its first 17 characters. An id
            // shorter than 13 characters makes substring throw.
            if (requestId != null) {
                // The action name is the request id without its last 13 characters
                apiAction = ApiAction.fromValue(requestId.substring(0, requestId.length - 12 - 1))
            }

            if (apiAction == null) {
                Timber.w("Unsupported file request type: $requestId")
            }

            // When ok is false, the error adapter is used whatever the action is.
            val actualAdapter = when {
                // Only the two avatar actions are mapped. Any other known action falls back to the
                // base adapter.
                ok -> if (apiAction == null) baseTypeAdapter else ADAPTERS[apiAction] ?: baseTypeAdapter
                else -> apiErrorTypeAdapter
            }
            // The tree that was already parsed is decoded again by the chosen delegate, so the
            // reader is not read a second time.
            return actualAdapter!!.fromJsonTree(jsonObject) as WsFileResponse<*>?
        }
    }
}
