/*
 * Captures Map<String, String> for Gson, whose plain class objects lose their type arguments.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.google.gson.reflect.TypeToken

class AdditionalAnalyticsParamsTypeToken : TypeToken<Map<String, String>>()
