/*
 * Function1 whose mode picks one of two behaviors. Mode 0 takes a Long and returns the stored
 * file. Any other mode takes a Profile and, when its name is null, reports a wrapped error to
 * Firebase Crashlytics.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brirelor.wakiex.domain.model.users.NanoUser;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileBackgroundUpdater implements Function1 {
    public final int mode;
    public final File file;

    /**
     * file may be null, which selects the overlay-only wording in the error message.
     */
    public ProfileBackgroundUpdater(File file, int mode) {
        this.mode = mode;
        this.file = file;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        switch (this.mode) {
            case 0: {
                // A non-Long input fails this cast with ClassCastException.
                Long value = (Long) input;

                return this.file;
            }
            default: {
                NanoUser profile = (Profile) input;

                try {
                    if (profile.getName() == null) {
                        throw new IllegalStateException();
                    }
                } catch (Throwable throwable) {
                    // A null file gives, for example, "Error updating profile background with
                    // changeProfileBackgroundColor(overlayColor)".
                    String string = this.file == null ? "changeProfileBackgroundColor(overlayColor)"
                            : "changeProfileBackgroundColor(file, overlayColor)";
                    RuntimeException exception = new RuntimeException(
                            "Error updating profile background with ".concat(string), throwable);
                    // The failure is recorded and not rethrown, so invoke returns Unit on both
                    // paths.
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
