/*
 * Remote-service base that always passes 0 to the BinderStub constructor; ZERO is simply 0.
 */
package unnamed;

public abstract class AbstractCoreBase extends BinderStub implements RemoteServiceInterface {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    protected AbstractCoreBase() {
        super(0);
    }
}
