/*
 * Supplies Dagger with the chats presenter by holding the ChatsModule plus twenty-nine Providers,
 * one for each dependency of the module's provideChatsPresenter$app_release method. Nothing is
 * resolved when the factory is built. Each call to get() asks every Provider for its value in a
 * fixed order and hands the results, with the module, to the static
 * provideChatsPresenter$app_release helper. That helper calls the module method and passes its
 * result through Preconditions.checkNotNullFromProvides, so a null presenter fails at once instead
 * of reaching the caller. The factory caches no presenter, so any sharing of one instance must
 * come from whatever holds this factory.
 */
package com.brirelor.wakiex.presentation.dagger.module.chat;

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.FindOwnChatsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatInvitationAcceptedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatInvitationCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatListFirstPageAndSuggestedChatsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatListUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatReadEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.MarkAllChatsReadUseCase;
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose get() is the only way a presenter is obtained through an
 * instance. The class is final and all its state is set once in the constructor, so one instance
 * can serve any number of get() calls.
 */
public final class ChatsModule_ProvideChatsPresenter$app_releaseFactory implements Factory<ChatsContract.IChatsPresenter> {
  /**
   * Receiver for the module method called in the static helper. It is a plain reference rather
   * than a Provider because the module object itself is needed, not a value built from it.
   */
  private final ChatsModule module;

  /**
   * Each Provider field is read only inside get(), never in the constructor. A dependency is
   * therefore first resolved when a presenter is requested, and it is asked for again on every
   * later request.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * The preferences, navigation and paid-features providers fill the second to fourth value
   * parameters of the module method. Every parameter type in that list differs, so passing
   * arguments in the wrong order fails to compile rather than wiring the wrong object.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Typed by interface, so the presenter receives whatever implementation this Provider returns;
   * the factory never inspects the value.
   */
  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Like the navigation provider, it is typed by interface and forwarded untouched as the fourth
   * value argument.
   */
  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * The local-profile use case is the fifth value argument. It and the chat-action use cases
   * through markChatReadUseCaseProvider are forwarded in declaration order.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetChatListUseCase> getChatListUseCaseProvider;

  /**
   * The leave, report, hide, block, delete and clear providers each feed one distinct parameter.
   * Adding or removing a dependency means changing the field, the constructor, create, get() and
   * the helper together, or the module call no longer matches.
   */
  private final Provider<LeaveChatUseCase> leaveChatUseCaseProvider;

  private final Provider<ReportChatUseCase> reportChatUseCaseProvider;

  private final Provider<HideChatUseCase> hideChatUseCaseProvider;

  private final Provider<BlockUserUseCase> blockUserUseCaseProvider;

  private final Provider<DeleteChatUseCase> deleteChatUseCaseProvider;

  private final Provider<ClearChatUseCase> clearChatUseCaseProvider;

  private final Provider<FindOwnChatsUseCase> findOwnChatsUseCaseProvider;

  /**
   * The all-chats and single-chat mark-read use cases are separate types, so they cannot be
   * swapped by mistake at the call sites below.
   */
  private final Provider<MarkAllChatsReadUseCase> markAllChatsReadUseCaseProvider;

  private final Provider<MarkChatReadUseCase> markChatReadUseCaseProvider;

  private final Provider<GetChatListFirstPageAndSuggestedChatsUseCase> getChatListFirstPageAndSuggestedChatsUseCaseProvider;

  /**
   * The analytics use case sits between the chat actions and the event use cases, and its position
   * must stay the same in every argument list of this class.
   */
  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  /**
   * From here to the last field, every provider yields a Get...EventsUseCase, twelve in all. They
   * follow the analytics use case in the same order as the module method's parameters.
   */
  private final Provider<GetChatInvitationCreatedEventsUseCase> getChatInvitationCreatedEventsUseCaseProvider;

  private final Provider<GetChatInvitationAcceptedEventsUseCase> getChatInvitationAcceptedEventsUseCaseProvider;

  private final Provider<GetChatUpdatedEventsUseCase> getChatUpdatedEventsUseCaseProvider;

  private final Provider<GetMessageCreatedEventsUseCase> getMessageCreatedEventsUseCaseProvider;

  private final Provider<GetChatRemovedEventsUseCase> getChatRemovedEventsUseCaseProvider;

  private final Provider<GetMarkedAsReadEventsUseCase> getMarkedAsReadEventsUseCaseProvider;

  private final Provider<GetChatReadEventsUseCase> getChatReadEventsUseCaseProvider;

  /**
   * This one comes from the event package, and the author-updated one below comes from the feed
   * package, unlike the chat-package event use cases around them. The factory treats them all
   * alike.
   */
  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<GetSuggestedChatCreatedEventsUseCase> getSuggestedChatCreatedEventsUseCaseProvider;

