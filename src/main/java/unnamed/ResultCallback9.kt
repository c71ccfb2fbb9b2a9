/*
 * Implements one callback whose behaviour is chosen by classId. Each case casts target to its own
 * type and reads activateListener as a case-specific flag. Most cases finish a paging load: they
 * clear isLoading, set loadMoreFailed to the inverse of the flag and refresh the view. Other cases
 * merge a loaded chat page, percent-encode one URL byte, react to a purchase result, start a
 * background sync, rotate an image or save profile settings. Every case returns Unit except cases
 * 2, 16 and 20, which return a value they build or receive, and case 21, which returns Unit on
 * both of its paths.
 */
package unnamed

import android.net.Uri
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInvitesActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembersActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembershipRequestsActivity
import com.brirelor.wakiex.presentation.ui.activity.featuredfriend.ExcludedFeaturedFriendsActivity
import com.brirelor.wakiex.presentation.ui.activity.mark.LikersActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.DirectPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.BlockedUsersActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.MutedUsersActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicParticipantsActivity
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileActionsView
import com.brirelor.wakiex.presentation.mvp.presenter.settings.MutedUsersPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubInvitesPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubMembershipRequestsPresenter

class ResultCallback9 : Function1<Any?, Any?> {
   /**
    * Cases 0 to 25 are matched explicitly. Any other value falls through to the visitors handling
    * in the else branch.
    */
   val classId: Int
   /**
    * It is cast to the type the selected case expects, so a mismatched target throws
    * ClassCastException when invoked.
    */
   val target: Any?
   val activateListener: Boolean

   constructor(activateListener: Boolean, target: Any?, classId: Int) {
      this.classId = classId
      this.activateListener = activateListener
      this.target = target
   }

   /**
    * Sets the same three fields as the first constructor; only the parameter order differs.
    */
   constructor(target: Any?, activateListener: Boolean, classId: Int) {
      this.classId = classId
      this.target = target
      this.activateListener = activateListener
   }

