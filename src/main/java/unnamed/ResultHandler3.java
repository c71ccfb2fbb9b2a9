/*
 * Base for handlers that receive a value and a ResultTarget; both constructors are empty.
 */
package unnamed;

public abstract class ResultHandler3 {
    public ResultHandler3() {
    }

    public abstract void handle(Object value, ResultTarget target);

    public ResultHandler3(int i) {
    }
}
