/*
 * Enumerates channel kinds; it carries no data or behaviour of its own.
 */
package com.brirelor.wakiex.presentation.push

enum class ChannelType {
    COMMON,
    RINGER,
    DEBUG
}
