/*
 * Gson type token capturing List<ExtendedUser>, so elements deserialize as ExtendedUser.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.users.ExtendedUser

class AiBotGetAiBotListTypeToken : TypeToken<List<ExtendedUser>>()
