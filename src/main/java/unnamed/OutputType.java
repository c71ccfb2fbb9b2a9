/*
 * Plain enum of four output kinds, one of which is OUTPUT_NOT_SET.
 */
package unnamed;

public enum OutputType {
  FILE,
  STREAM,
  SEGMENTS,
  OUTPUT_NOT_SET;
}
