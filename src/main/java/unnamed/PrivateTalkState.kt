/*
 * A minimized talk that carries private talk data and prints as Private(...).
 */
package unnamed

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData

data class PrivateTalkState(
    val privateTalkData: PrivateTalkData
) : MinimizedTalk() {

    override fun toString(): String = "Private(privateTalkData=$privateTalkData)"
}