  private final Provider<GetSuggestedChatUpdatedEventsUseCase> getSuggestedChatUpdatedEventsUseCaseProvider;

  /**
   * This is the last parameter everywhere; the constructor, create and the helper all end with it.
   */
  private final Provider<GetSuggestedChatRemovedEventsUseCase> getSuggestedChatRemovedEventsUseCaseProvider;

  /**
   * Stores the module and all twenty-nine Providers without null checks and without calling get()
   * on any of them. A null Provider shows up only as a NullPointerException from the first get()
   * that dereferences it.
   */
  public ChatsModule_ProvideChatsPresenter$app_releaseFactory(ChatsModule module,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetChatListUseCase> getChatListUseCaseProvider,
      Provider<LeaveChatUseCase> leaveChatUseCaseProvider,
      Provider<ReportChatUseCase> reportChatUseCaseProvider,
      Provider<HideChatUseCase> hideChatUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<DeleteChatUseCase> deleteChatUseCaseProvider,
      Provider<ClearChatUseCase> clearChatUseCaseProvider,
      Provider<FindOwnChatsUseCase> findOwnChatsUseCaseProvider,
      Provider<MarkAllChatsReadUseCase> markAllChatsReadUseCaseProvider,
      Provider<MarkChatReadUseCase> markChatReadUseCaseProvider,
      Provider<GetChatListFirstPageAndSuggestedChatsUseCase> getChatListFirstPageAndSuggestedChatsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetChatInvitationCreatedEventsUseCase> getChatInvitationCreatedEventsUseCaseProvider,
      Provider<GetChatInvitationAcceptedEventsUseCase> getChatInvitationAcceptedEventsUseCaseProvider,
      Provider<GetChatUpdatedEventsUseCase> getChatUpdatedEventsUseCaseProvider,
      Provider<GetMessageCreatedEventsUseCase> getMessageCreatedEventsUseCaseProvider,
      Provider<GetChatRemovedEventsUseCase> getChatRemovedEventsUseCaseProvider,
      Provider<GetMarkedAsReadEventsUseCase> getMarkedAsReadEventsUseCaseProvider,
      Provider<GetChatReadEventsUseCase> getChatReadEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetSuggestedChatCreatedEventsUseCase> getSuggestedChatCreatedEventsUseCaseProvider,
      Provider<GetSuggestedChatUpdatedEventsUseCase> getSuggestedChatUpdatedEventsUseCaseProvider,
      Provider<GetSuggestedChatRemovedEventsUseCase> getSuggestedChatRemovedEventsUseCaseProvider) {
    // The assignments copy references only. The factory keeps the very Provider objects it was
    // given, so any scoping those Providers apply carries through to each get().
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getChatListUseCaseProvider = getChatListUseCaseProvider;
    this.leaveChatUseCaseProvider = leaveChatUseCaseProvider;
    this.reportChatUseCaseProvider = reportChatUseCaseProvider;
    this.hideChatUseCaseProvider = hideChatUseCaseProvider;
    this.blockUserUseCaseProvider = blockUserUseCaseProvider;
    this.deleteChatUseCaseProvider = deleteChatUseCaseProvider;
    this.clearChatUseCaseProvider = clearChatUseCaseProvider;
    this.findOwnChatsUseCaseProvider = findOwnChatsUseCaseProvider;
    this.markAllChatsReadUseCaseProvider = markAllChatsReadUseCaseProvider;
    this.markChatReadUseCaseProvider = markChatReadUseCaseProvider;
    this.getChatListFirstPageAndSuggestedChatsUseCaseProvider = getChatListFirstPageAndSuggestedChatsUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getChatInvitationCreatedEventsUseCaseProvider = getChatInvitationCreatedEventsUseCaseProvider;
    this.getChatInvitationAcceptedEventsUseCaseProvider = getChatInvitationAcceptedEventsUseCaseProvider;
    this.getChatUpdatedEventsUseCaseProvider = getChatUpdatedEventsUseCaseProvider;
    this.getMessageCreatedEventsUseCaseProvider = getMessageCreatedEventsUseCaseProvider;
    this.getChatRemovedEventsUseCaseProvider = getChatRemovedEventsUseCaseProvider;
    this.getMarkedAsReadEventsUseCaseProvider = getMarkedAsReadEventsUseCaseProvider;
    this.getChatReadEventsUseCaseProvider = getChatReadEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getSuggestedChatCreatedEventsUseCaseProvider = getSuggestedChatCreatedEventsUseCaseProvider;
    this.getSuggestedChatUpdatedEventsUseCaseProvider = getSuggestedChatUpdatedEventsUseCaseProvider;
    this.getSuggestedChatRemovedEventsUseCaseProvider = getSuggestedChatRemovedEventsUseCaseProvider;
  }

