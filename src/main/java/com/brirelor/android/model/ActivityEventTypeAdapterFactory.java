/*
 * Builds the adapter for ActivityEvent and its subclasses, and stores on itself the delegates that
 * adapter later looks up. Each create call for an ActivityEvent type refills the map and replaces
 * the three helper adapters, so every adapter it returns shares one set of tables. Types outside
 * that hierarchy get null, so Gson asks its next factory.
 */
package com.brirelor.android.model;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.activity.ActivityEventType;
import com.brirelor.android.model.activity.GreetActivityEvent;
import com.brirelor.android.model.activity.NewCommentActivityEvent;
import com.brirelor.android.model.activity.RateActivityEvent;

import java.util.Map;

public class ActivityEventTypeAdapterFactory implements TypeAdapterFactory {

    static final String TAG = ActivityEventTypeAdapterFactory.class.getSimpleName();

    /**
     * Maps each known event type to the delegate that reads its concrete class; VOICEMAIL reuses
     * the plain ActivityEvent delegate.
     */
    final Map<ActivityEventType, TypeAdapter<? extends ActivityEvent>> ADAPTERS = new ArrayMap<>();
    TypeAdapter<ActivityEvent> baseTypeAdapter;
    TypeAdapter<JsonElement> elementAdapter;
    TypeAdapter<ActivityEventType> eventTypeAdapter;

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        TypeAdapter<T> result = null;
        // We support all ActivityEvent subclasses adapting, including ActivityEvent itself
        if (ActivityEvent.class.isAssignableFrom(type.getRawType())) {
            // getDelegateAdapter skips this factory, so it returns Gson's next adapter for the
            // class instead of this one again, which avoids endless recursion.
            ADAPTERS.put(ActivityEventType.GREETING, gson.getDelegateAdapter(this,
                    TypeToken.get(GreetActivityEvent.class)));
            ADAPTERS.put(ActivityEventType.TOPIC_COMMENT, gson.getDelegateAdapter(this,
                    TypeToken.get(NewCommentActivityEvent.class)));
            ADAPTERS.put(ActivityEventType.RATING, gson.getDelegateAdapter(this,
                    TypeToken.get(RateActivityEvent.class)));
            ADAPTERS.put(ActivityEventType.VOICEMAIL, gson.getDelegateAdapter(this,
                    TypeToken.get(ActivityEvent.class)));
            // Unknown types would be read as baseTypeAdapter
            baseTypeAdapter = gson.getDelegateAdapter(this, TypeToken.get(ActivityEvent.class));
            // Used to buffer a whole event as a tree before its type is known.
            elementAdapter = gson.getAdapter(JsonElement.class);
            eventTypeAdapter = gson.getAdapter(ActivityEventType.class);
            // nullSafe writes a JSON null for a null event and returns null on reading one, so the
            // wrapped adapter never sees null.
            result = (TypeAdapter<T>) new ActivityEventTypeAdapter(this).nullSafe();
        }
        return result;
    }
}
