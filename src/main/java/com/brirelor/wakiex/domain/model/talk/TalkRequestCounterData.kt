/*
 * Pairs a request count with a flag marking it exceeded.
 */
package com.brirelor.wakiex.domain.model.talk

data class TalkRequestCounterData(val counter: Int,
                                  val isExceeded: Boolean)
