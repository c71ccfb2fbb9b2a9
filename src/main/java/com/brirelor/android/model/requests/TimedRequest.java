/*
 * Base request whose now field records the moment the object is constructed.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.date.WDateTime;

import lombok.Data;

@Data
public class TimedRequest {

    private final WDateTime now = new WDateTime();

}
