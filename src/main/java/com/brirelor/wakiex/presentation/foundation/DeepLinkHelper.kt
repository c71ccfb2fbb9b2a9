package com.brirelor.wakiex.presentation.foundation

import android.net.Uri

/**
 * Reads an app link: a "brirelor" or "wakiex" scheme link names its type in the host and carries
 * the ids as query parameters (brirelor://chat?id=..&messageId=..), a web link on the app's site
 * names its type in the first path segment and carries the ids as the next segments
 * (https://brirelor.com/chat/{id}/{messageId}). A link that matches no type, or lacks a required
 * id, leaves type null. The "analytics" query parameter of a recognised link is kept as given.
 */
class DeepLinkHelper(uri: Uri) {

    var type: LinkType? = null
        private set
    var firstId: String? = null
        private set
    var secondId: String? = null
        private set
    var extraParam: String? = null
        private set
    var analyticsParams: String? = null
        private set

    init {
        try {
            parse(uri)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun parse(uri: Uri) {
        val scheme = uri.scheme ?: return
        val values: List<String?>
        val type: LinkType
        if (scheme.equals("brirelor", true) || scheme.equals("wakiex", true)) {
            type = LinkType.fromKey(uri.host) ?: return
            if (!type.checkParameters(uri.queryParameterNames)) return
            values = type.parameters.map { uri.getQueryParameter(it.name) }
            // A required value that is present but blank does not make a link.
            if (type.parameters.withIndex().any { (i, p) -> !p.isOptional && values[i].isNullOrBlank() }) return
        } else if (WEB_HOSTS.any { it.equals(uri.host, true) }) {
            val segments = uri.pathSegments
            if (segments.isEmpty()) return
            type = LinkType.fromKey(segments[0]) ?: return
            if (!type.checkPathSegmentCount(segments.size)) return
            values = segments.drop(1)
        } else {
            return
        }

        firstId = values.getOrNull(0)
        secondId = values.getOrNull(1)
        extraParam = values.getOrNull(2)
        // A topic link without a comment opens the topic alone.
        this.type = if (type == LinkType.TOPIC && secondId == null) LinkType.TOPIC_WITHOUT_COMMENT else type
        analyticsParams = uri.getQueryParameter("analytics")
    }

    class Parameter(val name: String, val isOptional: Boolean = false)

    companion object {
        private val WEB_HOSTS = listOf("brirelor.com", "talk.example", "x.talk.example")
    }
}
