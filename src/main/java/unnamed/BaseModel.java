/*
 * Abstract base that passes 0 and null to AbstractArityLambda and adds no members.
 */
package unnamed;

public abstract class BaseModel extends AbstractArityLambda implements ProtoOwner {
    protected BaseModel() {
        super(0, null);
    }
}
