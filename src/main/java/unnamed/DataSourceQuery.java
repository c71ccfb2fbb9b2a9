/*
 * Adds to SuspendAction one execute method that takes a SuspendLambda2 block and returns an
 * untyped result.
 */
package unnamed;

public interface DataSourceQuery extends SuspendAction {
    Object execute(SuspendLambda2 block);
}
