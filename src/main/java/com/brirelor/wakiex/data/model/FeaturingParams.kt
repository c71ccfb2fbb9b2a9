/*
 * Pairs a FeaturingContentType with a contentId string, both required.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.FeaturingContentType

class FeaturingParams(
        private val contentType: FeaturingContentType,
        private val contentId: String
)
