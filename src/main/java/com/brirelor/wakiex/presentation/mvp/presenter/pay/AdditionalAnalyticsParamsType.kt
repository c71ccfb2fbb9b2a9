/*
 * Captures the Map<String, String> type so Gson can deserialize generic maps.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.google.gson.reflect.TypeToken

internal class AdditionalAnalyticsParamsType : TypeToken<Map<String, String>>()
