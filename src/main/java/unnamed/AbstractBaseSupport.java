/*
 * Abstract rx Observable that is also Disposable, built from a dispatcher.
 */
package unnamed;

import rx.Observable;

public abstract class AbstractBaseSupport extends Observable implements Disposable {
   public AbstractBaseSupport(ConnectionCallbackDispatcher dispatcher) {
      super(dispatcher);
   }
}
