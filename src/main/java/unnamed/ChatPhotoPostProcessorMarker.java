package unnamed;

/**
 * Marker interface that extends Contract and declares no members of its own.
 */
public interface ChatPhotoPostProcessorMarker extends Contract {
}
