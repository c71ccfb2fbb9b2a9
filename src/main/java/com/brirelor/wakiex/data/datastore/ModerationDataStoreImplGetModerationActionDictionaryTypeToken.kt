/*
 * Captures a two-level map type so Gson keeps every type argument at runtime: each
 * ModerationContentType maps to ModerationAction keys, and each action maps to a
 * java.util.ArrayList of ModerationReason.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import java.util.ArrayList

class ModerationDataStoreImplGetModerationActionDictionaryTypeToken
    : TypeToken<Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>>()
