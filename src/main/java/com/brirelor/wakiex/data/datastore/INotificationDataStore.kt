package com.brirelor.wakiex.data.datastore

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface INotificationDataStore
