package unnamed

/**
 * What a list screen does when its presenter changes the list or its loading state. A removed row
 * must be handled; the other callbacks do nothing unless the screen overrides them.
 */
interface ListCallbacks {
    fun onItemRemoved(position: Int)

    fun onItemAdded(position: Int) {}

    fun showProgress() {}

    fun hideProgress() {}

    fun showLoading() {}

    fun resetViews() {}
}
