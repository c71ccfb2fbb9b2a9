/*
 * Lists the output kinds: file, stream, segments, or none set.
 */
package unnamed;

public enum OutputCase {
   FILE,
   STREAM,
   SEGMENTS,
   OUTPUT_NOT_SET;
}
