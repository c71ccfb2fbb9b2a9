package unnamed;

/**
 * Only forwards the dispatcher to Observable2. Disposable behaviour comes from subclasses.
 */
public abstract class AbstractBaseSupport extends Observable2 implements Disposable {
   public AbstractBaseSupport(ConnectionCallbackDispatcher dispatcher) {
      super(dispatcher);
   }
}
