/*
 * RestData subclass carrying one mutable Gender, null until set.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.users.Gender;

public final class GenderWrapper extends RestData {
  public Gender gender;
}
