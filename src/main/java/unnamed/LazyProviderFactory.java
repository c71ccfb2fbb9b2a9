package unnamed;

import android.content.ClipboardManager;

import com.brirelor.wakiex.presentation.preferences.AppPreferences;

/**
 * Builds a new presenter on each get() from thirteen providers. Kind 0 builds
 * NoAuthSignUpPresenter and any other kind builds SettingsPresenter.
 */
public final class LazyProviderFactory implements FactoryInterface {

    public final int factoryKind;
    public final DataProvider primaryProvider;
    public final DataProvider secondaryProvider;
    public final DataProvider thirdProvider;
    public final DataProvider fourthProvider;
    public final DataProvider fifthProvider;
    public final DataProvider sixthProvider;
    public final DataProvider seventhProvider;
    public final DataProvider eighthProvider;
    public final DataProvider ninthProvider;
    public final DataProvider tenthProvider;
    public final DataProvider eleventhProvider;
    public final DataProvider twelfthProvider;
    public final DataProvider thirteenthProvider;

    /**
     * The first argument is not stored. The same slot carries a different dependency for each
     * kind, so providers must be passed in the order that kind reads them.
     */
    public LazyProviderFactory(Object object, DataProvider primaryProvider, DataProvider secondaryProvider, DataProvider thirdProvider, DataProvider fourthProvider, DataProvider fifthProvider, DataProvider sixthProvider, DataProvider seventhProvider, DataProvider eighthProvider, DataProvider ninthProvider, DataProvider tenthProvider, DataProvider eleventhProvider, DataProvider twelfthProvider, DataProvider thirteenthProvider, int factoryKind) {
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
        final DataProvider p0 = primaryProvider;
        final DataProvider p1 = secondaryProvider;
        final DataProvider p2 = thirdProvider;
        final DataProvider p3 = fourthProvider;
        final DataProvider p4 = fifthProvider;
        final DataProvider p5 = sixthProvider;
        final DataProvider p6 = seventhProvider;
        final DataProvider p7 = eighthProvider;
        final DataProvider p8 = ninthProvider;
        final DataProvider p9 = tenthProvider;
        final DataProvider p10 = eleventhProvider;
        final DataProvider p11 = twelfthProvider;
        final DataProvider p12 = thirteenthProvider;
        return switch (factoryKind) {
            // Kind 0 casts every slot to FactoryProvider, so a provider of any other type fails
            // here.
            case 0 -> {
                final ProfileManager profileManager = (ProfileManager) ((FactoryProvider) p0).get();
                final AuthRepository authRepository = (AuthRepository) ((FactoryProvider) p1).get();
                // Slot 2 holds the preferences but is passed fourth, after the analytics sender.
                // Constructor order differs from slot order.
                final AppPreferences appPreferences = (AppPreferences) ((FactoryProvider) p2).get();
                final AnalyticsSender analyticsSender = (AnalyticsSender) ((FactoryProvider) p3).get();
                // The value is unboxed, so a null from this provider throws.
                final boolean isTargetConfig = (boolean) ((FactoryProvider) p4).get();
                final CarouselContract carousels = (CarouselContract) ((FactoryProvider) p5).get();
                final EnvironmentConfig environmentConfig = (EnvironmentConfig) ((FactoryProvider) p6).get();
                final NotificationHelper notificationHelper = (NotificationHelper) ((FactoryProvider) p7).get();
                final ChatCache chatDao = (ChatCache) ((FactoryProvider) p8).get();
                final BillingRepository billingRepository = (BillingRepository) ((FactoryProvider) p9).get();
                final FilterListController filterListController = (FilterListController) ((FactoryProvider) p10).get();
                final Profile2 profile = (Profile2) ((FactoryProvider) p11).get();
                final CallController2 callController = (CallController2) ((FactoryProvider) p12).get();
                yield new NoAuthSignUpPresenter(profileManager, authRepository, analyticsSender, appPreferences, isTargetConfig, carousels, environmentConfig, notificationHelper, chatDao, billingRepository, filterListController, profile, callController);
            }
            default -> {
                // Other kinds mix ComponentProvider2 and ProviderWithContext slot by slot. Each
                // slot must hold exactly the type cast here.
                final ProfileManager profileManager = (ProfileManager) ((ComponentProvider2) p0).get();
                final ToolsRequestFactory toolsRequestFactory = (ToolsRequestFactory) ((ComponentProvider2) p1).get();
                final GiftManager giftManager = (GiftManager) ((ComponentProvider2) p2).get();
                final AnalyticsSender analyticsSender = (AnalyticsSender) ((ProviderWithContext) p3).get();
                final AuthRepository authRepository = (AuthRepository) ((ProviderWithContext) p4).get();
                final MessageRequestFactory messageRequestFactory = (MessageRequestFactory) ((ComponentProvider2) p5).get();
                final AppPreferences appPreferences = (AppPreferences) ((ProviderWithContext) p6).get();
                final FilterListController filterListController = (FilterListController) ((ProviderWithContext) p7).get();
                final PlayBillingManager playBillingManager = (PlayBillingManager) ((ProviderWithContext) p8).get();
                final BillingRepository billingRepository = (BillingRepository) ((ComponentProvider2) p9).get();
                // Slot 10 is read from its component directly, not through get().
                final ClipboardManager clipboardManager = ((ProviderWithContext) p10).component.getClipboardManager();
                final SessionController sessionController = (SessionController) ((ComponentProvider2) p11).get();
                final CallController2 callController = (CallController2) ((ComponentProvider2) p12).get();
                // Arguments here follow slot order.
                yield new SettingsPresenter(profileManager, toolsRequestFactory, giftManager, analyticsSender, authRepository, messageRequestFactory, appPreferences, filterListController, playBillingManager, billingRepository, clipboardManager, sessionController, callController);
            }
        };
    }

}
