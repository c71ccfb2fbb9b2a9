/*
 * Activity filter kinds; MODERATION is the only declared value.
 */
package com.brirelor.wakiex.data.model

enum class ActivityFilterType { MODERATION }
