/*
 * Signed-in user's profile built on UserFull that adds contact data, a Facebook id, a role and a
 * budist preference. updateWithData merges a fresher profile into this one field by field.
 * getAvatarForSize falls back to a Facebook picture URL while an uploaded avatar is still
 * processing.
 */
package com.brirelor.android.model.profile;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.legacy.util.AvatarUtils;
import com.brirelor.android.model.community.Gender;
import com.brirelor.android.model.date.WDate;
import com.brirelor.android.util.Strings;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@ToString(callSuper = true)
@Accessors(chain = true)
public class Profile extends UserFull {
    private String phone;
    private String email;
    private String fbId;
    private Role role;
    private boolean isAvatarProcessing;
    @SerializedName("budist") private BudistType preferredBudist;

    public Profile() {
        super();
    }

    public Profile(String nickName) {
        this(nickName, null, null);
    }

    public Profile(Gender gender, WDate birthday) {
        this(null, gender, birthday);
    }

    public Profile(String nickName, Gender gender, WDate birthday) {
        super();
        setNickName(nickName);
        setGender(gender);
        setBirthday(birthday);
    }

    public String getPhoneString() {
        return getPhone() != null ? "+" + getPhone() : null;
    }

    public boolean hasFbProfile() {
        return !Strings.isBlank(getFbId());
    }

    public boolean isModerator() {
        // Admins also count as moderators.
        return role == Role.MODER || isAdmin();
    }

    public boolean isAdmin() {
        return role == Role.ADMIN;
    }

    @Override
    public String getAvatarForSize(int size) {
        String originalPicture = super.getAvatarForSize(size);
        // With no stored avatar, a Facebook picture is offered only while processing is flagged
        // and a non-blank Facebook id exists.
        if (originalPicture != null) {
            return originalPicture;
        } else {
            if (isAvatarProcessing && hasFbProfile()) {
                return AvatarUtils.getFacebookPictureUrl(getFbId(), size);
            } else {
                return null;
            }
        }
    }

    public void updateWithData(Profile updatedProfile) {
        // The incoming id is taken only when isValid reports this profile as not valid, so a valid
        // id is never overwritten.
        if (!isValid()) {
            setId(updatedProfile.getId());
        }

        // Null fields in the update are skipped, so a partial update leaves the existing values in
        // place.
        if (updatedProfile.getNickName() != null) {
            setNickName(updatedProfile.getNickName());
        }

        if (updatedProfile.getPhone() != null) {
            setPhone(updatedProfile.getPhone());
        }

        if (updatedProfile.getEmail() != null) {
            setEmail(updatedProfile.getEmail());
        }

        if (updatedProfile.getGender() != null) {
            setGender(updatedProfile.getGender());
        }

        if (updatedProfile.getBirthday() != null) {
            setBirthday(updatedProfile.getBirthday());
        }

        // Age uses zero, not null, to mean absent.
        if (updatedProfile.getAge() != 0) {
            setAge(updatedProfile.getAge());
        }

        if (updatedProfile.getAvatar() != null) {
            setAvatar(updatedProfile.getAvatar());
            // A new avatar replaces the processing flag with the incoming value, which may clear
            // it.
            setAvatarProcessing(updatedProfile.isAvatarProcessing());
        }

        // Otherwise a true incoming flag is still applied, but false never clears the current one.
        if (updatedProfile.isAvatarProcessing()) {
            setAvatarProcessing(true);
        }

        if (updatedProfile.getPreferredBudist() != null) {
            setPreferredBudist(updatedProfile.getPreferredBudist());
        }

        if (updatedProfile.getCountry() != null) {
            setCountry(updatedProfile.getCountry());
        }

        if (updatedProfile.getFbId() != null) {
            setFbId(updatedProfile.getFbId());
        }

        if (updatedProfile.getRole() != null) {
            setRole(updatedProfile.getRole());
        }

        // Premium and badges are copied unconditionally, including false and null values from the
        // update.
        setPremium(updatedProfile.isPremium());

        setBadges(updatedProfile.getBadges());
    }

    public enum BudistType {
        ONLY_ROBOT, ONLY_BOY, ONLY_GIRL, PRIORITY_BOY, PRIORITY_GIRL
    }
}
