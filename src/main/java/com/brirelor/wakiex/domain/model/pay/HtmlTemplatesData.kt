package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName

/**
 * Each map is bound to a short SerializedName key that differs from its property name.
 */
data class HtmlTemplatesData(
        @SerializedName("pos")
        val parametrizedTemplates: Map<String, String>,
        @SerializedName("js")
        val jsReplacements: Map<String, String>,
        @SerializedName("css")
        val cssReplacements: Map<String, String>
)
