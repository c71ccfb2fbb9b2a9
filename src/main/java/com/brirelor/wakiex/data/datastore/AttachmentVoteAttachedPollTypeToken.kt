/*
 * Gson type token capturing Poll as the target type.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.attachment.Poll

class AttachmentVoteAttachedPollTypeToken : TypeToken<Poll>()