  /**
   * Builds one presenter per call. Java evaluates the arguments left to right, so the providers
   * are queried from gsonProvider through getSuggestedChatRemovedEventsUseCaseProvider. If any of
   * them throws, the later ones are not queried and the module method is not called.
   */
  @Override
  public ChatsContract.IChatsPresenter get() {
    // Example of one request: twenty-nine Provider.get() calls produce the values, then a single
    // module call builds the presenter, then one null check runs. Two get() calls therefore make
    // two module calls and fifty-eight Provider.get() calls.
    return provideChatsPresenter$app_release(module, gsonProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), paidFeaturesManagerProvider.get(), getLocalProfileUseCaseProvider.get(), getChatListUseCaseProvider.get(), leaveChatUseCaseProvider.get(), reportChatUseCaseProvider.get(), hideChatUseCaseProvider.get(), blockUserUseCaseProvider.get(), deleteChatUseCaseProvider.get(), clearChatUseCaseProvider.get(), findOwnChatsUseCaseProvider.get(), markAllChatsReadUseCaseProvider.get(), markChatReadUseCaseProvider.get(), getChatListFirstPageAndSuggestedChatsUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getChatInvitationCreatedEventsUseCaseProvider.get(), getChatInvitationAcceptedEventsUseCaseProvider.get(), getChatUpdatedEventsUseCaseProvider.get(), getMessageCreatedEventsUseCaseProvider.get(), getChatRemovedEventsUseCaseProvider.get(), getMarkedAsReadEventsUseCaseProvider.get(), getChatReadEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getSuggestedChatCreatedEventsUseCaseProvider.get(), getSuggestedChatUpdatedEventsUseCaseProvider.get(), getSuggestedChatRemovedEventsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same thirty arguments in the same order. It
   * adds no checks and no caching, so create(...) and the constructor give equivalent factories.
   */
  public static ChatsModule_ProvideChatsPresenter$app_releaseFactory create(ChatsModule module,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetChatListUseCase> getChatListUseCaseProvider,
      Provider<LeaveChatUseCase> leaveChatUseCaseProvider,
      Provider<ReportChatUseCase> reportChatUseCaseProvider,
      Provider<HideChatUseCase> hideChatUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<DeleteChatUseCase> deleteChatUseCaseProvider,
      Provider<ClearChatUseCase> clearChatUseCaseProvider,
      Provider<FindOwnChatsUseCase> findOwnChatsUseCaseProvider,
      Provider<MarkAllChatsReadUseCase> markAllChatsReadUseCaseProvider,
      Provider<MarkChatReadUseCase> markChatReadUseCaseProvider,
      Provider<GetChatListFirstPageAndSuggestedChatsUseCase> getChatListFirstPageAndSuggestedChatsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetChatInvitationCreatedEventsUseCase> getChatInvitationCreatedEventsUseCaseProvider,
      Provider<GetChatInvitationAcceptedEventsUseCase> getChatInvitationAcceptedEventsUseCaseProvider,
      Provider<GetChatUpdatedEventsUseCase> getChatUpdatedEventsUseCaseProvider,
      Provider<GetMessageCreatedEventsUseCase> getMessageCreatedEventsUseCaseProvider,
      Provider<GetChatRemovedEventsUseCase> getChatRemovedEventsUseCaseProvider,
      Provider<GetMarkedAsReadEventsUseCase> getMarkedAsReadEventsUseCaseProvider,
      Provider<GetChatReadEventsUseCase> getChatReadEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetSuggestedChatCreatedEventsUseCase> getSuggestedChatCreatedEventsUseCaseProvider,
      Provider<GetSuggestedChatUpdatedEventsUseCase> getSuggestedChatUpdatedEventsUseCaseProvider,
      Provider<GetSuggestedChatRemovedEventsUseCase> getSuggestedChatRemovedEventsUseCaseProvider) {
    // A new factory is returned on every call, so two create calls with the same Providers give
    // two distinct but equivalent objects.
    return new ChatsModule_ProvideChatsPresenter$app_releaseFactory(module, gsonProvider, appPreferencesProvider, navigationManagerProvider, paidFeaturesManagerProvider, getLocalProfileUseCaseProvider, getChatListUseCaseProvider, leaveChatUseCaseProvider, reportChatUseCaseProvider, hideChatUseCaseProvider, blockUserUseCaseProvider, deleteChatUseCaseProvider, clearChatUseCaseProvider, findOwnChatsUseCaseProvider, markAllChatsReadUseCaseProvider, markChatReadUseCaseProvider, getChatListFirstPageAndSuggestedChatsUseCaseProvider, sendAnalyticsUseCaseProvider, getChatInvitationCreatedEventsUseCaseProvider, getChatInvitationAcceptedEventsUseCaseProvider, getChatUpdatedEventsUseCaseProvider, getMessageCreatedEventsUseCaseProvider, getChatRemovedEventsUseCaseProvider, getMarkedAsReadEventsUseCaseProvider, getChatReadEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getSuggestedChatCreatedEventsUseCaseProvider, getSuggestedChatUpdatedEventsUseCaseProvider, getSuggestedChatRemovedEventsUseCaseProvider);
  }

  /**
   * Proxies {@link ChatsModule#provideChatsPresenter$app_release(Gson, AppPreferences, INavigationManager, IPaidFeaturesManager, GetLocalProfileUseCase, GetChatListUseCase, LeaveChatUseCase, ReportChatUseCase, HideChatUseCase, BlockUserUseCase, DeleteChatUseCase, ClearChatUseCase, FindOwnChatsUseCase, MarkAllChatsReadUseCase, MarkChatReadUseCase, GetChatListFirstPageAndSuggestedChatsUseCase, SendAnalyticsUseCase, GetChatInvitationCreatedEventsUseCase, GetChatInvitationAcceptedEventsUseCase, GetChatUpdatedEventsUseCase, GetMessageCreatedEventsUseCase, GetChatRemovedEventsUseCase, GetMarkedAsReadEventsUseCase, GetChatReadEventsUseCase, GetConnectionResetEventsUseCase, GetAuthorUpdatedEventsUseCase, GetSuggestedChatCreatedEventsUseCase, GetSuggestedChatUpdatedEventsUseCase, GetSuggestedChatRemovedEventsUseCase)}
   */
  public static ChatsContract.IChatsPresenter provideChatsPresenter$app_release(
      ChatsModule instance, Gson gson, AppPreferences appPreferences,
      INavigationManager navigationManager, IPaidFeaturesManager paidFeaturesManager,
      GetLocalProfileUseCase getLocalProfileUseCase, GetChatListUseCase getChatListUseCase,
      LeaveChatUseCase leaveChatUseCase, ReportChatUseCase reportChatUseCase,
      HideChatUseCase hideChatUseCase, BlockUserUseCase blockUserUseCase,
      DeleteChatUseCase deleteChatUseCase, ClearChatUseCase clearChatUseCase,
      FindOwnChatsUseCase findOwnChatsUseCase, MarkAllChatsReadUseCase markAllChatsReadUseCase,
      MarkChatReadUseCase markChatReadUseCase,
      GetChatListFirstPageAndSuggestedChatsUseCase getChatListFirstPageAndSuggestedChatsUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      GetChatInvitationCreatedEventsUseCase getChatInvitationCreatedEventsUseCase,
      GetChatInvitationAcceptedEventsUseCase getChatInvitationAcceptedEventsUseCase,
      GetChatUpdatedEventsUseCase getChatUpdatedEventsUseCase,
      GetMessageCreatedEventsUseCase getMessageCreatedEventsUseCase,
      GetChatRemovedEventsUseCase getChatRemovedEventsUseCase,
      GetMarkedAsReadEventsUseCase getMarkedAsReadEventsUseCase,
      GetChatReadEventsUseCase getChatReadEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetSuggestedChatCreatedEventsUseCase getSuggestedChatCreatedEventsUseCase,
      GetSuggestedChatUpdatedEventsUseCase getSuggestedChatUpdatedEventsUseCase,
      GetSuggestedChatRemovedEventsUseCase getSuggestedChatRemovedEventsUseCase) {
    // checkNotNullFromProvides returns the presenter unchanged when it is non-null and throws a
    // NullPointerException otherwise, so neither this helper nor get() ever returns null. An
    // exception thrown inside the module method passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideChatsPresenter$app_release(gson, appPreferences, navigationManager, paidFeaturesManager, getLocalProfileUseCase, getChatListUseCase, leaveChatUseCase, reportChatUseCase, hideChatUseCase, blockUserUseCase, deleteChatUseCase, clearChatUseCase, findOwnChatsUseCase, markAllChatsReadUseCase, markChatReadUseCase, getChatListFirstPageAndSuggestedChatsUseCase, sendAnalyticsUseCase, getChatInvitationCreatedEventsUseCase, getChatInvitationAcceptedEventsUseCase, getChatUpdatedEventsUseCase, getMessageCreatedEventsUseCase, getChatRemovedEventsUseCase, getMarkedAsReadEventsUseCase, getChatReadEventsUseCase, getConnectionResetEventsUseCase, getAuthorUpdatedEventsUseCase, getSuggestedChatCreatedEventsUseCase, getSuggestedChatUpdatedEventsUseCase, getSuggestedChatRemovedEventsUseCase));
  }
}
