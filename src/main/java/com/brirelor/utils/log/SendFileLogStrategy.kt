/*
 * Enum with two constants, MANUAL and AUTO, naming a send-file-log strategy.
 */
package com.brirelor.utils.log

enum class SendFileLogStrategy {
    MANUAL, AUTO
}
