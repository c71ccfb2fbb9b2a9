/*
 * Carries a userId; @NonFinal leaves this @Value class open to subclasses.
 */
package com.brirelor.android.model.requests;

import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
public class StatsRequest {

    String userId;

}