   /**
    * Only cases 5, 10, 11 and 14 read p1. All other cases ignore it.
    */
   override operator fun invoke(p1: Any?): Any? {
      val classId = this.classId
      val activateListener = this.activateListener
      val target = this.target
      when (classId) {
         0 -> {
            val presenter = target as RetryListPresenter
            // Unlike the other paging cases, this one leaves any loading flag untouched.
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as RetryListView?
            if (view != null) {
               (view as ListStateView).refreshListState()
            }
            return Unit
         }
         1 -> {
            val presenter = target as PagingPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as PagingView?
            view?.refreshListState()
            return Unit
         }
         2 -> {
            val task = target as ValueSyncTask
            // When the flag is set, the source's current value is stored before proceeding. The
            // case returns whatever proceed returns.
            if (activateListener) {
               val store = task.valueStore
               val value = task.valueSource.getValue()
               store.save(value)
            }
            return task.proceed()
         }
         3 -> {
            val presenter = target as SearchListPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            // The failure flag is updated in every mode, but the view is refreshed only while no
            // search is active.
            if (presenter.searchMode == SearchMode.IDLE) {
               val view = presenter.view as SearchListView?
               view?.refreshLoadState()
            }
            return Unit
         }
         4 -> {
            val presenter = target as BlockedUsersPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as BlockedUsersActivity?
            view?.refreshLoadState()
            return Unit
         }
         5 -> {
            val presenter = target as ClubChatPresenter
            @Suppress("UNCHECKED_CAST")
            val loaded = ArrayList(p1 as List<ClubChatMessage>)
            presenter.setLoadState(LoadState.LOADED)
            // The buffer is the target while buffering; otherwise the displayed messages list is
            // the target.
            var workingList = presenter.bufferedMessages
            val messages = presenter.messages
            val updatesSubscription = presenter.updatesSubscription
            // Resubscribes to live updates whenever there is no subscription or the existing one
            // was disposed.
            if (updatesSubscription == null || updatesSubscription.isDisposed()) {
               presenter.subscribeToUpdates(false)
            }
            // A set flag flushes the buffer into the displayed list, leaves buffering mode and
            // tells the view that its whole list was replaced.
            if (activateListener) {
               messages.clear()
               messages.addAll(workingList)
               workingList.clear()
               presenter.isBuffering = false
               val flushedView = presenter.view as ClubChatView?
               flushedView?.onMessagesReplaced(presenter.hasMore)
               flushedView?.setBufferingMode(presenter.isBuffering)
            }
            if (!presenter.isBuffering) {
               workingList = messages
            }
            var insertIndex: Int
            var merged: Boolean
            if (workingList.isNotEmpty()) {
               // Leading invalid messages are skipped. The first valid one is the anchor the
               // loaded page must overlap with.
               var firstValid: ClubChatMessage? = null
               val size = workingList.size
               var index = 0
               while (index < size) {
                  val message = workingList[index]
                  index++
                  if (message.isValid()) {
                     firstValid = message
                     break
                  }
               }
               // If no valid message exists, insertIndex equals the size, so loaded messages are
               // appended at the end.
               insertIndex = if (firstValid != null) workingList.indexOf(firstValid) else workingList.size
               if (firstValid != null) {
                  // Walks the loaded page from the end and inserts the messages that follow the first valid one
                  var position = loaded.size - 1
                  merged = false
                  var added = 0
                  if (position >= 0) {
                     while (true) {
                        val next = position - 1
                        val message = loaded[position]
                        // Messages are inserted only after the anchor's id has been seen.
                        // Inserting each one at the same index reverses the backward walk, which
                        // keeps page order. Example: loaded [A,B,C,V] with anchor V and target
                        // [x,V] gives [x,C,V], then [x,B,C,V], then [x,A,B,C,V], so added is 3. If
                        // V is absent from the page, merged stays false.
                        if (!merged && firstValid.id == message.id) {
                           merged = true
                        }
                        if (merged && firstValid.id != message.id) {
                           added++
                           workingList.add(insertIndex, message)
                        }
                        if (next < 0) {
                           break
                        }
                        position = next
                     }
                  }
                  // The view is told about the insertion only when something was added and the
                  // target is the displayed list.
                  if (added > 0 && !presenter.isBuffering) {
                     val view = presenter.view as ClubChatView?
                     view?.onMessagesInserted(insertIndex, added, presenter.hasMore)
                     val view1 = presenter.view as ClubChatView?
                     view1?.setBufferingMode(presenter.isBuffering)
                  }
               } else if (insertIndex == workingList.size) {
                  // No valid anchor exists, so the whole page is appended in order. Example:
                  // target [i1,i2] and loaded [a,b] give [i1,i2,b], then [i1,i2,a,b].
                  var position = loaded.size - 1
                  if (position >= 0) {
                     while (true) {
                        val next = position - 1
                        workingList.add(insertIndex, loaded[position])
                        if (next < 0) {
                           break
                        }
                        position = next
                     }
                  }
                  if (!presenter.isBuffering) {
                     val view = presenter.view as ClubChatView?
                     view?.onMessagesInserted(insertIndex, loaded.size, presenter.hasMore)
                     val view1 = presenter.view as ClubChatView?
                     view1?.setBufferingMode(presenter.isBuffering)
                  }
                  merged = true
               } else {
                  merged = false
               }
            } else {
               // An empty target cannot be merged into, so it is replaced below.
               insertIndex = 0
               merged = false
            }
            if (!merged) {
               // hasMore is recomputed only on this replace path. It is true only when the page
               // held exactly 20 messages.
               presenter.hasMore = loaded.size == 20
               // Prepends target[0, insertIndex) to the page in its original order. Example:
               // insertIndex 2 adds target[1] at the front, then target[0], giving [t0,t1]
               // followed by the page.
               for (i in 0 until insertIndex) {
                  loaded.add(0, workingList[insertIndex - i - 1])
               }
               workingList.clear()
               workingList.addAll(loaded)
               // While buffering, the changes stay in the buffer and the view is not notified.
               if (!presenter.isBuffering) {
                  val view = presenter.view as ClubChatView?
                  view?.onMessagesReplaced(presenter.hasMore)
                  val view1 = presenter.view as ClubChatView?
                  view1?.setBufferingMode(presenter.isBuffering)
               }
            }
            // The list scrolls to the top only after a flush requested by the flag.
            if (activateListener) {
               val view = presenter.view as ClubChatView?
               if (view != null) {
                  ViewHolderFactory.scrollToTop(view.getListView())
               }
            }
            // These two calls run on every path of this case, merged or not.
            presenter.updateEmptyState()
            presenter.setRefreshing(false)
            return Unit
         }
         6 -> {
            val presenter = target as ClubInvitesPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as ClubInvitesActivity?
            view?.refreshLoadState()
            return Unit
         }
         7 -> {
            val presenter = target as ClubMembersPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            if (presenter.searchState == SearchingState.IDLE) {
               val view = presenter.view as ClubMembersActivity?
               view?.refreshLoadState()
            }
            return Unit
         }
         8 -> {
            val presenter = target as ClubMembershipRequestsPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as ClubMembershipRequestsActivity?
            view?.refreshLoadState()
            return Unit
         }
         9 -> {
            val presenter = target as ItemsPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as ItemsView?
            view?.refreshListState()
            return Unit
         }
         10 -> {
            val builder = target as StringBuilder
            val byteValue = p1 as Byte
            // Bytes in either allowed set are appended as their character. All other bytes are
            // percent-encoded, except that a space (byte 32) becomes '+' when the flag is set.
            if (!UrlEncoding.unreservedBytes.contains(byteValue) && !UrlEncoding.allowedSymbols.contains(byteValue)) {
               if (activateListener && byteValue.toInt() == 32) {
                  builder.append('+')
               } else {
                  builder.append(UrlEncoding.percentEncode(byteValue))
               }
            } else {
               builder.append(byteValue.toInt().toChar())
            }
            return Unit
         }
         11 -> {
            val presenter = target as DirectPayPopupPresenter
            val purchaseResult = p1 as PurchaseResult
            // A response code of 0 is treated as success. The flag then picks between the restore
            // message and the purchase message.
            if (purchaseResult.responseCode == 0) {
               val view = presenter.view
               if (activateListener) {
                  val activity = view as DirectPayPopupActivity?
                  if (activity != null) {
                     Toast.makeText(activity, R.string.toast_restore_gifts_success, 0).show()
                  }
                  presenter.hideProgress()
                  // Success with the flag set keeps the popup open and reloads its state. Without
                  // the flag, the popup finishes with INAPP_PURCHASED.
                  presenter.reloadState(DirectPayAction(presenter, 8))
               } else {
                  val activity = view as DirectPayPopupActivity?
                  if (activity != null) {
                     Toast.makeText(activity, R.string.toast_buy_coins_success, 0).show()
                  }
                  presenter.finishWith(PayAction.INAPP_PURCHASED)
               }
            } else {
               // Any non-zero code hides the progress and reloads the state with a different
               // action value.
               presenter.hideProgress()
               presenter.reloadState(DirectPayAction(presenter, 9))
            }
            return Unit
         }
         12 -> {
            val presenter = target as ExcludedFeaturedFriendsPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as ExcludedFeaturedFriendsActivity?
            view?.refreshLoadState()
            return Unit
         }
         13 -> {
            val presenter = target as IgniteRocketPopupPresenter
            if (activateListener) {
               val view = presenter.view as IgniteRocketPopupView?
               if (view != null) {
                  // The toast is shown only when the flag is set, but the popup is dismissed on
                  // both paths.
                  Toast.makeText(view as IgniteRocketPopupActivity, R.string.toast_rocket_prolonged, 0).show()
               }
            }
            presenter.dismiss(true)
            return Unit
         }
         14 -> {
            val presenter = target as InappPayPopupPresenter
            val purchaseResult = p1 as PurchaseResult
            // On success, a toast chosen by the flag is shown and the popup closes. On failure,
            // the popup returns to the POPUP state and reloads its products.
            if (purchaseResult.responseCode == 0) {
               val view = presenter.view
               if (activateListener) {
                  val activity = view as InappPayPopupActivity?
                  if (activity != null) {
                     Toast.makeText(activity, R.string.toast_restore_gifts_success, 0).show()
                  }
               } else {
                  val activity = view as InappPayPopupActivity?
                  if (activity != null) {
                     Toast.makeText(activity, R.string.toast_buy_coins_success, 0).show()
                  }
               }
               presenter.dismiss(true)
            } else {
               presenter.popupState = PopupState3.POPUP
               presenter.showPopup()
               InappPayPopupPresenter.loadProducts(presenter)
            }
            return Unit
         }
         15 -> {
            val presenter = target as LikersPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as LikersActivity?
            view?.refreshLoadState()
            return Unit
         }
         16 -> {
            val manager = target as BackgroundSyncManager
            val task = BackgroundSyncTask(manager, activateListener)
            // Returns a source that is not yet subscribed. The sync task receives the flag and its
            // work is scheduled on the io scheduler.
            return AsyncSource.create(CallableTask(2, task)).subscribeOn(AppSchedulers.getInstance().io)
         }
         17 -> {
            val presenter = target as GiftWishPresenter
            // The success toast appears only when the flag is clear.
            if (!activateListener) {
               val view = presenter.view as GiftWishFragment?
               if (view != null) {
                  Toast.makeText(view.getContext(), R.string.toast_gift_wish_success, 0).show()
               }
            }
            return Unit
         }
         18 -> {
            val presenter = target as MutedUsersPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as MutedUsersActivity?
            view?.refreshLoadState()
            return Unit
         }
         19 -> {
            val controller = target as TalkCallController
            if (activateListener) {
               // A set flag deactivates the controller. A clear flag leaves it unchanged.
               controller.setActive(false)
            }
            return Unit
         }
         20 -> {
            val view = target as ProfileActionsView
            return ProfileActionsView.updateState(view, activateListener)
         }
         21 -> {
            val rotator = target as ImageRotator
            val result: Any?
            if (rotator.isStopped) {
               result = Unit
            } else {
               if (activateListener) {
                  // imageUrls must be non-null and non-empty, otherwise the non-null assertions
                  // throw.
                  val urls = rotator.imageUrls!!
                  val url = urls.randomOrNull()!!
                  val imageView = rotator.getImageView()
                  val builder = DraweeBuilders.supplier.get()
                  builder.imageRequest = ImageRequestMaker.fromUri(Uri.parse(url)).build()
                  // The image view's current controller is handed to the builder as the old
                  // controller, and ImageLoadListener(5, rotator) is attached to the new one.
                  builder.oldController = rotator.getImageView().getController()
                  builder.controllerListener = ImageLoadListener(5, rotator)
                  imageView.setController(builder.build())
               } else {
                  // A clear flag hides the image instead of loading another one.
                  rotator.setImageVisible(false)
               }
               result = Unit
            }
            return result
         }
         22 -> {
            val presenter = target as TopicParticipantsPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as TopicParticipantsActivity?
            view?.refreshLoadState()
            return Unit
         }
         23 -> {
            val presenter = target as EntriesPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as EntriesView?
            view?.refreshListState()
            return Unit
         }
         24 -> {
            val presenter = target as FeedListPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as FeedListView?
            view?.refreshListState()
            return Unit
         }
         25 -> {
            val presenter = target as ProfileSettingsPresenter
            // Clears the saving flag, sets the settings' enabled state to the flag when settings
            // exist, and finishes the host activity when the fragment is attached.
            presenter.isSaving = false
            val profile = presenter.profile
            val settings = profile.settings
            settings?.setEnabled(activateListener)
            val view = presenter.view as ProfileSettingsFragment?
            if (view != null) {
               val activity = view.getActivity()
               activity?.finish()
            }
            return Unit
         }
         else -> {
            // Reached for any classId not matched above, including negative values and values
            // above 25.
            val presenter = target as VisitorsPresenter
            presenter.isLoading = false
            presenter.loadMoreFailed = !activateListener
            val view = presenter.view as VisitorsActivity?
            view?.refreshLoadState()
            return Unit
         }
      }
   }
}
