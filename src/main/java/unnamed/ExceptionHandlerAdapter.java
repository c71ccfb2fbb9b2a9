/*
 * Adapts a three-argument callback into delivering a stored element to its handler through
 * UndeliveredElements, using the coroutine context from the third argument; the cause and second
 * argument are ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ExceptionHandlerAdapter implements TriFunction {
  public final Function1 handler;
  public final Object element;

  public ExceptionHandlerAdapter(Function1 function1, Object obj) {
    this.handler = function1;
    this.element = obj;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    Throwable cause = (Throwable) obj;
    CoroutineContext coroutineContext = (CoroutineContext) obj3;
    UndeliveredElements.callUndeliveredElement(this.handler, this.element, coroutineContext);
    return Unit.INSTANCE;
  }
}
