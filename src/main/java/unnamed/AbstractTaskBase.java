/*
 * Task base whose constructor passes eleven nulls to BaseTask; subclasses implement process().
 */
package unnamed;

public abstract class AbstractTaskBase extends BaseTask {
    @Override
    public abstract void process();

    protected AbstractTaskBase() {
        super(null, null, null, null, null, null, null, null, null, null, null);
    }
}
