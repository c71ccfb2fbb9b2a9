/*
 * Event payload pairing a user id with an air id.
 */
package com.brirelor.wakiex.domain.model.event

data class UserAirConnectedEvent(val id: String, val airId: String)
