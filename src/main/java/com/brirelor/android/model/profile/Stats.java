/*
 * Holds one user's call statistics decoded from JSON by Gson, with Lombok generating accessors,
 * equality and setters that return this for chaining.
 */
package com.brirelor.android.model.profile;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Stats {

    private int userId;
    @SerializedName("total_duration")
    private int totalCallDuration;
    @SerializedName("total_woken_by")
    private int wokenUp;
    @SerializedName("total_waked")
    private int wakedUp;

}
