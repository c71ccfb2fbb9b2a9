/*
 * Function0 whose result depends on kind: kind 0 returns the store held by the DataStoreState in
 * owner.lazyState, and any other kind builds a new DataStoreState. Building turns the binding's
 * initializer result into a canonical file, records its path in a lock-guarded static set so that
 * two stores cannot claim one file, then assembles the state from the file, the binding's scope
 * and the coordinator built for that file. Checked exceptions, such as the IOException
 * getCanonicalFile may throw, are rethrown unchanged without being declared.
 */
package unnamed;

import java.io.File;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class DataStoreLazyFactory extends LambdaBase implements Function0 {
    public final int kind;
    public final SingleFileStore owner;

    public DataStoreLazyFactory(SingleFileStore owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    return ((DataStoreState) owner.lazyState.getValue()).store;
                default: {
                    ScopeBinding binding = owner.binding;
                    // The canonical form makes different spellings of the same file produce one
                    // registry key.
                    File canonicalFile = ((File) binding.initializer.invoke()).getCanonicalFile();
                    // The contains test and the add must happen under the same lock, or two
                    // threads could both pass the test for the same path.
                    synchronized (ScopeBinding.activeFilesLock) {
                        String absolutePath = canonicalFile.getAbsolutePath();
                        Set activeFiles = ScopeBinding.activeFiles;
                        // A path that is already registered fails with IllegalStateException, and
                        // nothing is built for it.
                        if (activeFiles.contains(absolutePath)) {
                            String message = "There are multiple DataStores active for the same file: " + absolutePath
                                    + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).";
                            throw new IllegalStateException(message.toString());
                        }
                        // Fails with NullPointerException on a null path before the path is
                        // stored.
                        absolutePath.getClass();
                        activeFiles.add(absolutePath);
                    }
                    return new DataStoreState(canonicalFile, binding.scope, (FileCoordinator) binding.onResult.invoke(canonicalFile), new SwitchableCallable(3, canonicalFile));
                }
            }
        } catch (Throwable thrown) {
            // The caught throwable is passed on as it is, so callers see the original exception
            // type, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type parameter lets a checked Throwable escape without a throws
        // clause; the method never returns normally.
        throw (T) thrown;
    }
}
