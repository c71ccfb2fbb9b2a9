/*
 * Country entity read from the JSON keys prefix and title. getCode replaces the generated getter
 * and lowercases the code using Locale.US rules.
 */
package com.brirelor.android.model.profile;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.model.Entity;

import java.util.Locale;

import lombok.Data;

@Data
public final class Country extends Entity {
    @SerializedName("prefix")
	private final String code;
    @SerializedName("title")
	private final String name;

	public String getCode() {
		return code.toLowerCase(Locale.US);
	}
}
