package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.logs.LogCategory
import com.brirelor.wakiex.domain.model.logs.LogContentType
import com.google.gson.annotations.SerializedName

/**
 * category and message carry the SerializedName names "ctg" and "msg", and contentType and contentId may be
 * null.
 */
class LogParams(
        @field:SerializedName("ctg") private val category: LogCategory,
        @field:SerializedName("msg") private val message: String,
        private val contentType: LogContentType?,
        private val contentId: String?
)
