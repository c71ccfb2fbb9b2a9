/*
 * Annotation carrying a list of names, kept at runtime for reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedAnnotation {
    String[] names();
}
