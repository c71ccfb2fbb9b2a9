package unnamed;

/**
 * An interface that only narrows Contract and adds no members of its own.
 */
public interface ProtoSubMessage extends Contract {
}
