/*
 * Immutable request carrying topic text; equality ignores the inherited now timestamp.
 */
package com.brirelor.android.model.requests;

import lombok.EqualsAndHashCode;
import lombok.Value;

@Value
@EqualsAndHashCode(callSuper = false)
public class TopicCreateRequest extends TimedRequest {

    private final String text;

}
