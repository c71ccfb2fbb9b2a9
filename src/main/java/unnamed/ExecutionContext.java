/*
 * Immutable bundle of an executor, an event dispatcher, an AppComponent2 and two stores. It lets
 * these collaborators be handed around together as one object.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ExecutionContext
{
    /**
     * The logger is named after ExecutionCore rather than this class, so its records appear under
     * that class's name.
     */
    public static final Logger LOGGER =
            Logger.getLogger(ExecutionCore.class.getName());
    public final Executor executor;
    public final EventDispatcher eventBus;
    public final AppComponent2 clock;
    public final Store inputStore;
    public final Store outputStore;

    public ExecutionContext(Executor executor,
                            EventDispatcher eventBus,
                            AppComponent2 appComponent2,
                            Store store,
                            Store store2) {
        this.executor = executor;
        this.eventBus = eventBus;
        this.clock = appComponent2;
        this.inputStore = store;
        this.outputStore = store2;
    }
}
