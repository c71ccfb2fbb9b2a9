/*
 * Implements Placeholder and declares nothing beyond an empty constructor.
 */
package unnamed;

public final class PlaceholderImpl implements Placeholder {

    public PlaceholderImpl() {
    }

}
