/*
 * Copies a Profile's editable fields into a mutable request, with an optional password. Gson
 * writes gender under the key "sex" and preferredBudist under "budist". The chained setters return
 * this, so callers can change several fields in one expression.
 */
package com.brirelor.android.model.requests;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.model.community.Gender;
import com.brirelor.android.model.date.WDate;
import com.brirelor.android.model.profile.Profile;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UpdateProfileRequest {

    private String nickName;
    private String email;

    @SerializedName("sex")
    private Gender gender;
    private WDate birthday;

    @SerializedName("budist")
    private Profile.BudistType preferredBudist;

    private String password;

    public UpdateProfileRequest(Profile profile) {
        // Leaves password null, so Gson's default output omits it.
        this(profile, null);
    }

    public UpdateProfileRequest(Profile profile, String password) {
        nickName = profile.getNickName();
        email = profile.getEmail();
        gender = profile.getGender();
        birthday = profile.getBirthday();
        preferredBudist = profile.getPreferredBudist();
        this.password = password;
    }
}
