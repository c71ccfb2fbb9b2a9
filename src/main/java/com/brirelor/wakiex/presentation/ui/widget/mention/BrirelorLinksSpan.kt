/*
 * Renders an app link as clickable text; a tap opens the link handler screen, but only if the
 * parser gives the URL a type, and drawing uses the link color without underline.
 */
package com.brirelor.wakiex.presentation.ui.widget.mention

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.brirelor.wakiex.presentation.foundation.BrirelorLinksParser
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity

class BrirelorLinksSpan (
        val brirelorLink: BrirelorLink,
        private val isFakeBold: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val parsedLink = BrirelorLinksParser.parse(brirelorLink.url)
        if (parsedLink.type == null) return
        LinkHandlerActivity.start(widget.context, brirelorLink.url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies its defaults first, so the settings below override them.
        super.updateDrawState(ds)
        ds.isFakeBoldText = isFakeBold
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
