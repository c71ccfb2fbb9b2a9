/*
 * Builds one of two presenters each time get is called, chosen by factoryKind: 0 gives a
 * NoAuthSignUpPresenter and any other value a SettingsPresenter. The thirteen providers sit in
 * fixed slots and are read by position. A slot's meaning therefore depends on the kind, and the
 * same slot supplies different dependencies to the two presenters. Every call asks each slot for
 * its value again and builds a new presenter, so whether dependencies are shared between calls is
 * up to the providers. Slots are cast to concrete provider classes per kind, so a provider of the
 * wrong class fails with ClassCastException inside get, not at construction.
 */
package unnamed;

import android.content.ClipboardManager;

import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import javax.inject.Provider;
import com.brirelor.wakiex.presentation.mvp.presenter.settings.SettingsPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract;

public final class LazyProviderFactory implements FactoryInterface {

    /**
     * Only 0 picks the sign-up presenter; every other value, negatives included, picks the
     * settings presenter.
     */
    public final int factoryKind;
    /**
     * get reads primaryProvider as slot 0 and so on through thirteenthProvider as slot 12. Each
     * branch expects a particular dependency in each slot, so this order must stay in step with
     * both branches.
     */
    public final Provider primaryProvider;
    public final Provider secondaryProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;
    public final Provider eighthProvider;
    public final Provider ninthProvider;
    public final Provider tenthProvider;
    public final Provider eleventhProvider;
    public final Provider twelfthProvider;
    public final Provider thirteenthProvider;

    public LazyProviderFactory(Object object, Provider primaryProvider, Provider secondaryProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, Provider eighthProvider, Provider ninthProvider, Provider tenthProvider, Provider eleventhProvider, Provider twelfthProvider, Provider thirteenthProvider, int factoryKind) {
        // Providers are only stored here; none is queried until get runs.
        this.factoryKind = factoryKind;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
        this.eleventhProvider = eleventhProvider;
        this.twelfthProvider = twelfthProvider;
        this.thirteenthProvider = thirteenthProvider;
    }

    @Override
    public final Object get() {
        // The locals copy the fields in declaration order, so p0 to p12 are slots 0 to 12.
        final Provider p0 = primaryProvider;
        final Provider p1 = secondaryProvider;
        final Provider p2 = thirdProvider;
        final Provider p3 = fourthProvider;
        final Provider p4 = fifthProvider;
        final Provider p5 = sixthProvider;
        final Provider p6 = seventhProvider;
        final Provider p7 = eighthProvider;
        final Provider p8 = ninthProvider;
        final Provider p9 = tenthProvider;
        final Provider p10 = eleventhProvider;
        final Provider p11 = twelfthProvider;
        final Provider p12 = thirteenthProvider;
        return switch (factoryKind) {
            case 0 -> {
                // In this branch every slot is cast to FactoryProvider and queried in slot order,
                // starting with p0.
                final ProfileManager profileManager = (ProfileManager) ((FactoryProvider) p0).get();
                final AuthRepository authRepository = (AuthRepository) ((FactoryProvider) p1).get();
                final AppPreferences appPreferences = (AppPreferences) ((FactoryProvider) p2).get();
                final AnalyticsSender analyticsSender = (AnalyticsSender) ((FactoryProvider) p3).get();
                // The cast unboxes a Boolean to a primitive, so a null from this slot throws
                // NullPointerException.
                final boolean isTargetConfig = (boolean) ((FactoryProvider) p4).get();
                final CarouselContract carousels = (CarouselContract) ((FactoryProvider) p5).get();
                final EnvironmentConfig environmentConfig = (EnvironmentConfig) ((FactoryProvider) p6).get();
                final NotificationHelper notificationHelper = (NotificationHelper) ((FactoryProvider) p7).get();
                final ChatCache chatDao = (ChatCache) ((FactoryProvider) p8).get();
                final BillingRepository billingRepository = (BillingRepository) ((FactoryProvider) p9).get();
                final FilterListController filterListController = (FilterListController) ((FactoryProvider) p10).get();
                final Profile2 profile = (Profile2) ((FactoryProvider) p11).get();
                final CallController2 callController = (CallController2) ((FactoryProvider) p12).get();
                // The argument order differs from the fetch order: analyticsSender (slot 3) comes
                // before appPreferences (slot 2). Reordering either the slots or the arguments
                // must keep this mapping.
                yield new NoAuthSignUpPresenter(profileManager, authRepository, analyticsSender, appPreferences, isTargetConfig, carousels, environmentConfig, notificationHelper, chatDao, billingRepository, filterListController, profile, callController);
            }
            default -> {
                // Here two provider classes are mixed. Slots 0, 1, 2, 5, 9, 11 and 12 must be
                // ComponentProvider2, and slots 3, 4, 6, 7, 8 and 10 must be ProviderWithContext.
                final ProfileManager profileManager = (ProfileManager) ((ComponentProvider2) p0).get();
                final ToolsRequestFactory toolsRequestFactory = (ToolsRequestFactory) ((ComponentProvider2) p1).get();
                final GiftManager giftManager = (GiftManager) ((ComponentProvider2) p2).get();
                // Slot 3 supplies analytics in both branches but must be a different provider
                // class in each. Slots 0 and 12 behave the same way for the profile manager and
                // the call controller.
                final AnalyticsSender analyticsSender = (AnalyticsSender) ((ProviderWithContext) p3).get();
                final AuthRepository authRepository = (AuthRepository) ((ProviderWithContext) p4).get();
                final MessageRequestFactory messageRequestFactory = (MessageRequestFactory) ((ComponentProvider2) p5).get();
                final AppPreferences appPreferences = (AppPreferences) ((ProviderWithContext) p6).get();
                final FilterListController filterListController = (FilterListController) ((ProviderWithContext) p7).get();
                final PlayBillingManager playBillingManager = (PlayBillingManager) ((ProviderWithContext) p8).get();
                final BillingRepository billingRepository = (BillingRepository) ((ComponentProvider2) p9).get();
                // Slot 10 is not queried through get. The clipboard manager comes straight from
                // the provider's component.
                final ClipboardManager clipboardManager = ((ProviderWithContext) p10).component.getClipboardManager();
                final SessionController sessionController = (SessionController) ((ComponentProvider2) p11).get();
                final CallController2 callController = (CallController2) ((ComponentProvider2) p12).get();
                // The presenter gets the thirteen values in slot order, 0 through 12.
                yield new SettingsPresenter(profileManager, toolsRequestFactory, giftManager, analyticsSender, authRepository, messageRequestFactory, appPreferences, filterListController, playBillingManager, billingRepository, clipboardManager, sessionController, callController);
            }
        };
    }

}
