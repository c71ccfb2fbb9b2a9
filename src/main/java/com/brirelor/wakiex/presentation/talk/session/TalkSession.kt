/*
 * Common view of a talk: its state stream and whether it is ongoing.
 */
package com.brirelor.wakiex.presentation.talk.session

import com.brirelor.wakiex.presentation.talk.model.Talk
import rx.Observable

interface TalkSession {

    val talk: Observable<Talk>

    val isActive: Boolean
}
