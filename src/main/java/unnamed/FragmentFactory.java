/*
 * Loads and instantiates classes by name for one fragment manager. Each Class is cached per
 * ClassLoader and per name, so repeated lookups skip Class.forName. loadFragmentClassSafe turns
 * lookup failures into UndeliveredElementException with a message naming the class.
 */
package unnamed;

public final class FragmentFactory {

    /**
     * Top level of the cache maps a ClassLoader to its own name-to-Class cache, shared by all
     * instances.
     */
    public static final WeakClassCache classCache = new WeakClassCache(0);

    public final androidx.fragment.app.y fragmentManager;

    public FragmentFactory(androidx.fragment.app.y fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 包装容错方法，屏蔽了{@code throws ClassNotFoundException}
     */
    public static Class loadFragmentClassSafe(ClassLoader classLoader, String className) {
        try {
            return FragmentFactory.loadFragmentClass(classLoader, className);
        } catch (ClassNotFoundException e) {
            throw new UndeliveredElementException(StringHelper.concat("Unable to instantiate fragment ", className, ": make sure class name exists"), 6, e);
        } catch (ClassCastException e) {
            throw new UndeliveredElementException(StringHelper.concat("Unable to instantiate fragment ", className, ": make sure class is a valid subclass of Fragment"), 6, e);
        }
    }

    public static Class loadFragmentClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        WeakClassCache classCacheMap = (WeakClassCache) classCache.get(classLoader);
        if (classCacheMap == null) {
            classCacheMap = new WeakClassCache(0);
            classCache.put(classLoader, classCacheMap);
        }
        Class klass = (Class) classCacheMap.get(className);
        if (klass == null) {
            // With initialize set to false, the loaded class's static initializers do not run
            // here. A failed lookup throws before anything is cached.
            klass = Class.forName(className, false, classLoader);
            classCacheMap.put(className, klass);
        }
        return (Class) klass;
    }

    /**
     * 创建Fragment的方法
     *
     * @param className 要创建的Fragment的全类名
     * @return 指定类名的Fragment
     */
    public final androidx.fragment.app.o instantiateFragment(String className) {
        // Calls o.instantiate with fragmentManager.w.e as the first argument, the class name, and
        // null as the third argument.
        return androidx.fragment.app.o.instantiate(fragmentManager.w.e, className, null);
    }

}
