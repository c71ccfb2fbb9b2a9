/*
 * Immutable description of a dialling country, with a numeric phone code and availability and
 * default flags.
 */
package com.brirelor.android.model.profile;

import lombok.Data;

@Data
public final class PhoneCountry {
	private final String code;
	private final int phoneCode;
	private final String name;
    private final boolean available;
    private final boolean defaultCountry;
}
