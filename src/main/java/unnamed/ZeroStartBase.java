/*
 * StartBase subclass whose constructor sets the inherited offset to 0 after the base constructor
 * has run.
 */
package unnamed;

public abstract class ZeroStartBase
        extends StartBase
{
    public ZeroStartBase() {
        this.offset = 0;
    }
}
