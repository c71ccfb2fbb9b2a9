/*
 * Input filter that swaps every newline typed or pasted into an EditText for a space, keeping the
 * field on one line.
 */
package com.brirelor.wakiex.presentation.foundation

import android.text.InputFilter
import android.text.Spanned

class LineBreakInputFilter : InputFilter {

    // replace all line breaks in input with spaces
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if ("\n" in source) {
            // Each \n becomes one space, so length is kept, for example "a\nb" turns into "a b".
            return source.replace("\n".toRegex(), " ")
        }
        // Null tells the framework to accept the source unchanged.
        return null
    }

}
