/*
 * Immutable response listing the user's phone numbers, each with its own flags and country code.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.Entity;

import java.util.List;

import lombok.Value;

@Value
public class GetPhonesResponse {

    private final List<PhoneData> phones;

    /**
     * Nested value type that also inherits the members of Entity.
     */
    @Value
    public static class PhoneData extends Entity {

        private final String phone;
        private final boolean isConfirmed;
        private final boolean isPrimary;
        private final String countryCode;
    }
}
