/*
 * Contract for keeping a stack of screens, each with keyed subscreens that carry navigation marks.
 * Callers add, switch, remove or clear entries, and can force the combined marks to be resent.
 */
package com.brirelor.wakiex.presentation.navigation

interface INavigationManager {

    fun addScreen(screenKey: String, subscreenKey: String, navigationMarks: List<String>)
    fun addScreen(screenKey: String, subscreenKey: String, navigationMark: String)
    fun addEmptyScreen(screenKey: String)

    /**
     * makeCurrent decides whether the stored subscreen also becomes the screen's active one.
     */
    fun changeSubscreen(screenKey: String, subscreenKey: String, navigationMarks: List<String>, makeCurrent: Boolean)
    fun changeSubscreen(screenKey: String, subscreenKey: String, navigationMark: String, makeCurrent: Boolean)
    fun setCurrentSubscreenKey(screenKey: String, subscreenKey: String)

    fun removeSubscreen(screenKey: String, subscreenKey: String)
    fun removeScreen(screenKey: String)

    fun clear(sendNavigation: Boolean)

    fun forceSendNavigation()
}
