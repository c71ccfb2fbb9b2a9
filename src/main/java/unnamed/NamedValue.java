package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime annotation holding a single string value.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedValue {
    /**
     * Runtime retention lets reflection read this value while the program runs.
     */
    String value() default "";
}
