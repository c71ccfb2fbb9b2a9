/*
 * Callback with one method that takes no arguments and signals a refresh.
 */
package unnamed;

public interface RefreshListener {
    void onRefresh();
}
