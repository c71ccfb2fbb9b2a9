/*
 * Callback contract through which an implementer receives an updated AppState value.
 */
package unnamed;

public interface AppStateListener {
    void onUpdateAppState(AppState state);
}
