package com.brirelor.android.push.model;

import java.util.Map;

import lombok.Data;

/**
 * The "data" of a GCM push (snake_case JSON): its type, the texts to show, and the ids the type
 * needs; data holds extra values such as the push id the delivery confirmation names.
 */
@Data
public class PushPayload {

    public enum Type {
        INVITE_TEXT, FOUND_SLEEPY, FOUND_BUDIST, EXITED_BUDIST_MODE, BM_ENTER, COMMUNITY, ACTIVITY, FIRST_CONVERSATION
    }

    private Type type;
    private String title;
    private String text;
    private String targetId;
    private int count;
    private int recordId;
    private String recordUrl;
    private int duration;
    private Map<String, String> data;

    public String getPushId() {
        return data.get("push_id");
    }
}
