/*
 * Gson type token capturing Void, a type with no usable value.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class ActivityHideTypeToken : TypeToken<Void>()
