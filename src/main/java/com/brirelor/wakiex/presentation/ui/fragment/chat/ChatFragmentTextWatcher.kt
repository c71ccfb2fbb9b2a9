/*
 * Emits a null tick to an Rx subscriber after each change to the chat input. The tick carries no
 * text, and only afterTextChanged does any work.
 */
package com.brirelor.wakiex.presentation.ui.fragment.chat

import android.text.Editable
import android.text.TextWatcher
import rx.Subscriber

class ChatFragmentTextWatcher(
        val fragment: ChatFragment,
        val subscriber: Subscriber<in Void?>
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        // A set flag swallows exactly one change and then resets. This lets the fragment change
        // the text itself without emitting a tick.
        if (fragment.ignoreNextTextChanging) {
            fragment.ignoreNextTextChanging = false
            return
        }

        if (!subscriber.isUnsubscribed) {
            subscriber.onNext(null)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // do nothing
    }
}
