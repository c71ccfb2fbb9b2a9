/*
 * Loads the gift list, and for a known user that user's wishlist as well, and pushes items and
 * loading state to a ChooseGiftFragment view. refresh is the entry point. Its first call
 * subscribes to takeoff status and to gift-updated events, then starts loadGifts; later calls only
 * reapply a stored footer. Every refresh then syncs the adapter's flags and partner row, and shows
 * progress, an error or content according to loading and loadFailed. loadGifts skips overlapping
 * requests through the loading flag and hands results to GiftsSendHandler instances.
 */
package unnamed;

import com.brirelor.wakiex.data.model.UserIdParams;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.users.NanoUser;
import com.brirelor.wakiex.domain.model.users.User;

import java.util.ArrayList;
import com.brirelor.wakiex.data.model.ApiAction;
import com.brirelor.wakiex.presentation.ui.adapter.gifts.GiftsAdapter;
import rx.Observable;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;

public final class GiftListPresenter extends BaseLoadableState implements ListScreen {
   public final GiftManager dataSource;
   public final AnalyticsSender analyticsSender;
   public final AuthRepository authRepository;
   public final FilterListController filterListController;
   public final AnalyticsTracker analyticsTracker;
   public final User user;
   public final boolean isSelf;
   public final String userId;
   public final String requestId;
   public final String title;
   /**
    * Copied into the adapter's hasMore flag on every refresh.
    */
   public boolean wishlistVisible;
   /**
    * Copied into the adapter's subscribed flag. When the value changes, the row after the data
    * section is inserted or removed.
    */
   public boolean giftsVisible;
   public final ArrayList gifts;
   /**
    * Footer reapplied to the view on every refresh after the first; null means there is nothing to
    * apply.
    */
   public MultiHolder pendingUpdate;
   /**
    * True until the first refresh, which is the only refresh that starts the subscriptions and the
    * initial load.
    */
   public boolean firstLoad;
   /**
    * Set while a request is in flight; loadGifts returns early while it is true.
    */
   public boolean loading;
   public boolean loadFailed;

   public GiftListPresenter(GiftManager dataSource, AnalyticsSender analyticsSender, AuthRepository authRepository, FilterListController filterListController, AnalyticsTracker analyticsTracker, User user, boolean isSelf, String userId, String title) {
      this.dataSource = dataSource;
      this.analyticsSender = analyticsSender;
      this.authRepository = authRepository;
      this.filterListController = filterListController;
      this.analyticsTracker = analyticsTracker;
      this.user = user;
      this.isSelf = isSelf;
      this.userId = userId;
      this.gifts = new ArrayList<>();
      this.firstLoad = true;
      // A null title falls back to "gifts".
      if (title == null) {
         title = "gifts";
      }

      this.title = title;
      // Each presenter instance gets its own random 12-character id.
      this.requestId = StringUtils.randomString(12);
   }

