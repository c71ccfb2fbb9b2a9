/*
 * Adds birthday, age and country to the compact profile; Lombok's equals and hashCode ignore
 * inherited fields, while toString includes them.
 */
package com.brirelor.android.model.profile;

import com.brirelor.android.model.date.WDate;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Accessors(chain = true)
public class UserFull extends UserPartial {

    private WDate birthday;
    private int age;
    private Country country;

}
