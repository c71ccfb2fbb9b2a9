/*
 * Wraps a string whose value alone decides equality and hash code, so equal strings give equal
 * identities.
 */
package unnamed

internal class ParticipantIdentity(val value: String) {
  override fun equals(other: Any?): Boolean = other is ParticipantIdentity && value == other.value

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = LogFormatter.concat(')', "Identity(value=", value)

  companion object
}
