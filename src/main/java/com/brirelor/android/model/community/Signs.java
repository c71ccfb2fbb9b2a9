/*
 * Paging direction, which Gson reads and writes as "gt" for NEXT and "lt" for PREVIOUS.
 */
package com.brirelor.android.model.community;

import com.google.gson.annotations.SerializedName;

public enum Signs {
    @SerializedName("gt")   NEXT,
    @SerializedName("lt")   PREVIOUS
}
