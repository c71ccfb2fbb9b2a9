/*
 * Phone number split into a country and a local part. Country code 7 with "9001234567" gives
 * "79001234567", or "+79001234567" with the plus sign.
 */
package com.brirelor.android.model.profile;

import lombok.Data;

@Data
public final class ComplexPhone {
	private final PhoneCountry country;
	private final String localPhoneNUmber;
	
	public String getPhone() {
		return country.getPhoneCode() + localPhoneNUmber;
	}
	
	public String getPhoneString() {
		return "+" + country.getPhoneCode() + localPhoneNUmber;
	}
}
