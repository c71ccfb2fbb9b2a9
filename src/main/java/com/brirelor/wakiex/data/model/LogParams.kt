package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.logs.CallLogCategory
import com.brirelor.wakiex.domain.model.logs.SendCallLogType
import unnamed.kq5

/**
 * category and message carry the kq5 names "ctg" and "msg", and contentType and contentId may be
 * null.
 */
class LogParams(
        @field:kq5("ctg") private val category: CallLogCategory,
        @field:kq5("msg") private val message: String,
        private val contentType: SendCallLogType?,
        private val contentId: String?
)
