/*
 * Edit-permission states of a topic, parsed by Gson and parcelled by name.
 */
package com.brirelor.wakiex.domain.model.topic

import com.google.gson.annotations.SerializedName

enum class TopicAllowEdit {

    @SerializedName("allow")
    ALLOWED,

    COMPLAINT,

    COMPLAINT_OK,

}
