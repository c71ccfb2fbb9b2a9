package com.brirelor.android.model.requests;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.model.profile.Country;

import java.io.Serializable;

import lombok.Value;

@Value
public class CallDataResponse implements Serializable {

    PersonData sleepy;
    /**
     * Read from the wire name budist.
     */
    @SerializedName(value = "budist") PersonData brirelor;
    CallData call;

    @Value
    public static class PersonData implements Serializable {
        int id;
        String nickName;
        Country country;
    }

    @Value
    public static class CallData implements Serializable {
        int alarmId;
        int durationLimit;
        int userId;
        String hash;
    }

    /**
     * A null sleepy means the payload is treated as being about the brirelor.
     */
    public boolean isAboutSleepy() {
        return sleepy != null;
    }

    public boolean isAboutBrirelor() {
        return !isAboutSleepy();
    }

    /**
     * A brirelor payload with no person data counts as the robot.
     */
    public boolean isAboutBrirelorRobot() {
        return isAboutBrirelor() && brirelor == null;
    }

    /**
     * Returns null when isAboutBrirelorRobot() is true.
     */
    public PersonData getPerson() {
        return isAboutSleepy() ? sleepy : brirelor;
    }
}
