/*
 * Immutable sign-up state whose equality, hash and text form depend only on the back-enabled flag.
 */
package unnamed;

public final class SignUpState extends MediaEventUtils {
    public final boolean isBackEnabled;

    public SignUpState(boolean isBackEnabled) {
        this.isBackEnabled = isBackEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignUpState)) {
            return false;
        }
        // Any two instances with the same flag are equal.
        return this.isBackEnabled == ((SignUpState) obj).isBackEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isBackEnabled);
    }

    @Override
    public final String toString() {
        // Prints, for example, SignUp(isBackEnabled=true).
        return "SignUp(isBackEnabled=" + this.isBackEnabled + ")";
    }
}
