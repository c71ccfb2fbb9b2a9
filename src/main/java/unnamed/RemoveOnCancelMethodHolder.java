/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection at
 * class load, so callers can invoke it only where it exists.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class RemoveOnCancelMethodHolder {
  // Null when the platform executor lacks this method.
  public static final Method setRemoveOnCancelPolicyMethod;
  
  static {
    Method method = null;
    try {
      Class<ScheduledThreadPoolExecutor> clazz = ScheduledThreadPoolExecutor.class;
      method = clazz.getMethod("setRemoveOnCancelPolicy", new Class[] { boolean.class });
    } catch (Throwable throwable) {}
    setRemoveOnCancelPolicyMethod = method;
  }
}
