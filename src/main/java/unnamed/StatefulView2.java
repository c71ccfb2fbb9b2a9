package unnamed;

/**
 * Declares no members of its own; it only narrows Contract.
 */
public interface StatefulView2 extends Contract {
}
