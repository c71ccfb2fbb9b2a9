/*
 * Captures List<MutedUser> so Gson builds a list of MutedUser objects, not raw maps.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.users.MutedUser

class FeedDataStoreImplGetMutedUsersTypeToken : TypeToken<List<MutedUser>>()
