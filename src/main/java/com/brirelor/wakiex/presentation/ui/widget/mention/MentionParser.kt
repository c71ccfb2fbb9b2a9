/*
 * Converts text between a stored form, where each mention is written `[id@name]` with escaping,
 * and a spannable form, where the name alone is covered by a `UserMentionSpan`.
 * `encodeMentionLink` builds the stored form. `convertStringToCharSequence` parses it back into
 * spans. `convertCharSequenceToString` turns the spans back into stored form.
 */
package com.brirelor.wakiex.presentation.ui.widget.mention

import android.text.SpannableStringBuilder
import android.text.Spanned

import com.brirelor.wakiex.domain.model.users.User

import java.util.regex.Pattern

object MentionParser {
    /**
     * The id is 24 lowercase hex characters. Group 2 is the escaped name including the closing
     * bracket. The lookbehind makes the final `]` follow an even run of `@`, so an escaped `@]`
     * never ends a mention.
     */
    private val mentionPattern = Pattern.compile("\\[([0-9a-f]{24})@((?:(?:@@)+])|(?:.+?)(?:(?<!@)(?:@@)*]))")

    fun convertStringToCharSequence(text: String, useMentionNames: Boolean = false): CharSequence {
        val pattern = mentionPattern.matcher(text)
        val s = SpannableStringBuilder(text)
        // Matcher offsets refer to the original text, so `shift` adds the length change from
        // earlier replacements; `[` + 24-char id + `@Ann]` is 30 characters, becomes `Ann`, and so
        // shifts later offsets by -27.
        var shift = 0

        while (pattern.find()) {
            // Drop the closing bracket and undo the "@]" / "@@" escaping
            val name = pattern.group(2).substring(0, pattern.group(2).length - 1).replace("@]", "]").replace("@@", "@")
            val mentionLink = UserMentionLink(pattern.group(1), name)
            val mentionSpan = UserMentionSpan(mentionLink, useMentionNames)

            s.replace(pattern.start(0) + shift, pattern.end(0) + shift, name)

            val mentionShift = name.length - pattern.group(0).length
            s.setSpan(mentionSpan, pattern.start(0) + shift, pattern.end(0) + shift + mentionShift, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            shift += mentionShift
        }

        return s
    }

    fun convertCharSequenceToString(text: CharSequence): String {
        val s = SpannableStringBuilder(text)

        // Span bounds are read from the builder at each replacement, so they already reflect
        // earlier replacements.
        s.getSpans(0, text.length, UserMentionSpan::class.java).forEach { span ->
            s.replace(s.getSpanStart(span), s.getSpanEnd(span), encodeMentionLink(span.mentionLink))
        }

        return s.toString()
    }

    fun convertUserToCharSequence(user: User): CharSequence {
        // `name!!` throws for a user without a name.
        return convertStringToCharSequence(encodeMentionLink(UserMentionLink(user.id, user.name!!)), true)
    }

    private fun encodeMentionLink(mentionLink: UserMentionLink): String {
        // `@` is doubled first so the `@` added by escaping `]` is not doubled; `a]b` encodes as
        // `a@]b`.
        val encodedName = mentionLink.name.replace("@", "@@").replace("]", "@]")
        return "[${mentionLink.id}@$encodedName]"
    }
}
