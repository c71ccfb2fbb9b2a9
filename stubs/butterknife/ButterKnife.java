// Stand-in for butterknife.ButterKnife of ButterKnife 8.8.1 (com.jakewharton:butterknife, in the pom) merged
// with the ButterKnife 6.1.0 members the old app's $$ViewInjector classes use (inject, reset, Finder: the $$ViewInjector classes
// here have a static inject(Finder, target, source) and reset(target), found by reflection):
// both generations share the class name, so one class holds the members the code calls from each.
package butterknife;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ButterKnife {
  private ButterKnife() {
  }

  /** An action that can be applied to a list of views (both generations). */
  public interface Action<T extends View> {
    void apply(T view, int index);
  }

  /** ButterKnife 6: finds views in an activity or a view. */
  public enum Finder {
    VIEW {
      @Override protected View findView(Object source, int id) {
        return ((View) source).findViewById(id);
      }

      @Override protected Context getContext(Object source) {
        return ((View) source).getContext();
      }
    },
    ACTIVITY {
      @Override protected View findView(Object source, int id) {
        return ((Activity) source).findViewById(id);
      }

      @Override protected Context getContext(Object source) {
        return (Activity) source;
      }
    };

    public static <T> List<T> listOf(T... views) {
      return Arrays.asList(views);
    }

    @SuppressWarnings("unchecked")
    public <T> T findRequiredView(Object source, int id, String who) {
      T view = (T) findView(source, id);
      if (view == null) {
        String name = getContext(source).getResources().getResourceEntryName(id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
            + " was not found. If this view is optional add '@Optional' annotation.");
      }
      return view;
    }

    /** The older generated injectors name no field. */
    public <T> T findRequiredView(Object source, int id) {
      return findRequiredView(source, id, "field");
    }

    /** ButterKnife 6: an @Optional view; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T findOptionalView(Object source, int id, String who) {
      return (T) findView(source, id);
    }

    protected abstract View findView(Object source, int id);

    protected abstract Context getContext(Object source);
  }

  private static final Map<Class<?>, Method> INJECTORS = new LinkedHashMap<>();
  private static final Map<Class<?>, Method> RESETTERS = new LinkedHashMap<>();
  private static final Map<Class<?>, Constructor<? extends Unbinder>> BINDINGS = new LinkedHashMap<>();

  public static void inject(Activity target) {
    inject(target, target, Finder.ACTIVITY);
  }

  public static void inject(View target) {
    inject(target, target, Finder.VIEW);
  }

  public static void inject(Object target, View source) {
    inject(target, source, Finder.VIEW);
  }

  /** Calls the static reset(target) of the target's $$ViewInjector, if it has one. */
  public static void reset(Object target) {
    invoke(findInjectorMethod(target.getClass(), "reset", RESETTERS), target);
  }

  /** Calls the static inject(finder, target, source) of the target's $$ViewInjector, if it has one. */
  static void inject(Object target, Object source, Finder finder) {
    invoke(findInjectorMethod(target.getClass(), "inject", INJECTORS), finder, target, source);
  }

  private static void invoke(Method method, Object... args) {
    if (method == null) {
      return;
    }
    try {
      method.invoke(null, args);
    } catch (IllegalAccessException e) {
      throw new RuntimeException("Unable to call " + method, e);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      throw new RuntimeException("Unable to call " + method, cause);
    }
  }

  private static Method findInjectorMethod(Class<?> cls, String name, Map<Class<?>, Method> cache) {
    if (cache.containsKey(cls)) {
      return cache.get(cls);
    }
    String className = cls.getName();
    Method method = null;
    if (!className.startsWith("android.") && !className.startsWith("java.")) {
      try {
        Class<?> injector = Class.forName(className + "$$ViewInjector");
        for (Method m : injector.getMethods()) {
          if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers())) {
            method = m;
          }
        }
      } catch (ClassNotFoundException e) {
        method = findInjectorMethod(cls.getSuperclass(), name, cache);
      }
    }
    cache.put(cls, method);
    return method;
  }

  public static Unbinder bind(Activity target) {
    return createBinding(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(View target) {
    return createBinding(target, target);
  }

  public static Unbinder bind(Object target, View source) {
    return createBinding(target, source);
  }

  private static Unbinder createBinding(Object target, View source) {
    Constructor<? extends Unbinder> constructor = findBindingConstructor(target.getClass());
    if (constructor == null) {
      return Unbinder.EMPTY;
    }
    // In this stub, anything the generated _ViewBinding constructor throws reaches the caller
    // wrapped in a RuntimeException, such as the IllegalStateException for a required view that is
    // not found. ButterKnife 8.8.1 instead unwraps the InvocationTargetException and rethrows a
    // RuntimeException or Error cause as it is.
    try {
      return constructor.newInstance(target, source);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Unable to invoke " + constructor, e);
    }
  }

  @SuppressWarnings("unchecked")
  private static Constructor<? extends Unbinder> findBindingConstructor(Class<?> cls) {
    if (BINDINGS.containsKey(cls)) {
      return BINDINGS.get(cls);
    }
    String name = cls.getName();
    Constructor<? extends Unbinder> constructor = null;
    if (!name.startsWith("android.") && !name.startsWith("java.") && !name.startsWith("androidx.")) {
      try {
        constructor = (Constructor<? extends Unbinder>) cls.getClassLoader().loadClass(name + "_ViewBinding")
            .getConstructor(cls, View.class);
      } catch (ClassNotFoundException e) {
        constructor = findBindingConstructor(cls.getSuperclass());
      } catch (NoSuchMethodException e) {
        throw new RuntimeException("Unable to find binding constructor for " + name, e);
      }
    }
    BINDINGS.put(cls, constructor);
    return constructor;
  }

  public static <T extends View> void apply(List<T> list, Action<? super T> action) {
    for (int i = 0, count = list.size(); i < count; i++) {
      action.apply(list.get(i), i);
    }
  }

  @SuppressWarnings("unchecked")
  public static <T extends View> T findById(View view, int id) {
    return (T) view.findViewById(id);
  }
}
