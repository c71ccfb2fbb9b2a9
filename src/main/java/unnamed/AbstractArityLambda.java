/*
 * Base for lambda-style continuations with a fixed parameter count. toString uses LambdaDescriber
 * only when there is no completion; otherwise it uses the inherited text.
 */
package unnamed;

public abstract class AbstractArityLambda extends ContinuationBase implements ArityAware {
    public final int arity;

    public AbstractArityLambda(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (getCompletion() == null) {
            // Reading the static field initializes ReflectionSupport first, and getClass throws
            // NullPointerException if factory is null.
            ReflectionSupport.factory.getClass();
            return LambdaDescriber.describe(this);
        }
        return super.toString();
    }
}
