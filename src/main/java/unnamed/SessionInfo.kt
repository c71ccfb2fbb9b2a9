/*
 * Holds one session's identifiers, index, event timestamp, data collection status, installation id
 * and authentication token as a read-only value. It compares and hashes by all seven fields, so
 * two instances built from the same values are interchangeable as map keys or set members. Its
 * text form prints every field, the token included.
 */
package unnamed

class SessionInfo(
    val sessionId: String,

    val firstSessionId: String,

    val sessionIndex: Int,

    val eventTimestampUs: Long,

    val dataCollectionStatus: DataCollectionStatus,

    val firebaseInstallationId: String,

    val firebaseAuthenticationToken: String,
) {
    /**
     * Fields are checked in declaration order and the first mismatch returns false, so identical
     * references short-circuit before any field is read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SessionInfo) return false
        if (sessionId != other.sessionId) return false
        if (firstSessionId != other.firstSessionId) return false
        if (sessionIndex != other.sessionIndex) return false
        if (eventTimestampUs != other.eventTimestampUs) return false
        if (dataCollectionStatus != other.dataCollectionStatus) return false
        if (firebaseInstallationId != other.firebaseInstallationId) return false
        if (firebaseAuthenticationToken != other.firebaseAuthenticationToken) return false

        return true
    }

    /**
     * Folds each field into the running result by multiplying by 31 and adding its hash, in the
     * same order equals checks them, so objects equal under equals always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + firstSessionId.hashCode()
        result = 31 * result + Integer.hashCode(sessionIndex)
        result = 31 * result + eventTimestampUs.hashCode()
        result = 31 * result + dataCollectionStatus.hashCode()
        result = 31 * result + firebaseInstallationId.hashCode()
        result = 31 * result + firebaseAuthenticationToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionInfo(sessionId=$sessionId, firstSessionId=$firstSessionId, sessionIndex=$sessionIndex, eventTimestampUs=$eventTimestampUs, dataCollectionStatus=$dataCollectionStatus, firebaseInstallationId=$firebaseInstallationId, firebaseAuthenticationToken=$firebaseAuthenticationToken)"
    }
}
