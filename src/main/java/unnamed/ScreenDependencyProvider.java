/*
 * Builds one of three screen presenters, chosen by kind, from a source argument object and eight
 * providers. get pulls every dependency from its provider at call time and passes it, together
 * with fields of the source, to a presenter constructor. Each call therefore returns a new
 * presenter. The provider fields share one loose type, and each branch casts them to the factory
 * type it expects. The slot order and factory types given at construction must match the kind.
 */
package unnamed;

import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.data.datastore.ChatDataStore;

public final class ScreenDependencyProvider implements LazyProvider {
   /**
    * 0 builds SuggestedChatsPresenter, 1 builds FeedTabPresenter, and any other value builds
    * VisitorsPresenter.
    */
   public final int kind;
   /**
    * The source's type depends on kind: ScreenArgs2, PromocodeRequest or VisitorsScreenArgs.
    */
   public final Object source;
   /**
    * Each slot supplies a different dependency per kind. For example, providerI yields
    * FilterListController for kind 0, DataRepository for kind 1 and AppStateHolder for any other
    * kind.
    */
   public final Provider2 providerI;
   public final Provider2 providerP;
   public final Provider2 providerQ;
   public final Provider2 providerR;
   public final Provider2 providerS;
   public final Provider2 providerT;
   public final Provider2 providerU;
   public final Provider2 providerV;

   public ScreenDependencyProvider(Object source, Provider2 providerI, Provider2 providerP, Provider2 providerQ, Provider2 providerR, Provider2 providerS, Provider2 providerT, Provider2 providerU, Provider2 providerV, int kind) {
      this.kind = kind;
      this.source = source;
      this.providerI = providerI;
      this.providerP = providerP;
      this.providerQ = providerQ;
      this.providerR = providerR;
      this.providerS = providerS;
      this.providerT = providerT;
      this.providerU = providerU;
      this.providerV = providerV;
   }

   @Override
   public final Object get()
   {
      int kind = this.kind;
      Provider2 providerV = this.providerV;
      Provider2 providerU = this.providerU;
      Provider2 providerT = this.providerT;
      Provider2 providerS = this.providerS;
      Provider2 providerR = this.providerR;
      Provider2 providerQ = this.providerQ;
      Provider2 providerP = this.providerP;
      Provider2 providerI = this.providerI;
      Object source = this.source;
      switch (kind) {
         case 0 : {
            // A source or provider of the wrong type fails here with ClassCastException, when get
            // is called, not when the object is constructed.
            ScreenArgs2 args = (ScreenArgs2)source;
            FilterListController filterListController = (FilterListController)((FactoryInstance)providerI).get();
            AppPreferences appPreferences = (AppPreferences)((FactoryInstance)providerP).get();
            AnalyticsTracker analyticsTracker = (AnalyticsTracker)((FactoryInstance)providerQ).get();
            AuthorEventSource authorEventSource = (AuthorEventSource)((FactoryInstance)providerR).get();
            ChatDataStore chatDataStore = (ChatDataStore)((FactoryInstance)providerS).get();
            AnalyticsSender analyticsSender = (AnalyticsSender)((FactoryInstance)providerT).get();
            ConnectionEventSource connectionEventSource = (ConnectionEventSource)((FactoryInstance)providerU).get();
            AuthRepository authRepository = (AuthRepository)((FactoryInstance)providerV).get();
            // The club id and source from the screen arguments are the last two constructor
            // arguments.
            return new SuggestedChatsPresenter(filterListController, appPreferences, analyticsTracker, authorEventSource, chatDataStore, analyticsSender, connectionEventSource, authRepository, args.clubId, args.source);
         }
         case 1 : {
            PromocodeRequest request = (PromocodeRequest)source;
            DataRepository dataRepository = (DataRepository)((ComponentFactory)providerI).get();
            ClubUpdater clubUpdater = (ClubUpdater)((ComponentFactory)providerP).get();
            ConnectionEventSource connectionEventSource = (ConnectionEventSource)((ComponentFactory)providerQ).get();
            AuthRepository authRepository = (AuthRepository)((ComponentFactory)providerR).get();
            FilterListController filterListController = (FilterListController)((ComponentFactory)providerS).get();
            AnalyticsTracker analyticsTracker = (AnalyticsTracker)((ComponentFactory)providerT).get();
            AppPreferences appPreferences = (AppPreferences)((ComponentFactory)providerU).get();
            BillingRepository billingRepository = (BillingRepository)((ComponentFactory)providerV).get();
            // Only the request's kind field is passed on from PromocodeRequest.
            return new FeedTabPresenter(dataRepository, clubUpdater, connectionEventSource, authRepository, filterListController, analyticsTracker, appPreferences, billingRepository, request.kind);
         }
         default : {
            VisitorsScreenArgs args = (VisitorsScreenArgs)source;
            AppStateHolder appStateHolder = (AppStateHolder)((ScopedFactory)providerI).get();
            AuthorEventSource authorEventSource = (AuthorEventSource)((ScopedFactory)providerP).get();
            // In this branch providerQ and providerR must be SharedFactory instances, while the
            // other six are cast to ScopedFactory.
            AuthRepository authRepository = (AuthRepository)((SharedFactory)providerQ).get();
            AnalyticsSender analyticsSender = (AnalyticsSender)((SharedFactory)providerR).get();
            AppPreferences appPreferences = (AppPreferences)((ScopedFactory)providerS).get();
            FilterListController filterListController = (FilterListController)((ScopedFactory)providerT).get();
            BillingRepository billingRepository = (BillingRepository)((ScopedFactory)providerU).get();
            AnalyticsTracker analyticsTracker = (AnalyticsTracker)((ScopedFactory)providerV).get();
            return new VisitorsPresenter(appStateHolder, authorEventSource, authRepository, analyticsSender, appPreferences, filterListController, billingRepository, analyticsTracker, args.kind);
         }
      }
   }
}
