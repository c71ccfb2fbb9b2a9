/*
 * Abstract base that adds nothing to MiscUtils; its constructor only calls the parent constructor.
 */
package unnamed;

public abstract class BaseScreenModel extends MiscUtils {
    public BaseScreenModel() {
        super();
    }
}
