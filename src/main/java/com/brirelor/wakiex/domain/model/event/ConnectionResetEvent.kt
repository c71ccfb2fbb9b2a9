package com.brirelor.wakiex.domain.model.event

/**
 * Carries no data; only its type and instance identity tell it apart.
 */
class ConnectionResetEvent
