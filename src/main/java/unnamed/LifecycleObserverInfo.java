/*
 * Classifies a lifecycle observer class as 1 or 2 and caches the answer in infoCache; 2 means
 * handlerCache holds a collection of adapter constructors for that class. A class gets 2 directly
 * when a matching _LifecycleAdapter class with a constructor taking the class exists. Otherwise,
 * if none of its declared methods carries OnLifecycleEvent, it collects the constructors of its
 * LifecycleObserver superclass and interfaces. This happens only when at least one such supertype
 * exists and each one resolves to 2. Supertypes are resolved recursively through the same caches.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class LifecycleObserverInfo {

    /**
     * Maps a class to its resolved type; read first so later calls return without reflection.
     */
    public static final HashMap infoCache = new HashMap<>();

    /**
     * Filled only when a class resolves to 2, which the supertype branches rely on when they read
     * a supertype's entry.
     */
    public static final HashMap handlerCache = new HashMap<>();

    /**
     * 通过构造器创建adapter实例，之后总是以ClassCastException结束
     */
    public static void createAdapter(Constructor constructor, LifecycleObserver observer) {
        try {
            constructor.newInstance(observer);
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // A constructor that throws surfaces as a RuntimeException wrapping the
            // InvocationTargetException, not as its own exception.
            throw new RuntimeException(e);
        }
    }

    public static int resolveInfoType(Class klass) {
        HashMap infoCache = LifecycleObserverInfo.infoCache;
        Integer cachedInfoType = (Integer) infoCache.get(klass);
        if (cachedInfoType != null) {
            return cachedInfoType;
        }
        // Classes without a canonical name, such as anonymous or local classes, resolve to 1
        // without any lookup.
        String canonicalName = klass.getCanonicalName();
        int type = 1;
        if (canonicalName != null) {
            int ifIndex = 0;
            List adapterConstructors = null;
            AccessibleObject constructor;
            try {
                Package pkg = klass.getPackage();
                String fullName = klass.getCanonicalName();
                String pkgName;
                if (pkg != null) {
                    pkgName = pkg.getName();
                } else {
                    // A class in the default package keeps its full name, and the adapter name
                    // gets no package prefix.
                    pkgName = "";
                }
                if (pkgName.length() != 0) {
                    fullName = fullName.substring(pkgName.length() + 1);
                }
                // adapter类名：把类名中的.换成_，再加上_LifecycleAdapter
                String adapterClassName = kotlin.text.c.j(fullName, ".", "_").concat("_LifecycleAdapter");
                // For example, a.b.Outer.Inner in package a.b becomes Outer.Inner, so the class
                // looked up is a.b.Outer_Inner_LifecycleAdapter, and it must declare a constructor
                // taking klass.
                constructor = Class.forName(pkgName.length() != 0 ? pkgName + "." + adapterClassName : adapterClassName)
                        .getDeclaredConstructor(klass);
                // Made accessible so a non-public adapter constructor can be invoked later.
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                // A missing adapter class falls through to the annotation scan below.
                constructor = null;
            } catch (NoSuchMethodException e) {
                Exceptions.rethrow(e);
                return 0;
            }
            HashMap handlerCache = LifecycleObserverInfo.handlerCache;
            if (constructor != null) {
                // 有对应的LifecycleAdapter
                handlerCache.put(klass, kotlin.collections.a.b(constructor));
                type = 2;
            } else {
                ClassInfoStore store = ClassInfoStore.INSTANCE;
                HashMap annotationCache = store.annotationCache;
                // The store remembers whether the class declares annotated methods, so a repeat
                // call skips getDeclaredMethods.
                Boolean cachedHasMethods = (Boolean) annotationCache.get(klass);
                boolean hasLifecycleMethods;
                if (cachedHasMethods == null) {
                    Method[] methods;
                    try {
                        methods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                                e);
                    }
                    int length = methods.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            // FALSE is cached only after every method was checked; on a hit, the
                            // methods go to store.cacheMethods instead.
                            annotationCache.put(klass, Boolean.FALSE);
                            hasLifecycleMethods = false;
                            break;
                        }
                        //有OnLifecycleEvent注解
                        if ((OnLifecycleEvent) methods[i].getAnnotation(OnLifecycleEvent.class) != null) {
                            store.cacheMethods(klass, methods);
                            hasLifecycleMethods = true;
                            break;
                        }
                        i++;
                    }
                } else {
                    hasLifecycleMethods = cachedHasMethods;
                }
                // A class with its own annotated methods stays 1, and its supertypes are not
                // consulted.
                if (!hasLifecycleMethods) {
                    Class superclass = klass.getSuperclass();//看父类
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        // Any observer supertype that resolves to 1 makes this class 1 at once,
                        // cached before returning.
                        if (resolveInfoType(superclass) == 1) {
                            infoCache.put(klass, type);
                            return type;
                        }
                        // Copied rather than shared, so adding interface constructors leaves the
                        // superclass's entry unchanged.
                        adapterConstructors = new ArrayList<>((Collection) handlerCache.get(superclass));
                    }
                    Class[] ifClasses = klass.getInterfaces();//再看实现的接口
                    int length = ifClasses.length;
                    for (; ifIndex < length; ifIndex++) {
                        Class intrface = ifClasses[ifIndex];
                        if (intrface != null && LifecycleObserver.class.isAssignableFrom(intrface)) {
                            if (resolveInfoType(intrface) == 1) {
                                infoCache.put(klass, type);
                                return type;
                            }
                            if (adapterConstructors == null) {
                                adapterConstructors = new ArrayList<>();
                            }
                            // Constructors are appended superclass first, then interfaces in
                            // getInterfaces order, with duplicates kept.
                            adapterConstructors.addAll((Collection) handlerCache.get(intrface));
                        }
                    }
                    // Null here means no observer supertype was found, so the class stays 1.
                    if (adapterConstructors != null) {
                        handlerCache.put(klass, adapterConstructors);
                        type = 2;
                    }
                }
            }
        }
        infoCache.put(klass, type);
        return type;
    }

}
