/*
 * Holds a content type and content id in private fields with no accessors.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.talk.MinimizedTalkContentType

class MinimizationNavigationRequestParams(
        private val contentType: MinimizedTalkContentType,
        private val contentId: String
)
