/*
 * Turns file-upload responses from the socket into WsFileResponse objects whose payload type
 * depends on which request they answer. On the first create call for a WsFileResponse type, the
 * factory caches delegate adapters for the two avatar uploads, a base adapter, an ApiError adapter
 * and a JsonElement adapter. Later calls reuse these, even when they come from another Gson.
 * ResponseTypeAdapter reads the object as a tree, derives an ApiAction from request_id, and picks
 * its adapter by the ok flag and that action, while writes go through the base delegate.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.UploadAvatarResponse
import com.brirelor.wakiex.data.model.socket.WsFileResponse
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.data.model.ApiAction
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import timber.log.Timber
import unnamed.LogTag
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

class FileResponseAdapterFactory : TypeAdapterFactory {

    /**
     * Keyed by ApiAction and filled only inside the first create call that matches a
     * WsFileResponse type.
     */
    private val ADAPTERS = HashMap<ApiAction, TypeAdapter<out WsFileResponse<*>>>()

    /**
     * Guards the one-time fill; the lateinit adapters below stay unset until it becomes true,
     * which happens before any ResponseTypeAdapter is handed out.
     */
    private var initialized = false
    private lateinit var baseTypeAdapter: TypeAdapter<WsFileResponse<*>>
    private lateinit var apiErrorTypeAdapter: TypeAdapter<WsFileResponse<ApiError>>
    private lateinit var elementAdapter: TypeAdapter<JsonElement>

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (WsFileResponse::class.java.isAssignableFrom(type.rawType)) {

            if (initialized.not()) {
                ADAPTERS[ApiAction.USER_UPLOAD_AVATAR] = gson.getDelegateAdapter(this, object : TypeToken<WsFileResponse<UploadAvatarResponse>>() {})
                ADAPTERS[ApiAction.UPLOAD_CLUB_AVATAR] = gson.getDelegateAdapter(this, object : TypeToken<WsFileResponse<Club>>() {})

                // These delegates skip this factory, so decoding with them does not come back into
                // ResponseTypeAdapter.
                baseTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<WsFileResponse<*>>() {})
                apiErrorTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<WsFileResponse<ApiError>>() {})
                elementAdapter = gson.getAdapter(JsonElement::class.java)
                initialized = true
            }

            return ResponseTypeAdapter().nullSafe() as TypeAdapter<T>

        } else {
            return null
        }
    }

    inner class ResponseTypeAdapter : TypeAdapter<WsFileResponse<*>>() {

        override fun read(input: JsonReader): WsFileResponse<*>? {
            val jsonElement = elementAdapter.read(input)
            val json = jsonElement.asJsonObject

            // request_id may be absent; then no event type is derived and the error below is
            // logged.
            val requestId = json["request_id"]?.asString
            // The object must carry ok as a boolean, since it alone decides between the success
            // and error adapters.
            val ok = json["ok"].asBoolean

            val eventType = requestId?.let { id ->
                // The request id is the event name followed by a 13-character suffix
                val eventName = id.substring(0, id.length - 13)
                // Example: a 20-character id keeps its first 7 characters, which must equal some
                // ApiAction value exactly; otherwise eventType is null.
                ApiAction.values().firstOrNull { it.value == eventName }
            }
            if (eventType == null) {
                Timber.tag(LogTag.Gson.tag).e("Unsupported file request type: $requestId")
            }

            val adapter = if (ok) {
                // Only USER_UPLOAD_AVATAR and UPLOAD_CLUB_AVATAR have entries. Any other event
                // type falls back to the base adapter.
                if (eventType == null) baseTypeAdapter else ADAPTERS[eventType] ?: baseTypeAdapter
            } else {
                // When ok is false, the payload is decoded as ApiError regardless of the request
                // id.
                apiErrorTypeAdapter
            }

            // The tree buffered above is decoded by the chosen adapter, so the input stream is
            // read only once.
            return adapter!!.fromJsonTree(json)
        }

        override fun write(out: JsonWriter, value: WsFileResponse<*>) {
            baseTypeAdapter.write(out, value)
        }
    }
}
