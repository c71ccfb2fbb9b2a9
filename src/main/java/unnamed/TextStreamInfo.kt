/*
 * Turns a received pair of text data-stream headers into an immutable description of the stream.
 * Identity, topic, timestamp, size and attributes come from the general header. Operation type,
 * version, reply target, attached ids and the generated flag come from the text header. equals,
 * hashCode and toString all cover the same eleven properties, so value comparison includes every
 * field the stream exposes.
 */
package unnamed

import livekit.LivekitModels.DataStream

class TextStreamInfo(
  header: DataStream.Header,
  textHeader: DataStream.TextHeader
) : StreamInfo(header.getAttributesMap().toMap()) {

  override val id = header.getStreamId()
  val topic = header.getTopic()
  val timestampMs = header.getTimestamp()
  /**
   * This is set only when the header carries a total length; a header without one yields null
   * rather than 0.
   */
  override val totalSize: Long? = if(header.hasTotalLength()) header.getTotalLength().toLong() else null
  /**
   * toMap makes a separate copy of the attribute map, apart from the one passed to the StreamInfo
   * constructor.
   */
  val attributes = header.getAttributesMap().toMap()

  val operationType : TextStreamOperationType
  init {
    // Each known protocol operation maps to the matching local enum. UNRECOGNIZED is what protobuf
    // returns for numeric values unknown to this build, and it makes construction throw.
    when (textHeader.getOperationType()){
      DataStream.OperationType.CREATE -> {operationType = TextStreamOperationType.CREATE}
      DataStream.OperationType.UPDATE -> {operationType = TextStreamOperationType.UPDATE}
      DataStream.OperationType.DELETE -> {operationType = TextStreamOperationType.DELETE}
      DataStream.OperationType.REACTION -> {operationType = TextStreamOperationType.REACTION}
      DataStream.OperationType.UNRECOGNIZED -> {throw IllegalArgumentException("Unrecognized operation type!")}
    }
  }

  val version = textHeader.getVersion()
  /**
   * An empty string becomes null, so a header with an empty reply id counts as having no reply
   * target.
   */
  val replyToStreamId = textHeader.getReplyToStreamId().let { it.takeUnless { it.isNullOrEmpty() } }
  val attachedStreamIds = textHeader.getAttachedStreamIdsList().orEmpty()
  val generated = textHeader.getGenerated()
  /**
   * Text streams built here are always marked as unencrypted, whatever the headers contain.
   */
  override val encryptionType = EncryptionType.NONE

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextStreamInfo) return false
    if (id != other.id) return false
    if (topic != other.topic) return false
    if (timestampMs != other.timestampMs) return false
    if (totalSize != other.totalSize) return false
    if (attributes != other.attributes) return false
    if (operationType != other.operationType) return false
    if (version != other.version) return false
    if (replyToStreamId != other.replyToStreamId) return false
    if (attachedStreamIds != other.attachedStreamIds) return false
    if (generated != other.generated) return false
    return encryptionType == other.encryptionType
  }

  override fun hashCode(): Int {
    // A standard fold with multiplier 31 over the same fields that equals compares; null optional
    // fields contribute 0.
    var result = id.hashCode()
    result = result * 31 + topic.hashCode()
    result = result * 31 + timestampMs.hashCode()
    result = result * 31 + (totalSize?.hashCode() ?: 0)
    result = result * 31 + attributes.hashCode()
    result = result * 31 + operationType.hashCode()
    result = result * 31 + version.hashCode()
    result = result * 31 + (replyToStreamId?.hashCode() ?: 0)
    result = result * 31 + attachedStreamIds.hashCode()
    result = result * 31 + generated.hashCode()
    return result * 31 + encryptionType.hashCode()
  }

  override fun toString(): String {
    return "TextStreamInfo(id=$id, topic=$topic, timestampMs=$timestampMs, totalSize=$totalSize, attributes=" +
      "$attributes, operationType=$operationType, version=$version, replyToStreamId=$replyToStreamId, attachedStreamIds=$attachedStreamIds" +
      ", generated=$generated, encryptionType=$encryptionType)"
  }
}