   @Override
   public final void refresh() {
      // The view can be absent, so every view call in this method is guarded by a null check.
      StringFragment fragment = (ChooseGiftFragment)getView();
      ArrayList gifts = this.gifts;
      if (fragment != null) {
         fragment.setItems(gifts, false);
      }

      if (this.firstLoad) {
         this.firstLoad = false;
         // Takeoff status results go to GiftsSendHandler kind 2.
         RequestExecutor.execute$default(
            this.authRepository.takeoffStatus(), new GiftsSendHandler(this, 2), null, null, false, false, true, 62
         );
         // Gift-updated events are routed by name to this presenter's onGiftUpdatedEvent method.
         // The subscription is registered through SubscriptionUtils.addAll.
         Subscription2[] subscriptions = {RequestExecutor.execute$default(this.dataSource.observeEvents(),
            new ChatEventHandler(
               1,
               this,
               GiftListPresenter.class,
               "onGiftUpdatedEvent",
               "onGiftUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/GiftUpdatedEvent;)V",
               0,
               15
            ), null, null, false, false, false, 126)};
         SubscriptionUtils.addAll(subscriptions);
         this.loadGifts();
      } else {
         MultiHolder pendingUpdate = this.pendingUpdate;
         if (pendingUpdate != null) {
            ChooseGiftFragment giftFragment = (ChooseGiftFragment)getView();
            if (giftFragment != null) {
               giftFragment.setFooter(pendingUpdate);
            }
         }
      }

      StringFragment adapterHost = (ChooseGiftFragment)getView();
      if (adapterHost != null) {
         boolean wishlistVisible = this.wishlistVisible;
         boolean giftsVisible = this.giftsVisible;
         User partner = null;
         User user = this.user;
         // The partner row appears only when a user is set and the list is that user's own. In
         // every other case partner stays null and any existing row is removed.
         if (user != null && this.isSelf) {
            partner = user;
         }

         EndlessRecyclerAdapter adapter = adapterHost.getItemAdapter();
         adapter.getClass();
         GiftsAdapter giftsAdapter = (GiftsAdapter)adapter;
         giftsAdapter.hasMore = wishlistVisible;
         giftsAdapter.notifyDataSetChanged();
         EndlessRecyclerAdapter adapter2 = adapterHost.getItemAdapter();
         adapter2.getClass();
         GiftsAdapter giftsAdapter2 = (GiftsAdapter)adapter2;
         boolean wasSubscribed = giftsAdapter2.subscribed;
         giftsAdapter2.subscribed = giftsVisible;
         // Notifies only when the flag actually changed and the trailing section has rows. The
         // position is the section offset plus the data count; for example, offset 1 with 10 data
         // items gives position 11.
         if (wasSubscribed != giftsVisible && giftsAdapter2.getSectionSize(giftsAdapter2.getDataCount()) > 0) {
            if (giftsVisible) {
               int count = giftsAdapter2.getDataCount();
               giftsAdapter2.notifyItemInserted(giftsAdapter2.getSectionOffset(giftsAdapter2.getDataCount()) + count);
            } else {
               int count = giftsAdapter2.getDataCount();
               giftsAdapter2.notifyItemRemoved(giftsAdapter2.getSectionOffset(giftsAdapter2.getDataCount()) + count);
            }
         }

         EndlessRecyclerAdapter adapter3 = adapterHost.getItemAdapter();
         adapter3.getClass();
         GiftsAdapter giftsAdapter3 = (GiftsAdapter)adapter3;
         User oldPartner = giftsAdapter3.partner;
         giftsAdapter3.partner = partner;
         if (giftsAdapter3.getDataCount() > 0) {
            // The partner row follows the optional header row.
            int position;
            if (giftsAdapter3.header != null) {
               position = 1;
            } else {
               position = 0;
            }

            // Inserts the row when a partner appears, removes it when the partner goes, and
            // updates it in place when a partner stays. Nothing is sent when both the old and new
            // partner are null.
            if (oldPartner == null && partner != null) {
               giftsAdapter3.notifyItemInserted(position);
            } else if (oldPartner != null && partner == null) {
               giftsAdapter3.notifyItemRemoved(position);
            } else if (partner != null) {
               giftsAdapter3.notifyItemChanged(position);
            }
         }
      }

      // While a load runs and the list is still empty, the view gets setProgressVisible(false).
      // Otherwise a failed load shows the error, and any other state calls
      // setProgressVisible(true).
      if (this.loading && gifts.isEmpty()) {
         StringFragment progressView = (ChooseGiftFragment)getView();
         if (progressView != null) {
            progressView.setProgressVisible(false);
            return;
         }
      } else {
         boolean loadFailed = this.loadFailed;
         Object currentView = getView();
         if (loadFailed) {
            StringFragment errorView = (ChooseGiftFragment)currentView;
            if (errorView != null) {
               errorView.showError();
               return;
            }
         } else {
            StringFragment contentView = (ChooseGiftFragment)currentView;
            if (contentView != null) {
               contentView.setProgressVisible(true);
            }
         }
      }
   }

   @Override
   public final void showLoading() {
      // Starts a load under the same in-flight guard as loadGifts.
      this.loadGifts();
   }

   @Override
   public final void hideLoading() {
   }

   @Override
   public final void showItems(Object item) {
      // A non-Gift item fails the cast with ClassCastException, and a null item throws at
      // getClass.
      Gift gift = (Gift)item;
      gift.getClass();
      ChooseGiftFragment fragment = (ChooseGiftFragment)getView();
      if (fragment != null) {
         fragment.setSenderGift(gift, false);
      }
   }

   public final void loadGifts() {
      // A call made while a request is pending is ignored, so at most one load runs at a time.
      if (this.loading) {
         return;
      }

      this.loading = true;
      // Clears an earlier failure so refresh no longer shows the error during the retry.
      this.loadFailed = false;
      StringFragment fragment = (ChooseGiftFragment)getView();
      if (fragment != null) {
         fragment.setProgressVisible(false);
      }

      NanoUser user = this.user;
      String id;
      if (user != null) {
         id = user.getId();
      } else {
         id = null;
      }

      MessageRequestFactory requestFactory = this.dataSource.repository.requestFactory;
      Observable flow;
      // Without a user id only the gift list is fetched and mapped. With an id, the gift list and
      // the wishlist are fetched together and merged by combineLatest, which emits only after both
      // have produced a value.
      if (id == null) {
         Observable giftList = requestFactory.executeRequest(ApiAction.GET_GIFT_LIST, new Object(), true);
         ErrorCallback callback = new ErrorCallback(20);
         flow = giftList.map(new MenuClickDispatcher(28, callback));
      } else {
         Observable giftList = requestFactory.executeRequest(ApiAction.GET_GIFT_LIST, new Object(), true);
         Observable wishlist = requestFactory.executeRequest(ApiAction.GET_GIFT_WISHLIST, new UserIdParams(id), true);
         MultiFunction2 combiner = new MultiFunction2(23);
         flow = Observable.combineLatest(giftList, wishlist, new MenuClickDispatcher(29, combiner));
      }

      // Results go to GiftsSendHandler kind 0 and errors to kind 1.
      RequestExecutor.execute$default(flow, new GiftsSendHandler(this, 0), new GiftsSendHandler(this, 1), null, false, false, false, 124);
   }
}
