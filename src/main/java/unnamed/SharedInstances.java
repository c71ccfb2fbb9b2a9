/*
 * Two distinct CoroutineDispatch instances, first and second, created once when the class loads.
 */
package unnamed;

public final class SharedInstances extends CoroutineDispatch {
   public static final SharedInstances first = new SharedInstances();
   public static final SharedInstances second = new SharedInstances();
}
