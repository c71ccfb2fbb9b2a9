/*
 * Callbacks for fragment back-stack transitions: started, progressed with a back event, then
 * committed or cancelled for a fragment and pop flag, plus a general change notice.
 */
package unnamed;

public interface BackStackChangeListener {
    void onBackStackChangeCancelled();

    void onBackStackChangeCommitted(androidx.fragment.app.Fragment fragment, boolean pop);

    void onBackStackChangeProgressed(wt backEvent);

    void onBackStackChangeStarted(androidx.fragment.app.Fragment fragment, boolean pop);

    void onBackStackChanged();
}
