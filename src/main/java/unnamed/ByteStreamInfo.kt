/*
 * Holds the metadata of one incoming byte data stream, read from a LiveKit stream header and its
 * byte-specific header. The public constructor builds the attribute map from the header's
 * attributes and passes that same map to both StreamInfo and the attributes property. Every other
 * property is read from the headers once, at construction. Equality and hashing compare all eight
 * exposed properties, so two instances built from matching headers are equal.
 */
package unnamed

import livekit.LivekitModels.DataStream

class ByteStreamInfo private constructor(
    header: DataStream.Header,
    header1: DataStream.ByteHeader,
    val attributes: Map<String, String>
) : StreamInfo(attributes) {

    // The copied attribute map is shared with the base class.
    constructor(header: DataStream.Header, header1: DataStream.ByteHeader) :
        this(header, header1, t34.i(header.attributesMap))

    override val streamId: String = header.streamId
    val topic: String = header.topic
    val timestampMs: Long = header.timestamp
    /**
     * Null when the header carries no total length, so an unknown size stays apart from a real
     * size of 0.
     */
    override val totalSize: Long? = if (header.hasTotalLength()) header.totalLength else null
    val mimeType: String = header.mimeType
    val name: String? = header1.name
    /**
     * Fixed to NONE whatever the headers contain.
     */
    override val encryptionType: EncryptionType = EncryptionType.NONE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ByteStreamInfo) return false
        if (streamId != other.streamId) return false
        if (topic != other.topic) return false
        if (timestampMs != other.timestampMs) return false
        if (totalSize != other.totalSize) return false
        if (attributes != other.attributes) return false
        if (mimeType != other.mimeType) return false
        if (name != other.name) return false
        return encryptionType == other.encryptionType
    }

    override fun hashCode(): Int {
        var result = streamId.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + timestampMs.hashCode()
        // A null totalSize hashes to 0 through Kotlin's nullable hashCode, so unknown and missing
        // sizes hash alike.
        result = 31 * result + totalSize.hashCode()
        result = 31 * result + attributes.hashCode()
        result = 31 * result + mimeType.hashCode()
        // A null name adds 0, matching the null-tolerant comparison in equals.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + encryptionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ByteStreamInfo(id=$streamId, topic=$topic, timestampMs=$timestampMs, totalSize=$totalSize, attributes=$attributes, mimeType=$mimeType, name=$name, encryptionType=$encryptionType)"
    }
}
