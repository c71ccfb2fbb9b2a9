/*
 * Reads and writes the polymorphic activity events by choosing a per-type delegate from the
 * factory that created this adapter. Writing picks the delegate from the event's own type and
 * casts it to match the runtime class. Reading first buffers the whole object as a tree, looks up
 * its "type" member, then hands the tree to the chosen delegate. All lookup tables and helper
 * adapters are fields on the shared factory, filled in by its create call before this adapter is
 * built.
 */
package com.brirelor.android.model;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.activity.ActivityEventType;
import com.brirelor.android.model.activity.GreetActivityEvent;
import com.brirelor.android.model.activity.NewCommentActivityEvent;
import com.brirelor.android.model.activity.RateActivityEvent;

import java.io.IOException;

class ActivityEventTypeAdapter extends TypeAdapter<ActivityEvent> {

    final ActivityEventTypeAdapterFactory factory;

    ActivityEventTypeAdapter(ActivityEventTypeAdapterFactory factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, ActivityEvent value) throws IOException {
        ActivityEventType eventType = value.getType();
        // A null type falls back to the base delegate; otherwise the delegate registered for that
        // type is used.
        TypeAdapter<? extends ActivityEvent> delegate = eventType == null
                ? factory.baseTypeAdapter : factory.ADAPTERS.get(eventType);
        // The instanceof chain only picks the generic cast; each branch ends in the same
        // delegate.write call.
        if (value instanceof GreetActivityEvent) {
            writeWrap((TypeAdapter<GreetActivityEvent>) delegate, out,
                    (GreetActivityEvent) value, GreetActivityEvent.class);
        } else if (value instanceof NewCommentActivityEvent) {
            writeWrap((TypeAdapter<NewCommentActivityEvent>) delegate, out,
                    (NewCommentActivityEvent) value, NewCommentActivityEvent.class);
        } else if (value instanceof RateActivityEvent) {
            writeWrap((TypeAdapter<RateActivityEvent>) delegate, out,
                    (RateActivityEvent) value, RateActivityEvent.class);
        } else {
            writeWrap((TypeAdapter<ActivityEvent>) delegate, out,
                    value, ActivityEvent.class);
        }
    }

    /**
     * Binds the delegate and the value to one type parameter so that write can be called without a
     * raw type.
     */
    private <T extends ActivityEvent> void writeWrap(TypeAdapter<T> delegate, JsonWriter out,
                                                     T value, Class<T> cls) throws IOException {
        delegate.write(out, value);
    }

    @Override
    public ActivityEvent read(JsonReader in) throws IOException {
        // Buffering the object as a tree lets "type" be read no matter where it appears among the
        // members. A non-object value makes getAsJsonObject throw.
        JsonObject jsonObject = factory.elementAdapter.read(in).getAsJsonObject();
        JsonElement typeElem = jsonObject.get("type");
        ActivityEventType eventType = typeElem == null
                ? null : factory.eventTypeAdapter.fromJsonTree(typeElem);

        // Reached when "type" is absent or the enum adapter yields null for its value; the event
        // is still read with the base delegate.
        if (eventType == null) {
            Log.w(ActivityEventTypeAdapterFactory.TAG, "Unsupported Activity event type: "
                    + typeElem);
        }

        TypeAdapter<? extends ActivityEvent> delegate = eventType == null
                ? factory.baseTypeAdapter : factory.ADAPTERS.get(eventType);
        // The buffered tree is passed on whole, "type" included.
        return delegate.fromJsonTree(jsonObject);
    }
}
