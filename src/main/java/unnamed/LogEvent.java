/*
 * Immutable log record whose equality, hash and text form depend only on its content string.
 */
package unnamed;

public final class LogEvent extends LogData {

  /** Log content. */
  public final String content;

  public LogEvent(String content) {
    this.content = content;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof LogEvent) {
      return this.content.equals(((LogEvent) o).content);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Combines the content hash with 1000003. content must not be null, because both equals and
    // hashCode dereference it.
    return content.hashCode() ^ 1000003;
  }

  @Override
  public String toString() {
    return "Log{" + "content=" + content + "}";
  }
}
