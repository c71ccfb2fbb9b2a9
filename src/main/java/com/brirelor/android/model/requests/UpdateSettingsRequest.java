/*
 * Immutable request that wraps a Settings object to send as an update.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.activity.Settings;

import lombok.Value;

@Value
public class UpdateSettingsRequest {

    Settings settings;

}
