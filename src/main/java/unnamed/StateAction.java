/*
 * Base for actions bound to a StateHost at construction; subclasses define execute.
 */
package unnamed;

public abstract class StateAction {
    public final StateHost host;

    public StateAction(StateHost stateHost) {
        this.host = stateHost;
    }

    public abstract void execute();
}
