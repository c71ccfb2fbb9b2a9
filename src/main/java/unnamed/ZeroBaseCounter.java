/*
 * Both constructors pass 0 to the base class, whatever int is given.
 */
package unnamed;

public class ZeroBaseCounter extends CollectionUtils2 {

    public ZeroBaseCounter() {
        super(0);
    }

    public ZeroBaseCounter(int i) {
        super(0);
    }
}
