/*
 * Event wrapping one SimpleRecord; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.brirelor.android.events.ui;

import com.brirelor.android.model.activity.SimpleRecord;

import lombok.Data;

@Data
public final class FirstConversationEvent {

    public final SimpleRecord record;
}
