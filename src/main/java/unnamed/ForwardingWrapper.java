/*
 * Concrete ForwardingBase that only passes its target to the superclass.
 */
package unnamed;

public final class ForwardingWrapper extends ForwardingBase {

    public ForwardingWrapper(ForwardingTarget target) {
        super(target);
    }
}
