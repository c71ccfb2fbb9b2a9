/*
 * Factory that builds one of eight presenters on each get, choosing by caseId and feeding it
 * values from seven providers plus one per-screen argument. Cases 0 to 6 read the providers in A
 * to G order, casting each to the provider type that branch expects, and pass the argument's
 * fields after them. The default case treats the argument itself as a provider. Every call
 * constructs a new presenter; nothing is cached here.
 */
package unnamed;

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData;
import android.os.Vibrator;

import com.brirelor.wakiex.domain.model.air.Air;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import javax.inject.Provider;
import com.brirelor.wakiex.data.repository.TalkRepository;

public final class ServiceProvider3 implements FactoryInterface {
    /**
     * Chooses the branch of get: 0 to 6 pick a specific presenter, and any other value builds
     * TalkRequestsPresenter, including the 7 set by the validators constructor.
     */
    public final int caseId;
    /**
     * Its type must match the branch chosen by caseId, for example TalkTimerController for 0 or a
     * Provider for the default case.
     */
    public final Object argument;
    /**
     * The seven providers are read by fixed position, so swapping two of them changes which
     * dependency a presenter receives.
     */
    public final Provider providerA;
    public final Provider providerB;
    public final Provider providerC;
    public final Provider providerD;
    public final Provider providerE;
    public final Provider providerF;
    public final Provider providerG;

