/*
 * Annotation kept at runtime, holding a string value and a flag defaulting to false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiGuard {
    String value();

    boolean allowUnsafeNonAsciiValues() default false;

}
