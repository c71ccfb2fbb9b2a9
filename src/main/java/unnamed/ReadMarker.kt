package unnamed

import com.brirelor.wakiex.domain.model.datetime.WDateTime

/**
 * Where the club chat's "new messages" divider goes: the id of the oldest unread message and the
 * last-read date it was cut at.
 */
class ReadMarker {
    var messageId: String = ""
    var date: WDateTime? = null
}
