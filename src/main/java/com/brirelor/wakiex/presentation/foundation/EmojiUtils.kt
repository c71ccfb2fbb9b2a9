/*
 * Decides whether a message counts as short, emoji-only text. It rejects anything over 33 UTF-16
 * chars, strips U+FE0F, then counts and removes emoji-java candidates. It logs elapsed time
 * through Timber on its early exits.
 */
package com.brirelor.wakiex.presentation.foundation

import android.os.SystemClock
import com.vdurmont.emoji.EmojiParser
import timber.log.Timber

class EmojiUtils : EmojiParser() {

    companion object {
        fun isShortEmojiText(text: String): Boolean {
            val start = SystemClock.elapsedRealtime()

            // Length here counts UTF-16 units, so a single emoji can use two or more of the 33.
            if (text.length > 33) {
                logTime(start)
                return false
            }

            // Variation selectors and zero-width joiners are not counted as text
            val modifiedText = text.replace("\uFE0F", "")
            val emojisCount = EmojiParser.getUnicodeCandidates(modifiedText).size
            val textWithoutEmoji = EmojiParser.removeAllEmojis(modifiedText)
            val textLength = textWithoutEmoji.length

            // Pure emoji, for example two thumbs-up: 2 candidates, empty remainder, so true.
            if (emojisCount <= 3 && textWithoutEmoji.isEmpty()) {
                logTime(start)
                return true
            }
            // The remainder may only contain U+200D joiners, and the emoji count minus those
            // leftovers must be at most 3, for example 5 candidates with 2 joiners gives 5 − 2 = 3
            // and passes.
            return textWithoutEmoji.replace("\u200d", "").isEmpty() && emojisCount - textLength <= 3
        }

        private fun logTime(start: Long) {
            Timber.i("time = %1\$d", SystemClock.elapsedRealtime() - start)
        }
    }
}
