package com.brirelor.android.model.activity;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.model.Entity;
import com.brirelor.android.model.date.WDateTime;
import com.brirelor.android.util.Strings;

import java.util.Locale;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.experimental.Accessors;
import timber.log.Timber;

@Data
@Accessors(chain = true)
public class ActivityEvent extends Entity {

    /**
     * Activity event type.
     */
    private ActivityEventType type;

    /**
     * Datetime when event happened.
     */
    private WDateTime datetime;

    /**
     * Was this event already read?
     */
    @SerializedName("is_read")
    private boolean wasRead;

    /**
     * Event message to show, possibly containing placeholders for {@link #fields}.
     */
    private String text;

    /**
     * Fields map to interpolate event message, which user will see. It's optional param, and
     * if you want to use it, your {@link #text} should contain fields in next format:
     * Hey, {foo}! Nice to meet you, {bar}.
     */
    @Getter(AccessLevel.NONE)
    private Map<String, String> fields;

    /**
     * Get human readable message for event type for activity.
     */
    public String getText() {
        // With no fields map the raw text is returned as is, so any {name} placeholders stay
        // visible.
        if (fields == null) {
            return text;
        }
        String message = text;
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            // Each "{key}" is replaced everywhere it occurs, and entries are applied in map order,
            // so a value holding another placeholder may be replaced by a later entry. Example:
            // "Hey, {foo}!" with foo=x gives "Hey, x!".
            message = message.replace(String.format(Locale.US, "{%s}", entry.getKey()),
                    entry.getValue() == null ? "" : entry.getValue());
        }
        return message;
    }

    /**
     * Get human readable message for event type for activity, with field values in bold.
     */
    public CharSequence getSpannedText() {
        // The plain text is returned with no bold spans.
        if (fields == null) {
            return text;
        }
        CharSequence message = text;
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            String value = entry.getValue();
            // A null value is logged and used as an empty string, so one bad entry does not stop
            // the rest.
            if (value == null) {
                Timber.e("Invalid fields map in ActivityEvent: %s", toString());
                value = "";
            }
            message = Strings.highlightAll(message,
                    String.format(Locale.US, "{%s}", entry.getKey()),
                    value,
                    new StyleSpan(Typeface.BOLD));
        }
        return message;
    }

}
