/*
 * Gson type token capturing List<ActivityItem<*>>, keeping element generics at runtime.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.activity.ActivityItem

class ActivityGetActivityTypeToken : TypeToken<List<ActivityItem<*>>>()
