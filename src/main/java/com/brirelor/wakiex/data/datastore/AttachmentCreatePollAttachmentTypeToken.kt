/*
 * Gson type token capturing Attachment<AttachmentContent.Poll>; subclassing keeps the nested type
 * argument despite erasure.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent

class AttachmentCreatePollAttachmentTypeToken : TypeToken<Attachment<AttachmentContent.Poll>>()
