/*
 * Pairs a ShareContentType with the id of the content it refers to.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.sharing.ShareContentType

class ShareRequestParams(
        private val contentType: ShareContentType,
        private val contentId: String
)
