/*
 * Callback interface that receives each new value through update.
 */
package unnamed;

public interface ValueObserver {
    void update(Object value);
}
