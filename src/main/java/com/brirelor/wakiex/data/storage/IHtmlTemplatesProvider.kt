/*
 * Declares storage for one named HtmlTemplatesData, where the name and data are set together.
 */
package com.brirelor.wakiex.data.storage

import com.brirelor.wakiex.domain.model.pay.HtmlTemplatesData

interface IHtmlTemplatesProvider {
    fun getName(): String?
    fun getHtmlTemplatesData(): HtmlTemplatesData?
    fun setHtmlTemplatesData(name: String, htmlTemplatesData: HtmlTemplatesData)
    fun clear()
}
