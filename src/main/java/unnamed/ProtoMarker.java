package unnamed;

/**
 * Member-less marker that narrows MessageMarker for typing only.
 */
public interface ProtoMarker extends MessageMarker {
}
