/*
 * Turns a link string or Uri into a content type, up to three ids and an optional analytics tag.
 * Parsing runs once in the init block, the parse functions are the only way to build one, and the
 * results are read-only afterwards. Each ContentType lists its ids as QueryParameter entries in
 * order. The scheme form looks them up by name, the web form takes them by position from path
 * segments, and both check the required ones. Any exception during parsing is printed, and
 * whatever was already set is kept.
 */
package com.brirelor.wakiex.presentation.foundation

import android.net.Uri

/**
 * Accepts either a "brirelor" scheme link, where the host names the type and ids come from query
 * parameters, or a brirelor.com link, where the first path segment names the type and later segments
 * are ids. If the link doesn't match, type stays null.
 */
class BrirelorLinksParser private constructor(private val uri: Uri?) {

    companion object {

        /**
         * A string that Uri.parse rejects gives a null uri, and the parser built from it has a
         * null type.
         */
        fun parse(url: String): BrirelorLinksParser = parse(uri = parseUri(url))

        fun parse(uri: Uri?): BrirelorLinksParser = BrirelorLinksParser(uri = uri)

        private fun parseUri(urlString: String): Uri? {
            return try {
                Uri.parse(urlString)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }
    }

    /**
     * Null means the link did not match. It is set last, after every check passes, so ids can be
     * filled while type stays null.
     */
    var type: ContentType? = null
        private set
    var id: String? = null
        private set
    var secondaryId: String? = null
        private set
    var tertiaryId: String? = null
        private set
    var analytics: String? = null
        private set

    init {
        parseUri()
    }

    private fun parseUri()  {
        try {
            val uri = this.uri ?: return

            if (uri.scheme?.equals("brirelor", true) == true) {

                val type = ContentType.fromValue(uri.host) ?: return

                if (!type.checkParameters(uri.queryParameterNames)) {
                    return
                }

                // Position in the list, not the parameter name, decides which field is filled. A
                // required parameter that is present but blank stops parsing with type still null.
                for ((index, parameter) in type.queryParameters.withIndex()) {
                    when (index) {
                        0 -> {
                            id = uri.getQueryParameter(parameter.name)
                            if (!parameter.isOptional && (id == null || id!!.isBlank())) {
                                return
                            }
                        }
                        1 -> {
                            secondaryId = uri.getQueryParameter(parameter.name)
                            if (!parameter.isOptional && (secondaryId == null || secondaryId!!.isBlank())) {
                                return
                            }
                        }
                        2 -> {
                            tertiaryId = uri.getQueryParameter(parameter.name)
                            if (!parameter.isOptional && (tertiaryId == null || tertiaryId!!.isBlank())) {
                                return
                            }
                        }
                    }
                }

                // A topic link that carries a comment id becomes TOPIC_COMMENT.
                this.type = if (type == ContentType.TOPIC && secondaryId != null) ContentType.TOPIC_COMMENT else type

            } else if (uri.host?.equals("brirelor.com", ignoreCase = true) == true) {

                val pathSegments = uri.pathSegments
                // Web form: the first segment names the type. An empty path makes this index
                // throw, and the catch below absorbs it.
                val type = ContentType.fromValue(pathSegments[0]) ?: return

                // For example, brirelor.com/club/5/chat has 3 segments and CLUB allows 2 to 4, so
                // id is 5 and secondaryId is chat.
                if (!type.checkPathSegmentCount(pathSegments.size)) {
                    return
                }
                if (pathSegments.size > 1) {
                    id = pathSegments[1]
                }
                if (pathSegments.size > 2) {
                    secondaryId = pathSegments[2]
                }
                if (pathSegments.size > 3) {
                    tertiaryId = pathSegments[3]
                }

                this.type = if (type == ContentType.TOPIC && secondaryId != null) ContentType.TOPIC_COMMENT else type
            }

            // This reads the property, not the branch-local type, so analytics is kept only for a
            // matched link.
            if (type != null) {
                analytics = uri.getQueryParameter("analytics")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    enum class ContentType(
            val value: String,
            vararg val queryParameters: QueryParameter
    ) {
        TOPIC("topic", QueryParameter("id"), QueryParameter("commentId", true)),
        TOPIC_COMMENT("topic_comment", QueryParameter("id"), QueryParameter("commentId")),
        USER("user", QueryParameter("id")),
        CLUB("club", QueryParameter("id"), QueryParameter("tab", true), QueryParameter("messageId", true)),
        PROFILE("profile"),
        FEED("feed"),
        CURRENT_SCREEN("current_screen"),
        CHATS("chats"),
        CHAT("chat", QueryParameter("id"), QueryParameter("messageId", true)),
        NEW_TOPIC("new_topic"),
        CLUBS_DISCOVERY("clubs_discovery"),
        READY_TO_CHAT("ready_to_chat"),
        FEED_SETTINGS("feed_filter"),
        VISITORS("visitors"),
        GIFTS_PAY_POPUP("gift_topups"),
        SUB_POPUP("purchase_popup", QueryParameter("name")),
        TOPUPS("topups", QueryParameter("name")),
        CUSTOMIZE_PROFILE("customize_profile", QueryParameter("name", true)),
        ENTER_PROMOCODE("enter_promocode", QueryParameter("code", true)),
        SETTINGS("settings", QueryParameter("category", true), QueryParameter("action", true)),
        CONTACT_SUPPORT("contact_support"),
        TOPICS_LIST("topics_list"),
        SEND_COMPLIMENT("send_compliment", QueryParameter("gift_id"), QueryParameter("user_id", true)),
        LEAVE_FEEDBACK("leave_feedback", QueryParameter("board", true)),
        USERACTIONS("useractions"),
        COMPLIMENTS("compliments"),
        CAROUSEL("carousel", QueryParameter("user_id", true)),
        MY_CARD("mycard");

        /**
         * One segment for the type plus one per parameter: TOPIC needs 2 and allows 3, and a type
         * with no parameters needs exactly 1.
         */
        private val minPathSegmentCount = 1 + queryParameters.count { !it.isOptional }
        private val maxPathSegmentCount = 1 + queryParameters.size

        fun checkPathSegmentCount(count: Int): Boolean = count >= minPathSegmentCount && count <= maxPathSegmentCount

        /**
         * Only names are checked here; blank values are rejected later in parseUri.
         */
        fun checkParameters(parameterNames: Set<String>): Boolean {
            return parameterNames.containsAll(queryParameters.filter { !it.isOptional }.map { it.name })
        }

        companion object {
            /**
             * Case-insensitive match on value, not on the enum name, so FEED_SETTINGS answers to
             * feed_filter. A null or unknown value gives null.
             */
            fun fromValue(value: String?): ContentType? {
                values().forEach {
                    if (it.value.equals(value, true)) {
                        return it
                    }
                }
                return null
            }
        }
    }

    /**
     * Optional parameters may be missing or blank. Required ones must be present and, in the
     * scheme form, non-blank.
     */
    class QueryParameter(val name: String, val isOptional: Boolean = false)
}
