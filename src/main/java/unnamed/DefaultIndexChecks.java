/*
 * Both constructors call the IndexChecks constructor with 0.
 */
package unnamed;

public class DefaultIndexChecks extends IndexChecks {
    public DefaultIndexChecks() {
        super(0);
    }

    public DefaultIndexChecks(int i) {
        super(0);
    }
}
