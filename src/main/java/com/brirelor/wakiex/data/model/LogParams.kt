package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.logs.CallLogCategory
import com.brirelor.wakiex.domain.model.logs.SendCallLogType
import com.google.gson.annotations.SerializedName

/**
 * category and message carry the SerializedName names "ctg" and "msg", and contentType and contentId may be
 * null.
 */
class LogParams(
        @field:SerializedName("ctg") private val category: CallLogCategory,
        @field:SerializedName("msg") private val message: String,
        private val contentType: SendCallLogType?,
        private val contentId: String?
)
