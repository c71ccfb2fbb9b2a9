package com.brirelor.android.legacy.domain;

import lombok.Value;

/**
 * Tutorial frames from..to (inclusive) and the seconds each of them stays on screen.
 */
@Value
public class ScrollInterval {
    int from;
    int to;
    double delay;
}
