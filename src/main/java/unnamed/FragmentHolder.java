/*
 * Wraps an androidx.fragment.app.s instance; commitPending forwards to Q() on its p field.
 */
package unnamed;

public final class FragmentHolder {
    public final androidx.fragment.app.s fragmentManager;

    public FragmentHolder(androidx.fragment.app.s host) {
        this.fragmentManager = host;
    }

    public final void commitPending() {
        this.fragmentManager.p.Q();
    }
}
