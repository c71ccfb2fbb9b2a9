// Stand-in for butterknife.InjectView of ButterKnife 6.1.0 (its jar clashes with ButterKnife 8.8.1 by package).
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

@Retention(CLASS) @Target(FIELD)
public @interface InjectView {
  int value();
}
