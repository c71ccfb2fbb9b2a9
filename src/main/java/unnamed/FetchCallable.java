/*
 * Defers one fetch. When called, it builds a FetchTask from the stored owner, time and key, gives
 * it to the owner's runner, and returns whatever that run produces.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable {
    public final TaskHost owner;
    public final long time;
    public final String key;

    public FetchCallable(TaskHost owner, long time, String key) {
        this.owner = owner;
        this.time = time;
        this.key = key;
    }

    @Override
    public final Object call() {
        TaskHost host = owner;
        return ((TaskRunner) host.services.runner).run(new FetchTask(host, time, key));
    }
}
