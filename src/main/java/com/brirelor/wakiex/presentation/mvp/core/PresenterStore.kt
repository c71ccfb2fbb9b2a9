/*
 * In-memory map from presenter id to presenter, shared by all MvpDelegate instances through their
 * companion object.
 */
package com.brirelor.wakiex.presentation.mvp.core

import java.util.HashMap

class PresenterStore {

    private val cachedPresenters: MutableMap<String, IMvpPresenter<*>> = HashMap()

    /**
     * Removes the entry while reading it, so a cached presenter can be taken only once.
     */
    operator fun get(id: String): IMvpPresenter<*>? {
        return cachedPresenters.remove(id)
    }

    fun put(id: String, presenter: IMvpPresenter<*>) {
        cachedPresenters[id] = presenter
    }

    fun remove(id: String) {
        cachedPresenters.remove(id)
    }

}
