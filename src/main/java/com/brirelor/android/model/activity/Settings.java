/*
 * Settings holder that Gson fills from JSON and that has a constructor taking every field.
 */
package com.brirelor.android.model.activity;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@Accessors(chain = true)
public class Settings {

    /**
     * Gson reads and writes this flag under the JSON key protect_records instead of the field
     * name.
     */
    @SerializedName("protect_records")
    private boolean isRecordsPrivacyEnabled;

}
