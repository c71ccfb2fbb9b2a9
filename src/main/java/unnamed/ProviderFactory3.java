/*
 * A single Provider serves many dependencies from an AppComponent and picks one by an integer id
 * fixed at construction. In get, most ids call an accessor on the component, while a few read
 * another Provider field on it and cast the result. Every value passes through
 * ResourceProvider.checkProvided before it is returned. Several ids map to the same dependency,
 * and any id without its own case falls to the default branch.
 */
package unnamed;

import android.content.Context;

import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import javax.inject.Provider;
import com.brirelor.wakiex.data.repository.TalkRepository;
import com.brirelor.wakiex.data.datastore.ChatDataStore;
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract;

public final class ProviderFactory3 implements Provider
{
	/**
	 * Selects which dependency get returns. The value never changes after construction.
	 */
	public final int providerId;
	public final AppComponent factoryHost;

	/**
	 * The id is not range-checked here; get sends ids without a case to the default branch.
	 */
	public ProviderFactory3( AppComponent componentML, int id )
	{
		providerId = id;
		factoryHost = componentML;
	}

	@Override
	public Object get()
	{
		int id = this.providerId;
		AppComponent creator = this.factoryHost;
		// Ids that share a dependency: 1, 4 and 21 give AppPreferences; 3, 10 and 14 give
		// AuthRepository; 5, 9 and 23 give FilterListController; 7, 12 and 26 give ProfileManager.
		// In addition, 2 and 13 give AnalyticsSender, 0 and 20 give AuthorEventSource, and 6 and
		// 25 give BillingRepository. Local variable names differ between cases that return the
		// same thing.
		switch ( id )
		{
		case 0:
		{
			AuthorEventSource authorEventSource = creator.authorEventSource();
			// Each case runs checkProvided on its value before returning it, whichever source the
			// value came from.
			ResourceProvider.checkProvided( authorEventSource );
			return authorEventSource;
		}
		case 1:
		{
			AppPreferences modalHelper = creator.appPreferences();
			ResourceProvider.checkProvided( modalHelper );
			return modalHelper;
		}
		case 2:
		{
			AnalyticsSender analyticsManager = creator.analyticsSender();
			ResourceProvider.checkProvided( analyticsManager );
			return analyticsManager;
		}
		case 3:
		{
			AuthRepository authRepository = creator.authRepository();
			ResourceProvider.checkProvided( authRepository );
			return authRepository;
		}
		case 4:
		{
			AppPreferences modalHelper = creator.appPreferences();
			ResourceProvider.checkProvided( modalHelper );
			return modalHelper;
		}
		case 5:
		{
			FilterListController mediaController = creator.filterListController();
			ResourceProvider.checkProvided( mediaController );
			return mediaController;
		}
		case 6:
		{
			BillingRepository paymentGateway = creator.billingRepository();
			ResourceProvider.checkProvided( paymentGateway );
			return paymentGateway;
		}
		case 7:
		{
			ProfileManager profileCache = creator.profileManager();
			ResourceProvider.checkProvided( profileCache );
			return profileCache;
		}
		case 8:
		{
			// Ids 8, 15, 16, 17, 24 and 28, and the default, read a Provider field instead of an
			// accessor. The cast fixes the returned type, so a provider holding another type
			// throws ClassCastException here.
			LanguagesView languageRepository = (LanguagesView)creator.languagesViewProvider.get();
			ResourceProvider.checkProvided( languageRepository );
			return languageRepository;
		}
		case 9:
		{
			FilterListController carouselController = creator.filterListController();
			ResourceProvider.checkProvided( carouselController );
			return carouselController;
		}
		case 10:
		{
			AuthRepository deepLinkHandler = creator.authRepository();
			ResourceProvider.checkProvided( deepLinkHandler );
			return deepLinkHandler;
		}
		case 11:
		{
			// Ids 11, 18, 19, 22 and 27 each reach an accessor that no other id uses.
			LikersDependencies likersModule = creator.likersDependencies();
			ResourceProvider.checkProvided( likersModule );
			return likersModule;
		}
		case 12:
		{
			ProfileManager externalSite = creator.profileManager();
			ResourceProvider.checkProvided( externalSite );
			return externalSite;
		}
		case 13:
		{
			AnalyticsSender lifecycleInterceptor = creator.analyticsSender();
			ResourceProvider.checkProvided( lifecycleInterceptor );
			return lifecycleInterceptor;
		}
		case 14:
		{
			AuthRepository oAuthHandler = creator.authRepository();
			ResourceProvider.checkProvided( oAuthHandler );
			return oAuthHandler;
		}
		case 15:
		{
			CarouselContract fontLoader = (CarouselContract)creator.carouselContractProvider.get();
			ResourceProvider.checkProvided( fontLoader );
			return fontLoader;
		}
		case 16:
		{
			ChatDataStore clock = (ChatDataStore)creator.chatDataStoreProvider.get();
			ResourceProvider.checkProvided( clock );
			return clock;
		}
		case 17:
		{
			// Id 17 returns the component's Context itself.
			Context ratingStore = (Context)creator.contextProvider.get();
			ResourceProvider.checkProvided( ratingStore );
			return ratingStore;
		}
		case 18:
		{
			ConnectionEventSource reachability = creator.connectionEventSource();
			ResourceProvider.checkProvided( reachability );
			return reachability;
		}
		case 19:
		{
			FavesInteractor quickFavesManager = creator.favesInteractor();
			ResourceProvider.checkProvided( quickFavesManager );
			return quickFavesManager;
		}
		case 20:
		{
			AuthorEventSource authorEvents = creator.authorEventSource();
			ResourceProvider.checkProvided( authorEvents );
			return authorEvents;
		}
		case 21:
		{
			AppPreferences settingsModel = creator.appPreferences();
			ResourceProvider.checkProvided( settingsModel );
			return settingsModel;
		}
		case 22:
		{
			// analyticsTracker is a separate accessor from the analyticsSender that ids 2 and 13
			// use.
			AnalyticsTracker tracker = creator.analyticsTracker();
			ResourceProvider.checkProvided( tracker );
			return tracker;
		}
		case 23:
		{
			FilterListController logoutHandler = creator.filterListController();
			ResourceProvider.checkProvided( logoutHandler );
			return logoutHandler;
		}
		case 24:
		{
			FlagHolder userStateObserver = (FlagHolder)creator.flagHolderProvider.get();
			ResourceProvider.checkProvided( userStateObserver );
			return userStateObserver;
		}
		case 25:
		{
			BillingRepository subscriptionManager = creator.billingRepository();
			ResourceProvider.checkProvided( subscriptionManager );
			return subscriptionManager;
		}
		case 26:
		{
			ProfileManager vipChatDataSource = creator.profileManager();
			ResourceProvider.checkProvided( vipChatDataSource );
			return vipChatDataSource;
		}
		case 27:
		{
			TalkRepository vipChatQueueCache = creator.talkRepository();
			ResourceProvider.checkProvided( vipChatQueueCache );
			return vipChatQueueCache;
		}
		case 28:
		{
			TalkRequestsPresenter voipCallStateProvider = (TalkRequestsPresenter)creator.talkRequestsPresenterProvider.get();
			ResourceProvider.checkProvided( voipCallStateProvider );
			return voipCallStateProvider;
		}
		default:
		{
			// Any id without a case lands here, including negatives and values above 28. For
			// example, id 29 or -1 returns the AppStateHolder.
			AppStateHolder client = (AppStateHolder)creator.appStateHolderProvider.get();
			ResourceProvider.checkProvided( client );
			return client;
		}
		}
	}
}