    @Override
    public final Object get() {
        // Argument and provider casts happen only here, when get runs, so a type mismatch passes
        // construction and fails later with ClassCastException.
        switch (this.caseId) {
            case 0:
                // The key and air fields are cast to String and Air and follow the seven
                // dependencies as the last two constructor arguments.
                TalkTimerController args = (TalkTimerController) this.argument;
                return new AirPresenter(
                        (ClubUpdater) ((ValueProvider) this.providerA).get(),
                        (AirConnectionSource) ((ValueProvider) this.providerB).get(),
                        (AuthorEventSource) ((ValueProvider) this.providerC).get(),
                        (DataRepository) ((ValueProvider) this.providerD).get(),
                        (ConnectionEventSource) ((ValueProvider) this.providerE).get(),
                        (AnalyticsTracker) ((ValueProvider) this.providerF).get(),
                        (FilterListController) ((ValueProvider) this.providerG).get(),
                        (String) args.key,
                        (Air) args.air
                );
            case 1:
                // Same dependencies and order as case 0, but the String and Air come from the
                // holder's first and second fields.
                MultiHolder multiHolder = (MultiHolder) this.argument;
                return new AirSpeakersPresenter(
                        (ClubUpdater) ((ValueProvider) this.providerA).get(),
                        (AirConnectionSource) ((ValueProvider) this.providerB).get(),
                        (AuthorEventSource) ((ValueProvider) this.providerC).get(),
                        (DataRepository) ((ValueProvider) this.providerD).get(),
                        (ConnectionEventSource) ((ValueProvider) this.providerE).get(),
                        (AnalyticsTracker) ((ValueProvider) this.providerF).get(),
                        (FilterListController) ((ValueProvider) this.providerG).get(),
                        (String) multiHolder.first,
                        (Air) multiHolder.second
                );
            case 2:
                // Providers are cast to LanguageResponseMapper here; the dialer arguments add the
                // private talk data and the extra value at the end.
                DialerArgs dialerArgs = (DialerArgs) this.argument;
                return new TalkDialerPresenter(
                        (TalkRepository) ((LanguageResponseMapper) this.providerA).get(),
                        (DataRepository) ((LanguageResponseMapper) this.providerB).get(),
                        (AuthRepository) ((LanguageResponseMapper) this.providerC).get(),
                        (NotificationHelper) ((LanguageResponseMapper) this.providerD).get(),
                        (SessionController) ((LanguageResponseMapper) this.providerE).get(),
                        (FilterListController) ((LanguageResponseMapper) this.providerF).get(),
                        (NavigationMinimizer) ((LanguageResponseMapper) this.providerG).get(),
                        (PrivateTalkData) dialerArgs.privateTalkData,
                        dialerArgs.extra
                );
            case 3: {
                // All seven values are fetched first, in A to G order, so any provider failure
                // happens before the presenter is built. The constructor takes them in a different
                // order: providerD's BillingRepository goes third and providerC's AnalyticsSender
                // fourth.
                ScreenArgs2 screenArgs = (ScreenArgs2) this.argument;
                DataRepository repository = (DataRepository) ((LanguageResponseMapper) this.providerA).get();
                GiftManager giftManager = (GiftManager) ((LanguageResponseMapper) this.providerB).get();
                AnalyticsSender analyticsSender = (AnalyticsSender) ((LanguageResponseMapper) this.providerC).get();
                BillingRepository billingRepository = (BillingRepository) ((LanguageResponseMapper) this.providerD).get();
                PlayBillingManager playBillingManager = (PlayBillingManager) ((LanguageResponseMapper) this.providerE).get();
                AnalyticsTracker tracker = (AnalyticsTracker) ((LanguageResponseMapper) this.providerF).get();
                FilterListController filterListController = (FilterListController) ((LanguageResponseMapper) this.providerG).get();
                return new DirectPayPopupPresenter(
                        repository,
                        giftManager,
                        billingRepository,
                        analyticsSender,
                        playBillingManager,
                        tracker,
                        filterListController,
                        screenArgs.scenario,
                        screenArgs.productCode
                );
            }
            case 4:
                // Providers are cast to DependencyProvider4; only the stage field of the
                // onboarding arguments follows the seven dependencies.
                OnboardingArgs onboardingArgs = (OnboardingArgs) this.argument;
                return new OnboardingPresenter(
                        (DataRepository) ((DependencyProvider4) this.providerA).get(),
                        (AppPreferences) ((DependencyProvider4) this.providerB).get(),
                        (AuthRepository) ((DependencyProvider4) this.providerC).get(),
                        (AnalyticsSender) ((DependencyProvider4) this.providerD).get(),
                        (GiftManager) ((DependencyProvider4) this.providerE).get(),
                        (BillingRepository) ((DependencyProvider4) this.providerF).get(),
                        (SnackbarPresenter) ((DependencyProvider4) this.providerG).get(),
                        onboardingArgs.stage
                );
            case 5:
                // Providers are cast to AppSingletonProvider; seven fields of MultisendArgs
                // follow, from baseKey through searchQuery, in the order listed.
                MultisendArgs multisendArgs = (MultisendArgs) this.argument;
                return new MultisendGiftPresenter(
                        (GiftManager) ((AppSingletonProvider) this.providerA).get(),
                        (AuthRepository) ((AppSingletonProvider) this.providerB).get(),
                        (AnalyticsSender) ((AppSingletonProvider) this.providerC).get(),
                        (BillingRepository) ((AppSingletonProvider) this.providerD).get(),
                        (FilterListController) ((AppSingletonProvider) this.providerE).get(),
                        (AppPreferences) ((AppSingletonProvider) this.providerF).get(),
                        (AnalyticsTracker) ((AppSingletonProvider) this.providerG).get(),
                        multisendArgs.baseKey,
                        multisendArgs.userId,
                        multisendArgs.gift,
                        multisendArgs.isWishlist,
                        multisendArgs.sourceName,
                        multisendArgs.flowName,
                        multisendArgs.searchQuery
                );
            case 6:
                // Providers are cast to ProviderWithContext; only the requested language follows.
                LanguageEditRequest languageEditRequest = (LanguageEditRequest) this.argument;
                return new ProfileCustomizePresenter(
                        (DataRepository) ((ProviderWithContext) this.providerA).get(),
                        (GiftManager) ((ProviderWithContext) this.providerB).get(),
                        (AuthRepository) ((ProviderWithContext) this.providerC).get(),
                        (AnalyticsSender) ((ProviderWithContext) this.providerD).get(),
                        (BillingRepository) ((ProviderWithContext) this.providerE).get(),
                        (FilterListController) ((ProviderWithContext) this.providerF).get(),
                        (AppPreferences) ((ProviderWithContext) this.providerG).get(),
                        languageEditRequest.language
                );
            default:
                // Here the argument is itself a provider and supplies the TalkRepository.
                // Providers A to D, F and G are used through plain Provider.get, and only E must
                // be a SystemServiceProvider.
                TalkRepository talkRepository = (TalkRepository) ((Provider) this.argument).get();
                AuthorEventSource authorEventSource = (AuthorEventSource) this.providerA.get();
                DataRepository dataRepository = (DataRepository) this.providerB.get();
                ConnectionEventSource connectionEventSource = (ConnectionEventSource) this.providerC.get();
                SessionController sessionController = (SessionController) this.providerD.get();
                Vibrator vibrator = (Vibrator) ((SystemServiceProvider) this.providerE).get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.providerF.get();
                AppPreferences appPreferences = (AppPreferences) this.providerG.get();
                // Every value is fetched before these checks. They throw NullPointerException for
                // any null value except the Vibrator, which is passed on even when null.
                talkRepository.getClass();
                authorEventSource.getClass();
                dataRepository.getClass();
                connectionEventSource.getClass();
                sessionController.getClass();
                analyticsTracker.getClass();
                appPreferences.getClass();
                return new TalkRequestsPresenter(talkRepository, authorEventSource, dataRepository, connectionEventSource, sessionController, vibrator, analyticsTracker, appPreferences);
        }
    }

    /**
     * Sets caseId to 7, so get takes the default branch and builds TalkRequestsPresenter.
     */
    public ServiceProvider3(LoginValidators validators, Provider argument, Provider providerA, Provider providerB, Provider providerC, Provider providerD, SystemServiceProvider providerE, Provider providerF, Provider providerG) {
        this.caseId = 7;
        this.argument = argument;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
    }

    /**
     * General form: caseId picks the branch, and the caller must supply an argument and providers
     * whose types match that branch.
     */
    public ServiceProvider3(Object argument, Provider providerA, Provider providerB, Provider providerC, Provider providerD, Provider providerE, Provider providerF, Provider providerG, int caseId) {
        this.caseId = caseId;
        this.argument = argument;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
    }
}
