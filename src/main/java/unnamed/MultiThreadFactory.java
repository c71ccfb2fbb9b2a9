/*
 * Makes threads in one of four ways, chosen by the type passed in at construction. 0 gives a
 * WorkerThread, 2 a BackgroundThread, and 1 refuses by throwing AssertionError. Any other value,
 * including the shared default of 3, gives a plain Thread with a fixed name, after first reading
 * ProcessStableFlags.state to force that class to initialize.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class MultiThreadFactory implements ThreadFactory {
    public static final MultiThreadFactory DEFAULT_FACTORY = new MultiThreadFactory(3);

    public MultiThreadFactory(int threadType) {
        this.type = threadType;
    }

    public final int type;

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0:
                Thread _thread0 = new WorkerThread(runnable);
                return _thread0;

            case 1:
                throw new AssertionError("No threads allowed.");

            case 2:
                Thread _thread1 = new BackgroundThread(runnable);
                return _thread1;

            default:
                // Reading the field makes sure the flag state class is initialized first.
                Object flagState = ProcessStableFlags.state;
                Thread thread = new Thread(runnable, "ProcessStablePhenotypeFlag");
                return thread;
        }
    }
}
