// Stand-in for butterknife.ButterKnife of ButterKnife 8.8.1 (com.jakewharton:butterknife, in the pom) merged
// with the ButterKnife 6.1.0 members the old app's $$ViewInjector classes use (inject, reset, Finder, Injector):
// both generations share the class name, so one class holds the members the code calls from each.
package butterknife;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import java.lang.reflect.Constructor;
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

  /** ButterKnife 6: the generated $$ViewInjector classes implement this. */
  public interface Injector<T> {
    void inject(Finder finder, T target, Object source);

    void reset(T target);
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

    protected abstract View findView(Object source, int id);

    protected abstract Context getContext(Object source);
  }

  private static final Map<Class<?>, Injector<Object>> INJECTORS = new LinkedHashMap<>();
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

  public static void reset(Object target) {
    Injector<Object> injector = findInjector(target.getClass());
    if (injector != null) {
      injector.reset(target);
    }
  }

  static void inject(Object target, Object source, Finder finder) {
    Injector<Object> injector = findInjector(target.getClass());
    if (injector != null) {
      injector.inject(finder, target, source);
    }
  }

  @SuppressWarnings("unchecked")
  private static Injector<Object> findInjector(Class<?> cls) {
    if (INJECTORS.containsKey(cls)) {
      return INJECTORS.get(cls);
    }
    String name = cls.getName();
    Injector<Object> injector = null;
    if (!name.startsWith("android.") && !name.startsWith("java.")) {
      try {
        injector = (Injector<Object>) Class.forName(name + "$$ViewInjector").getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e) {
        injector = findInjector(cls.getSuperclass());
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to inject views for " + name, e);
      }
    }
    INJECTORS.put(cls, injector);
    return injector;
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
