/*
 * Entity holding a raw phone number that is shown with a leading plus sign.
 */
package com.brirelor.android.model.profile;

import com.brirelor.android.model.Entity;

import lombok.Data;

@Data
public class Phone extends Entity {
    private final String phone;

    public String getPhoneString() {
        return "+" + phone;
    }
}
