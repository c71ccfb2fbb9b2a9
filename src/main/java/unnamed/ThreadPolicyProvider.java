/*
 * Abstract policy contract. Subclasses evaluate a message and code against a StrictMode
 * ThreadPolicy, returning an int, and supply a label and a string form. onStatus does nothing by
 * default.
 */
package unnamed;

import android.os.StrictMode;

import java.io.IOException;

public abstract class ThreadPolicyProvider {
    public abstract int checkPolicy(String message, int code, StrictMode.ThreadPolicy policy);

    @SuppressWarnings({"EmptyMethod", "unused"})
    public void onStatus(int status) throws IOException {
    }

    public abstract String getLabel();

    @Override
    public abstract String toString();
}
