/*
 * Runtime-retained annotation with a single boolean flag that is false unless set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AllowNonAsciiValues
{
    public boolean allowUnsafeNonAsciiValues() default false;
}
