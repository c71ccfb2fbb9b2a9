/*
 * Builds one of nine kinds of presenter or handler, chosen by the caseIndex fixed at construction.
 * A constructor stores a source object, four providers and the index. Each get() call casts them
 * to the types that case expects, asks the providers for their values, and passes the results to
 * that case's constructor. The caller must pair each index with arguments of matching types,
 * because a mismatch only surfaces as a ClassCastException when get() runs.
 */
package unnamed;

import android.accounts.AccountManager;

import com.brirelor.wakiex.domain.model.users.FullUser;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.data.repository.TopicRepository;

public final class DependencyProvider implements xz1 {
  public final l55 fourthProvider;
  /**
   * Untyped so it can hold either a data argument, which cases 0, 4 to 7 and the default read, or
   * a provider that cases 1 to 3 call get() on.
   */
  public final Object source;
  public final l55 thirdProvider;
  public final m55 secondProvider;
  public final m55 firstProvider;
  /**
   * Values 0 to 7 select a specific branch in get(), and every other value, negative ones
   * included, falls to the default branch.
   */
  public final int caseIndex;

  /**
   * Nothing is checked or called here; the argument types are only tested when get() casts them.
   */
  public DependencyProvider(Object source, m55 firstProvider, m55 secondProvider, l55 thirdProvider, l55 fourthProvider, int caseIndex) {
    this.caseIndex = caseIndex;
    this.source = source;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  /**
   * The first parameter is never stored, and source is itself an l55 in this form.
   */
  public DependencyProvider(Object ignored, l55 source, l55 firstProvider, l55 secondProvider, l55 thirdProvider, l55 fourthProvider, int caseIndex) {
    this.caseIndex = caseIndex;
    this.source = source;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  /**
   * Builds a new object on every call, asking each provider for its value at that moment; this
   * class keeps no result between calls.
   */
  @Override
  public final Object get() {
    Object setting;
    switch (this.caseIndex) {
      case 0:
        // Only contentId is taken from the data argument, and it is passed last, after the four
        // provider values.
        final ContentIdArg contentIdArg = (ContentIdArg) source;
        final ProfileManager vtProfileManager = (ProfileManager) ((ha1)firstProvider).get();
        final AppPreferences appPreferences = (AppPreferences) ((ha1)secondProvider).get();
        final AuthRepository authRepository = (AuthRepository) ((ha1)thirdProvider).get();
        final AnalyticsSender analyticsSender = (AnalyticsSender) ((ha1)fourthProvider).get();
        setting = new WebTokenLoginHandler(vtProfileManager, appPreferences, authRepository, analyticsSender, contentIdArg.contentId);
        break;
      case 1:
        // All five values come from providers, in field order.
        final ProfileManager vtProfileManager1 = (ProfileManager) ((ha1)source).get();
        final TopicRemoteSource topicRemoteSource = (TopicRemoteSource) ((ha1)firstProvider).get();
        final TopicRepository topic = (TopicRepository) ((ha1)secondProvider).get();
        final AppPreferences appPreferences1 = (AppPreferences) ((ha1)thirdProvider).get();
        final FilterListController filterListController = (FilterListController) ((ha1)fourthProvider).get();
        setting = new CarouselCardCreatePresenter(vtProfileManager1, topicRemoteSource, topic, appPreferences1, filterListController);
        break;
      case 2:
        final ak2 gson = (ak2) ((na1)source).get();
        final AppPreferences appPreferences2 = (AppPreferences) ((na1)firstProvider).get();
        final ClubUpdater clubUpdater = (ClubUpdater) ((na1)secondProvider).get();
        final AuthorEventSource authorEventSource = (AuthorEventSource) ((na1)thirdProvider).get();
        final ConnectionEventSource connectionEventSource = (ConnectionEventSource) ((na1)fourthProvider).get();
        setting = new ClubsPresenter(gson, appPreferences2, clubUpdater, authorEventSource, connectionEventSource);
        break;
      case 3:
        // Java evaluates arguments left to right, so source.get() runs before the other four
        // providers are asked.
        setting = new SessionInteractor(
                (ResultCallback) ((ej5)source).get(),
                (ProviderHolder4) ((l55)firstProvider).get(),
                (StateStore) ((ih)secondProvider).get(),
                (SettingsRepository) thirdProvider.get(),
                (StateObserver) ((ph)fourthProvider).get()
        );
        break;
      case 4:
        // The holder's three fields follow the four provider values, and third is cast to String.
        setting = new AccountPresenter(
            (ProfileManager) ((sa1) firstProvider).get(),
            (AuthRepository) ((sa1) secondProvider).get(),
            (AccountManager) ((sa1) thirdProvider).get(),
            (FilterListController) ((sa1) fourthProvider).get(),
            ((ArgumentsHolder)source).first,
            ((ArgumentsHolder)source).second,
            (String) ((ArgumentsHolder)source).third);
        break;
      case 5:
        // Only the value wrapped in source's Holder is used, cast to ScreenHost.
        setting = new CallPresenter(
            ((ScreenHost)((Holder)source).value),
            (CallStateViewModel) ((ej5) firstProvider).get(),
            (StateStore) ((ih) secondProvider).get(),
            (SessionInteractor) thirdProvider.get(),
            (ResourceProvider) fourthProvider.get()
        );
        break;
      case 6:
        setting = new UserFavoritesPresenter(
            (ak2) ((bb1) firstProvider).get(),
            (AuthorEventSource) ((bb1) secondProvider).get(),
            (ProfileManager) ((bb1) thirdProvider).get(),
            (FavesInteractor) ((bb1) fourthProvider).get(),
            (FullUser) ((ObjectWrapper) source).value
        );
        break;
      case 7:
        // Same providers and order as case 6; the two cases differ only in the holder type read
        // from source.
        setting = new FavoritesPresenter(
            (ak2) ((bb1) firstProvider).get(),
            (AuthorEventSource) ((bb1) secondProvider).get(),
            (ProfileManager) ((bb1) thirdProvider).get(),
            (FavesInteractor) ((bb1) fourthProvider).get(),
            (FullUser) ((TypedHolder)source).value
        );
        break;
      default:
        final UserMessage userMessage = (UserMessage) source;
        final ProfileManager vtProfileManager2 = (ProfileManager) ((db1)firstProvider).get();
        final FavesInteractor favesInteractor = (FavesInteractor) ((db1)secondProvider).get();
        final FilterListController filterListController1 = (FilterListController) ((db1)thirdProvider).get();
        final CarouselDelegate carouselDelegate = (CarouselDelegate) fourthProvider.get();
        // getClass() acts as a null check, so a null delegate throws NullPointerException before
        // the presenter is built.
        carouselDelegate.getClass();
        setting = new FaveSuggestionPresenter(vtProfileManager2, favesInteractor, filterListController1, carouselDelegate, userMessage.first, userMessage.second, userMessage.third);
        break;
    }
    return setting;
  }
}
