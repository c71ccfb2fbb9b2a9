/*
 * Creates an ImageTranscoder for an image format, given a forceStatic flag.
 */
package unnamed;

public interface ImageTranscoderFactory {
    ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean forceStatic);
}
