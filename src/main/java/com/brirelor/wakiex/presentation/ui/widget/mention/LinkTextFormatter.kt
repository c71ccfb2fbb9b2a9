/*
 * Converts between a wire format and styled text. Decoding swaps each "[id@name]" mention and each
 * "[label](url)" link for its shown text, which carries a clickable span. Encoding writes those
 * spans back into the bracket forms. Each decode pass scans a snapshot string and shifts match
 * positions by the length already removed. Encoding only rewrites text that carries these two span
 * types.
 */
package com.brirelor.wakiex.presentation.ui.widget.mention

import android.text.SpannableStringBuilder
import android.text.Spanned

import com.brirelor.wakiex.domain.model.users.User

object LinkTextFormatter {

    /**
     * The id is 24 lowercase hex digits; group 2 runs to the first "]" not preceded by an odd run
     * of "@", so an escaped "@]" never ends the name, and group 2 keeps that closing "]".
     */
    private val mentionPattern = "\\[([\\da-f]{24})@((?:(?:@@)+])|(?:.+?)(?:(?<!@)(?:@@)*]))".toPattern()
    /**
     * The label is the shortest bracketed text; the URL must use the fixed web host or a custom
     * scheme, with an optional path of letters, digits, "_", "-", "&", "=", "?" and "/" only.
     */
    private val brirelorLinksPattern = "\\[(.+?)]\\(((?:(?:https?://wakie\\.com)|(?:wakie://\\w+))(?:/[\\da-zA-Z_\\-&=?/]*)?)\\)".toPattern()

    /**
     * With decodeMentions false, mention syntax stays as raw text.
     */
    fun decodeLinks(text: CharSequence, isFakeBold: Boolean = false, decodeMentions: Boolean = true): CharSequence {
        val spannableBuilder = SpannableStringBuilder(text)
        // Mentions are decoded before brirelor links.
        if (decodeMentions) {
            decodeMentionLinks(spannableBuilder, isFakeBold)
        }
        decodeBrirelorLinks(spannableBuilder, isFakeBold)
        return spannableBuilder
    }

    /**
     * Returns a plain String, so any other spans are dropped.
     */
    fun encodeLinks(text: CharSequence, encodeMentions: Boolean = true): String {
        val spannableBuilder = SpannableStringBuilder(text)
        if (encodeMentions) {
            encodeMentionLinks(spannableBuilder)
        }
        encodeBrirelorLinks(spannableBuilder)
        return spannableBuilder.toString()
    }

    fun convertUserToCharSequence(user: User): CharSequence {
        // Throws if the user has no name; the round trip yields a bold mention span over the name.
        val encodedMention = UserMentionLink(user.id, user.name!!).encodeMentionLink()
        return decodeLinks(encodedMention, isFakeBold = true)
    }

    private fun decodeMentionLinks(spannableBuilder: SpannableStringBuilder, isFakeBold: Boolean) {
        // The matcher reads the text as it was (its groups are read after the builder is edited).
        val matcher = mentionPattern.matcher(spannableBuilder.toString())
        // Running sum of length changes: after replacing a 30-character mention with "bob", this
        // becomes -27, which shifts later matches left.
        var matchesOffset = 0
        while (matcher.find()) {
            // Example: group 2 "a@]b]" drops its closing "]" to "a@]b", then unescapes to "a]b".
            val userName = matcher.group(2)
                    .substring(0, matcher.group(2).length - 1)
                    .replace("@]", "]")
                    .replace("@@", "@")
            val link = UserMentionLink(matcher.group(1), userName)
            val userLinkSpan = UserMentionSpan(link, isFakeBold)
            spannableBuilder.replace(matcher.start(0) + matchesOffset, matcher.end(0) + matchesOffset, userName)
            val lengthOffset = userName.length - matcher.group(0).length
            // The span covers exactly the inserted name; with an inclusive end, text typed right
            // after it joins the span.
            spannableBuilder.setSpan(userLinkSpan, matcher.start(0) + matchesOffset, matcher.end(0) + matchesOffset + lengthOffset, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            matchesOffset += lengthOffset
        }
    }

    private fun decodeBrirelorLinks(spannableBuilder: SpannableStringBuilder, isFakeBold: Boolean) {
        // The snapshot is taken after mention decoding, so these offsets restart at zero.
        val matcher = brirelorLinksPattern.matcher(spannableBuilder.toString())
        var matchesOffset = 0
        while (matcher.find()) {
            val text = matcher.group(1)
            val url = matcher.group(2)
            val link = BrirelorLink(text!!, url!!)
            val linkSpan = BrirelorLinksSpan(link, isFakeBold)
            spannableBuilder.replace(matcher.start(0) + matchesOffset, matcher.end(0) + matchesOffset, text)
            val lengthOffset = text.length - matcher.group(0).length
            spannableBuilder.setSpan(linkSpan, matcher.start(0) + matchesOffset, matcher.end(0) + matchesOffset + lengthOffset, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            matchesOffset += lengthOffset
        }
    }

    private fun encodeMentionLinks(spannableBuilder: SpannableStringBuilder) {
        val mentionLinks = spannableBuilder.getSpans(0, spannableBuilder.length, UserMentionSpan::class.java)
        for (mentionLink in mentionLinks) {
            // Start and end are read fresh on each pass, because earlier replacements move the
            // positions the builder tracks.
            spannableBuilder.replace(spannableBuilder.getSpanStart(mentionLink), spannableBuilder.getSpanEnd(mentionLink), mentionLink.mentionLink.encodeMentionLink())
        }
    }

    private fun encodeBrirelorLinks(spannableBuilder: SpannableStringBuilder) {
        val mentionLinks = spannableBuilder.getSpans(0, spannableBuilder.length, BrirelorLinksSpan::class.java)
        for (mentionLink in mentionLinks) {
            spannableBuilder.replace(spannableBuilder.getSpanStart(mentionLink), spannableBuilder.getSpanEnd(mentionLink), mentionLink.brirelorLink.encodeBrirelorLink())
        }
    }

    /**
     * "@" is doubled before "]" is escaped, so the "@" added in "@]" is not doubled again; "a]b@"
     * becomes "[id@a@]b@@]".
     */
    private fun UserMentionLink.encodeMentionLink(): String {
        // escapes "@" in user name as "@@"
        // and "]" in user name as "@]"
        val userName = name.replace("@", "@@")
                .replace("]", "@]")
        return "[${id}@${userName}]"
    }

    private fun BrirelorLink.encodeBrirelorLink(): String {
        // Neither text nor url is escaped.
        return "[$text]($url)"
    }
}
