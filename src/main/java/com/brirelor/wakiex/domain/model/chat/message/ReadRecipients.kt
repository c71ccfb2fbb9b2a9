/*
 * Read state across recipients, parcelled by name inside Message behind a presence flag.
 */
package com.brirelor.wakiex.domain.model.chat.message

enum class ReadRecipients { NONE, SOMEONE, ALL }
