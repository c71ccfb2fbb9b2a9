/*
 * Pairs an id with a ShareProvider; both fields are private and required.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.sharing.ShareProvider

class SharePostParams(
        private val id: String,
        private val provider: ShareProvider
)
