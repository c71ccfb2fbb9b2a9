/*
 * Tests the old app's Gson setup: a base reader with its field naming, lowercase enum and
 * date-time adapters, and a feed reader that adds the activity event factory. The cases check that
 * a comment event gets its fields, date and filled-in text; that a bad date or a null field is
 * handled; and that the feed reader picks the subclass from type or falls back to the plain event.
 */
package com.brirelor.android;

import org.robolectric.annotation.Config;
import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirelor.android.model.ActivityEventTypeAdapterFactory;
import com.brirelor.android.model.DateTimeTypeAdapterFactory;
import com.brirelor.android.model.FixedLowerCaseWithUnderscoresFieldNamingPolicy;
import com.brirelor.android.model.LowercaseEnumTypeAdapterFactory;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.activity.ActivityEventType;
import com.brirelor.android.model.activity.NewCommentActivityEvent;
import com.brirelor.android.model.activity.RateActivityEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old app reads its activity feed with its own Gson adapters (as NetworkModule sets them up). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts are tried alone, without the app's start
public class OldAppActivityJsonTest {

    /**
     * JSON keys are lowercase with underscores, such as topic_id and is_read. Enum values such as
     * topic_comment are read into constants like TOPIC_COMMENT.
     */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(new FixedLowerCaseWithUnderscoresFieldNamingPolicy())
            .registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory())
            .registerTypeAdapterFactory(new DateTimeTypeAdapterFactory())
            .create();

    /** The feed's reader: events come as their type's subclass. */
    private final Gson feedGson = gson.newBuilder()
            .registerTypeAdapterFactory(new ActivityEventTypeAdapterFactory())
            .create();

    @Test
    public void commentEventReadsTypeDateAndFilledText() {
        NewCommentActivityEvent event = gson.fromJson("{\"id\":7,\"type\":\"topic_comment\","
                + "\"datetime\":\"2015-03-02 10:20:30\",\"is_read\":true,\"topic_id\":12,"
                + "\"text\":\"{name} answered in {topic}\",\"fields\":{\"name\":\"Ann\",\"topic\":\"Mornings\"}}",
                NewCommentActivityEvent.class);

        assertEquals(7, event.getId());
        assertEquals(ActivityEventType.TOPIC_COMMENT, event.getType());
        assertEquals(12, event.getTopicId());
        assertTrue(event.isWasRead());
        // Each {key} in text is replaced by its value from fields: {name} becomes Ann and {topic}
        // becomes Mornings.
        assertEquals("Ann answered in Mornings", event.getText());
        assertEquals(2015, event.getDatetime().year);
        // The date says 03 but month is 2, so months count from zero here, while monthDay keeps 2
        // for day 02.
        assertEquals(2, event.getDatetime().month);
        assertEquals(2, event.getDatetime().monthDay);
        assertEquals(10, event.getDatetime().hour);
    }

    @Test(expected = JsonSyntaxException.class)
    public void unreadableDateIsASyntaxError() {
        // The only bad value is datetime, so the date adapter's failure must come out as
        // JsonSyntaxException.
        gson.fromJson("{\"id\":1,\"datetime\":\"yesterday\"}", NewCommentActivityEvent.class);
    }

    @Test
    public void commentEventWithNullFieldReadsTextWithoutIt() {
        NewCommentActivityEvent event = gson.fromJson("{\"id\":8,\"type\":\"topic_comment\","
                + "\"text\":\"{name} answered\",\"fields\":{\"name\":null}}",
                NewCommentActivityEvent.class);

        // A null field value is replaced by nothing, so {name} vanishes and the leading space
        // stays.
        assertEquals(" answered", event.getText());
    }

    @Test
    public void eventWithoutTypeIsReadAsPlainEvent() {
        // With no type key, the feed factory still returns a base ActivityEvent with its id and
        // text.
        ActivityEvent event = feedGson.fromJson("{\"id\":9,\"text\":\"Hi\"}", ActivityEvent.class);

        assertEquals(9, event.getId());
        assertEquals("Hi", event.getText());
    }

    @Test
    public void unratedRecordWithoutUserShowsTheRateRowIcon() {
        // Type rating must yield a RateActivityEvent, or the cast throws; this record has no user
        // and no rating value.
        RateActivityEvent event = (RateActivityEvent) feedGson.fromJson(
                "{\"id\":10,\"type\":\"rating\",\"record_id\":3}", ActivityEvent.class);

        // The icon is compared by its resource entry name, so the check does not depend on
        // generated id numbers.
        assertEquals("ic_list_new_comment_rate", RuntimeEnvironment.getApplication().getResources()
                .getResourceEntryName(event.getRateForActivityResId()));
    }
}
