/*
 * Wraps a session id string; equality, hash and text form all depend only on that id, so instances
 * with equal ids compare equal.
 */
package unnamed

class SessionDetails2(
        val sessionId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetails2) return false

        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }

    override fun toString(): String {
        return "SessionDetails(sessionId=$sessionId)"
    }
}
