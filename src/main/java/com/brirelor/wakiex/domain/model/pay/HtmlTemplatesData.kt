package com.brirelor.wakiex.domain.model.pay

import unnamed.kq5

/**
 * Each map is bound to a short kq5 key that differs from its property name.
 */
data class HtmlTemplatesData(
        @kq5("pos")
        val parametrizedTemplates: Map<String, String>,
        @kq5("js")
        val jsReplacements: Map<String, String>,
        @kq5("css")
        val cssReplacements: Map<String, String>
)
