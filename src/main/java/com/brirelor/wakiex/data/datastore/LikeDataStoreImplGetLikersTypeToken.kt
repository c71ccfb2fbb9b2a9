/*
 * Captures EntityList<User> so Gson resolves the list wrapper's type argument as User.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.users.User

class LikeDataStoreImplGetLikersTypeToken : TypeToken<EntityList<User>>()
