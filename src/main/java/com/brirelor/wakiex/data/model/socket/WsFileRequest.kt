/*
 * Describes a socket request that sends a file along with an action and optional content. The file
 * field carries the Exclude annotation. The file's size is read into contentLength when the object
 * is built, so later changes to the file do not alter it.
 */
package com.brirelor.wakiex.data.model.socket

import java.io.File
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.gson.Exclude

class WsFileRequest<T>(val action: ApiAction, val content: T?, @field:Exclude val file: File) : WsMessage(WsMessageType.FILE_REQUEST) {

    /**
     * Joins the action value and a newly generated string with an underscore.
     */
    override val requestId = action.value + "_" + STRING_GENERATOR.nextString()

    private val contentLength: Long = file.length()

    /**
     * Compares action, content and file, but not the id or the stored length.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WsFileRequest<*>) return false
        if (action != other.action) return false
        if (content != other.content) return false
        if (file != other.file) return false
        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + file.hashCode()
        return result
    }

    override fun toString() = "WsFileRequest(action=$action, content=$content, file=$file)"
}
