/*
 * Media track kinds whose toString returns a lowercase wire name, with UNRECOGNIZED as a third
 * kind.
 */
package unnamed;

public enum MediaTrackKind {
  AUDIO("audio"),
  VIDEO("video"),
  UNRECOGNIZED("unrecognized");

  public final String wireName;
  private MediaTrackKind(String wireName) { this.wireName = wireName; }

  @Override
  public final String toString() {
    return wireName;
  }

  public static final MultiTypeHandler VALUE_MAP =
      new MultiTypeHandler(15);
}
