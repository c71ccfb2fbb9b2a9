/*
 * One callback class serves several results for UserFavFragment, and index picks which: a loaded
 * page of faves, a load error, the user's profile, the viewer's profile, or a full list to show.
 * Each branch writes the result into the fragment's state and updates its FavesActivity view when
 * one is attached.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.domain.model.users.profile.Profile

class UserFavesCallback(private val owner: UserFavFragment, private val index: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        return when (index) {
            0 -> {
                val newItems = receiver as List<*>
                owner.isLoading = false
                val displayed = owner.displayedFaves
                val loaded = owner.loadedFaves
                val oldCount = loaded.size
                loaded.addAll(newItems)
                // A full page is 20 items, so exactly 20 means more may follow; 13 means the end.
                owner.hasMore = newItems.size == 20

                // Only an idle search or an empty query shows the loaded page
                if (owner.searchState != FavesSearchIdle) {
                    if ((owner.searchState as? FavesSearchQuery)?.query != "") {
                        return Unit
                    }
                }
                // displayed is rebuilt from all loaded faves, and the view is told newItems.size
                // rows were inserted at oldCount; for example 20 loaded plus 20 new inserts 20
                // rows at 20.
                displayed.clear()
                displayed.addAll(loaded)
                FirebaseCrashlytics.getInstance().log("User fave: loadUserFaves itemRangeInserted($oldCount, ${newItems.size}, ${owner.hasMore})")
                (owner.view as FavesActivity?)?.notifyFavesInserted(oldCount, newItems.size, owner.hasMore)
                (owner.view as FavesActivity?)?.setListVisible(true)
                Unit
            }

            1 -> {
                // The error itself is unused; loading stops and an empty list is shown.
                receiver as Throwable
                (owner.view as FavesActivity?)?.setLoading(false)
                owner.showFaves(emptyList(), false)
                Unit
            }

            2 -> {
                val profile = receiver as Profile?
                if (profile != null) {
                    owner.userProfile = profile
                    Unit
                } else {
                    // A null profile is reported and returns null instead of Unit; branch 3 does
                    // the same for the viewer.
                    ErrorHelper.fail()
                    null
                }
            }

            3 -> {
                val profile = receiver as Profile?
                if (profile != null) {
                    owner.viewerProfile = profile
                    Unit
                } else {
                    ErrorReporter.fail()
                    null
                }
            }

            else -> {
                val items = receiver as List<*>
                (owner.view as FavesActivity?)?.setLoading(false)
                // Any other index shows the received list as it stands and hides the loading
                // state.
                owner.showFaves(items, false)
                (owner.view as FavesActivity?)?.setListVisible(true)
                Unit
            }
        }
    }
}
