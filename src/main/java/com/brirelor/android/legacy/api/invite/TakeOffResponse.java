/*
 * Holds the startup state from the takeoff reply: account flags, identity, a pending friend
 * invite, required fields, one-off event markers and an alarm mode. Gson fills it from the result
 * object using underscore key names, and setters return this for chaining. Event queries test the
 * events list for fixed marker strings, and the matching clear methods remove them. isEquals and
 * hashCode compare a chosen subset of fields, and clearUserData wipes everything but appId.
 */
package com.brirelor.android.legacy.api.invite;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.legacy.api.response.Response;

import java.io.Serializable;
import java.util.List;

public class TakeOffResponse extends Response implements Serializable {
    private static final long serialVersionUID = 7526472295622776147L;

    private boolean authenticated;
    private boolean premium;
    private String name;
    private String fbId;
    /**
     * Kept by clearUserData; isFbAuthEnabled reads it.
     */
    private String appId;
    private FriendInviteRequest friendInviteRequest;
    private List<String> requiredFields;
    private List<String> events;
    private String alarmMode;

    /**
     * The explicit name overrides the underscore policy, so this flag is read from
     * no_records_privacy_settings. It has no setter and changes only through Gson, clearUserData
     * or clearWasShownRecordsPrivacySplash.
     */
    @SerializedName(value = "no_records_privacy_settings")
    private boolean doShowRecordsPrivacySplash;

    public TakeOffResponse setAlarmMode(String alarmMode) {
        this.alarmMode = alarmMode;
        return this;
    }

    public TakeOffResponse setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public TakeOffResponse setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
        return this;
    }

    public TakeOffResponse setEvents(List<String> events) {
        this.events = events;
        return this;
    }

    public TakeOffResponse setFbId(String fbId) {
        this.fbId = fbId;
        return this;
    }

    public TakeOffResponse setFriendInviteRequest(FriendInviteRequest friendInviteRequest) {
        this.friendInviteRequest = friendInviteRequest;
        return this;
    }

    public TakeOffResponse setName(String name) {
        this.name = name;
        return this;
    }

    public TakeOffResponse setPremium(boolean premium) {
        this.premium = premium;
        return this;
    }

    public TakeOffResponse setRequiredFields(List<String> requiredFields) {
        this.requiredFields = requiredFields;
        return this;
    }

    /**
     * Lists every field of this class but none of the inherited Response state.
     */
    @Override
    public String toString() {
        return "TakeOffResponse(authenticated=" + this.isAuthenticated() + ", premium=" + this.isPremium() + ", name=" + this.getName() + ", fbId=" + this.getFbId() + ", appId=" + this.getAppId() + ", friendInviteRequest=" + this.getFriendInviteRequest() + ", requiredFields=" + this.getRequiredFields() + ", events=" + this.getEvents() + ", alarmMode=" + this.getAlarmMode() + ", doShowRecordsPrivacySplash=" + this.doShowRecordsPrivacySplash + ")";
    }

    public boolean isAuthenticated() {
        return this.authenticated;
    }

    public boolean isPremium() {
        return this.premium;
    }

    public String getName() {
        return this.name;
    }

    public String getFbId() {
        return this.fbId;
    }

    public String getAppId() {
        return this.appId;
    }

    public FriendInviteRequest getFriendInviteRequest() {
        return this.friendInviteRequest;
    }

    public List<String> getRequiredFields() {
        return this.requiredFields;
    }

    public List<String> getEvents() {
        return this.events;
    }

    public String getAlarmMode() {
        return this.alarmMode;
    }

    /**
     * Compares field by field, treating two nulls as equal, and ignores premium, name and appId.
     * friendInviteRequest is compared through its Lombok equals, so its fbId, name and fakeRequest
     * all count.
     */
    public boolean isEquals(TakeOffResponse o) {
        if (this == o) return true;
        if (o == null) return false;
        if (this.authenticated != o.authenticated) return false;
        if (this.fbId != null || o.fbId != null) {
            if (this.fbId == null || !this.fbId.equals(o.fbId)) return false;
        }
        if (this.requiredFields != null || o.requiredFields != null) {
            if (this.requiredFields == null || !this.requiredFields.equals(o.requiredFields))
                return false;
        }
        if (this.friendInviteRequest != null || o.friendInviteRequest != null) {
            if (this.friendInviteRequest == null || !this.friendInviteRequest.equals(o.friendInviteRequest))
                return false;
        }
        if (this.events != null || o.events != null) {
            if (this.events == null || !this.events.equals(o.events)) return false;
        }
        if (this.doShowRecordsPrivacySplash != o.doShowRecordsPrivacySplash) return false;
        if (this.alarmMode != null || o.alarmMode != null) {
            if (this.alarmMode == null || !this.alarmMode.equals(o.alarmMode))
                return false;
        }
        return true;
    }

    /**
     * Resets everything except appId and returns this, so isFbAuthEnabled gives the same answer
     * afterwards.
     */
    public TakeOffResponse clearUserData() {

        this.authenticated = false;
        this.premium = false;
        this.name = null;
        this.fbId = null;
        this.friendInviteRequest = null;
        this.requiredFields = null;
        this.events = null;
        this.doShowRecordsPrivacySplash = false;
        this.alarmMode = null;

        return this;
    }

    public boolean isFbAuthEnabled() {
        // True for any appId other than the exact string 0, including null: a null appId gives
        // true and "0" gives false.
        return !"0".equals(this.appId);
    }

    public boolean wasAutoresponse() {
        // A null events list reads as no events.
        return (events != null && events.contains("report_autoresponse"));
    }

    /**
     * List.remove drops only the first match, so if the marker appears twice, wasAutoresponse
     * still returns true after one clear; the other clear methods behave the same way.
     */
    public void clearWasAutoresponse() {
        if (events != null) {
             events.remove("report_autoresponse");
        }
    }

    public boolean doShowSelfieSplash() {
        return (events != null && events.contains("unicef_selfie"));
    }

    public void clearShowSelfieSplash() {
        if (events != null) {
            events.remove("unicef_selfie");
        }
    }

    public boolean doShowRateAppDialog() {
        return (events != null && events.contains("rate_app"));
    }

    public void clearShowRateAppDialog() {
        if (events != null) {
            events.remove("rate_app");
        }
    }

    public boolean doShowRecordsPrivacySplash() {
        return this.doShowRecordsPrivacySplash;
    }

    public void clearWasShownRecordsPrivacySplash() {
        this.doShowRecordsPrivacySplash = false;
    }

    /**
     * Draws only on fields that isEquals also compares, so two objects that isEquals accepts hash
     * alike. With every field null or false the result is 0.
     */
    @Override
    public int hashCode() {
        int result = (fbId != null ? fbId.hashCode() : 0);
        result = 31 * result + (requiredFields != null ? requiredFields.hashCode() : 0);
        result = 31 * result + (authenticated ? 1 : 0);
        result = 31 * result + (events != null ? events.hashCode() : 0);
        result = 31 * result + (alarmMode != null ? alarmMode.hashCode() : 0);
        return result;
    }

}
