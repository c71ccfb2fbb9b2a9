/*
 * A single factory class whose get builds one of many presenters, helpers or files, chosen by
 * index. The two slots hold either two providers, which get reads and combines, or an argument
 * holder in providerA and one dependency provider in providerB. Each get call builds a new object.
 * A slot holding the wrong type for its index fails with ClassCastException only when get runs,
 * not at construction.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.brirelor.wakiex.domain.model.BackendStatus;
import com.brirelor.wakiex.domain.model.club.Club;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData;
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType;
import com.brirelor.wakiex.domain.model.users.profile.ProfileTextField;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import zendesk.core.MediaFileResolver;
import javax.inject.Provider;
import com.brirelor.wakiex.presentation.mvp.presenter.gifts.GiftPromoPopupPresenter;

public final class ServiceFactory3 implements FactoryInterface {
    /**
     * Picks the switch branch in get. Values 0 to 25 have their own cases, and anything else goes
     * to the default.
     */
    public final int index;
    public final Object providerA;
    public final Provider providerB;

    /**
     * Returns a VoiceMessages directory under the external cache. The internal cache dir is used
     * when the external one is null. The directory is created on first use.
     */
    public static File getVoiceMessagesDir(AttributionListener attributionListener, Context context) {
        // Throws NullPointerException at once when context is null.
        context.getClass();
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        File file = new File(externalCacheDir, "VoiceMessages");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * In this form providerA is the first Provider, so both slots hold providers.
     */
    public ServiceFactory3(Object obj, Provider dataProvider, Provider dataProvider2, int index) {
        this.index = index;
        this.providerA = dataProvider;
        this.providerB = dataProvider2;
    }

    /**
     * In this form providerA is whatever the chosen case expects: a provider, or a holder of
     * arguments such as a club item, a promocode request or a country list.
     */
    public ServiceFactory3(Object providerA, Provider dataProvider, int index) {
        this.index = index;
        this.providerA = providerA;
        this.providerB = dataProvider;
    }

    @Override
    public final Object get() {
        // Cases 0, 2, 3, 15 to 19, 22 to 24 and the default call get on both slots. Case 1 passes
        // providerA through as is. Cases 4 to 14, 20, 21 and 25 read fields from providerA and
        // call get only on providerB.
        switch (this.index) {
            case 0:
                return new PowerAudioHolder((PowerManager) ((SystemServiceProvider) this.providerA).get(), (AudioManager) ((SystemServiceProvider) this.providerB).get());
            case 1:
                // Case 1 yields the voice-messages directory File, resolving the Context through
                // providerB.
                return getVoiceMessagesDir((AttributionListener) this.providerA, (Context) this.providerB.get());
            case 2:
                return new AppRatePresenter((RateInteractor) ((DependencyProvider2) this.providerA).get(), (ToolsRequestFactory) ((DependencyProvider2) this.providerB).get());
            case 3:
                return new ProfileClubSync((ProfileManager) ((ProfileProvider) this.providerA).get(), (ClubUpdater) ((ProfileProvider) this.providerB).get());
            case 4:
                MultiHolder multiHolder = (MultiHolder) this.providerA;
                // MultiHolder keeps the Club in second and the ClubInfoSection in first. The
                // constructor takes them in the order updater, club, section.
                return new ClubInfoFieldPresenter((ClubUpdater) ((ClubProvider) this.providerB).get(), (Club) multiHolder.second, (ClubInfoSection) multiHolder.first);
            case 5:
                ClubItemHolder clubItemHolder = (ClubItemHolder) this.providerA;
                // Cases 5, 6 and 7 use the same kind of provider for the ClubUpdater. They differ
                // in the holder class that carries the ClubItem and in the presenter they build.
                return new ClubItemPresenter((ClubUpdater) ((LanguageResponseMapper) this.providerB).get(), (ClubItem) clubItemHolder.clubItem);
            case 6:
                CallbackHub callbackHub = (CallbackHub) this.providerA;
                return new ClubItemActionsPresenter((ClubUpdater) ((LanguageResponseMapper) this.providerB).get(), (ClubItem) callbackHub.target);
            case 7:
                ObjectWrapper objectWrapper = (ObjectWrapper) this.providerA;
                return new ClubQuestionAnswerPresenter((ClubUpdater) ((LanguageResponseMapper) this.providerB).get(), (ClubItem) objectWrapper.wrapped);
            case 8:
                PromocodeRequest promocodeRequest = (PromocodeRequest) this.providerA;
                // Cases 8 and 9 both read the code from a PromocodeRequest. Case 8 pairs it with a
                // ProfileManager to make a presenter, and case 9 pairs it with a GiftManager to
                // make a submitter.
                return new PromocodeCheckPresenter((ProfileManager) ((LanguageResponseMapper) this.providerB).get(), promocodeRequest.code);
            case 9:
                PromocodeRequest promocodeRequest2 = (PromocodeRequest) this.providerA;
                return new PromocodeSubmitter((GiftManager) ((ComponentFactory) this.providerB).get(), promocodeRequest2.code);
            case 10:
                CountriesHolder countriesHolder = (CountriesHolder) this.providerA;
                return new ExceptedCountriesPresenter((LanguagesView) ((ComponentFactory) this.providerB).get(), countriesHolder.countries);
            case 11:
                MultiDelegate multiDelegate = (MultiDelegate) this.providerA;
                return new GiftPromoPopupPresenter((AnalyticsSender) ((ComponentFactory) this.providerB).get(), (GiftPromoPopupData) multiDelegate.delegate);
            case 12:
                LanguageEditRequest languageEditRequest = (LanguageEditRequest) this.providerA;
                return new LanguageEditPresenter((ToolsRequestFactory) ((AppSingletonProvider) this.providerB).get(), languageEditRequest.enabled);
            case 13:
                TypedHolder typedHolder = (TypedHolder) this.providerA;
                return new LeaveFeedbackPresenter((AuthRepository) ((ProviderFactory3) this.providerB).get(), (FeedbackSource) typedHolder.value);
            case 14:
                Dispatcher3 dispatcher3 = (Dispatcher3) this.providerA;
                BackendStatusSource backendStatusSource = (BackendStatusSource) ((ComponentProvider) this.providerB).get();
                BackendStatus backendStatus = (BackendStatus) dispatcher3.target;
                // Case 14 builds the presenter with no arguments and then assigns source and
                // status directly, so both are set before the presenter is returned.
                BackendStatusPresenter backendStatusPresenter = new BackendStatusPresenter();
                backendStatusPresenter.source = backendStatusSource;
                backendStatusPresenter.status = backendStatus;
                return backendStatusPresenter;
            case 15:
                // Case 15 casts providerA to Dispatcher3 and calls its get, unlike case 14, which
                // reads target from the same type.
                return new ResultCallbackPresenter((ResultCallback) ((Dispatcher3) this.providerA).get(), (ProviderHolder4) this.providerB.get());
            case 16:
                return new MediaFileUploader((MediaFileResolver) ((TaggedDelegate) this.providerA).get(), (ExecutorService) this.providerB.get());
            case 17:
                Context context = (Context) ((SupplierValue) this.providerA).get();
                ((EnvironmentHolder) this.providerB).get();
                return new EnvironmentFactory();
            case 18:
                Context context2 = (Context) ((Provider) this.providerA).get();
                TelephonyManager telephonyManager = (TelephonyManager) ((SystemServiceProvider) this.providerB).get();
                // The context is null-checked only after the TelephonyManager has been fetched, so
                // both providers run before a null context throws.
                context2.getClass();
                return new TelephonyHelper(context2, telephonyManager);
            case 19:
                return new TakeoffStatusLoader((ProfileManager) ((FactoryProvider) this.providerA).get(), (AuthRepository) ((FactoryProvider) this.providerB).get());
            case 20:
                ContentIdArg contentIdArg = (ContentIdArg) this.providerA;
                return new ProfileSettingsPresenter((ProfileManager) ((ProviderWithContext) this.providerB).get(), contentIdArg.contentId);
            case 21:
                TaggedDelegate taggedDelegate = (TaggedDelegate) this.providerA;
                return new ProfileTextFieldEditPresenter((ProfileManager) ((ProviderWithContext) this.providerB).get(), (ProfileTextField) taggedDelegate.value);
            case 22:
                // Case 22 needs providerA to be a ServiceFactory3 whose get returns a File, such
                // as one built with index 1, so the tracker receives the voice-messages directory.
                File file = (File) ((ServiceFactory3) this.providerA).get();
                StatusListener statusListener = (StatusListener) this.providerB.get();
                statusListener.getClass();
                return new VoiceMessageStatusTracker(file, statusListener);
            case 23:
                // Cases 23 and 24 take the same two dependencies and differ only in the presenter
                // they construct.
                return new RecentCarouselTopicsPresenter((TopicRemoteSource) ((ProviderWithContext) this.providerA).get(), (FilterListController) ((ProviderWithContext) this.providerB).get());
            case 24:
                return new RecentTopicsPresenter((TopicRemoteSource) ((ProviderWithContext) this.providerA).get(), (FilterListController) ((ProviderWithContext) this.providerB).get());
            case 25:
                ValueCallback2 valueCallback2 = (ValueCallback2) this.providerA;
                // ValueCallback2 supplies both the country list and the selection type.
                return new CountriesSelectPresenter((LanguagesView) ((ProviderWithContext) this.providerB).get(), (ArrayList) valueCallback2.items, (FeedFilterCountriesSelectType) valueCallback2.selectType);
            default:
                // Indexes above 25, and any negative index, end up here. providerA yields the
                // SessionReceiver, providerB yields the MultiDelegate, and both go into a
                // SwitchedCallback with the constant 8.
                SessionReceiver sessionReceiver = (SessionReceiver) ((Provider) this.providerA).get();
                MultiDelegate multiDelegate2 = (MultiDelegate) ((Holder) this.providerB).get();
                sessionReceiver.getClass();
                return new SwitchedCallback(multiDelegate2, 8, sessionReceiver);
        }
    }
}
