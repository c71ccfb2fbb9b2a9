/*
 * Supplies the club chat screen's presenter to a Dagger object graph. The factory is built once
 * with the module and 32 Provider handles. Each get() call pulls one value from every handle and
 * passes them, in a fixed order, to the module's provideClubChatPresenter method. The static
 * create method is an equivalent entry point to the constructor. The static
 * provideClubChatPresenter lets code that already holds resolved objects make the same module call
 * without Provider wrappers. Every returned presenter passes through
 * Preconditions.checkNotNullFromProvides, so a module that returns null raises a
 * NullPointerException instead of yielding a null presenter. The factory keeps no cached
 * presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubChatContract;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.ComplaintToClubChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionListUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessagesUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.MarkClubChatAsReadUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.RemoveClubChatMessageAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.RemoveClubChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.SendClubChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.UncomplaintToClubChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementing Dagger's Factory lets the graph treat this object as a Provider of the presenter
 * interface. Every field is final and assigned only in the constructor, so the factory's behavior
 * depends entirely on the module and Providers it was given.
 */
public final class ClubChatModule_ProvideClubChatPresenterFactory implements Factory<ClubChatContract.IClubChatPresenter> {
  /**
   * Module instance that actually builds the presenter. This factory never constructs the
   * presenter itself; it only gathers the arguments and forwards them to this object in the static
   * provide method.
   */
  private final ClubChatModule module;

  /**
   * This is the first of 32 Provider fields, one per presenter dependency. Holding Providers
   * instead of values defers creation until get() runs, so building the factory creates no use
   * case. Each get() asks every Provider again rather than reusing a value from an earlier call.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetClubChatMessagesUseCase> getClubChatMessagesUseCaseProvider;

  private final Provider<MarkClubChatAsReadUseCase> markClubChatAsReadUseCaseProvider;

  private final Provider<SendClubChatMessageUseCase> sendClubChatMessageUseCaseProvider;

  private final Provider<RemoveClubChatMessageUseCase> removeClubChatMessageUseCaseProvider;

  private final Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

  private final Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

  private final Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  /**
   * This Provider is ninth in the argument order passed to the module, counting after the module
   * itself. The position matters because get() and the static method pass values positionally.
   */
  private final Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider;

  private final Provider<GetReactionsUseCase> getReactionsUseCaseProvider;

  private final Provider<ComplaintToClubChatMessageUseCase> complaintToClubChatMessageUseCaseProvider;

  private final Provider<UncomplaintToClubChatMessageUseCase> uncomplaintToClubChatMessageUseCaseProvider;

  private final Provider<RemoveClubChatMessageAsModerUseCase> removeClubChatMessageAsModerUseCaseProvider;

  private final Provider<BanUserUseCase> banUserUseCaseProvider;

  private final Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

  private final Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

  private final Provider<GetClubChatMessageNeedModReactionListUseCase> getClubChatMessageNeedModReactionListUseCaseProvider;

  /**
   * The fields from here through the removed need-mod-reaction Provider all hold use cases whose
   * names end in EventsUseCase. The factory handles them exactly like every other dependency and
   * resolves each once per get() call.
   */
  private final Provider<GetClubChatCounterUpdatedEventsUseCase> getClubChatCounterUpdatedEventsUseCaseProvider;

  private final Provider<GetClubChatMessageCreatedEventsUseCase> getClubChatMessageCreatedEventsUseCaseProvider;

  private final Provider<GetClubChatMessageUpdatedEventsUseCase> getClubChatMessageUpdatedEventsUseCaseProvider;

  private final Provider<GetClubChatMessageRemovedEventsUseCase> getClubChatMessageRemovedEventsUseCaseProvider;

  private final Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

  private final Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<GetClubChatMessageNeedModReactionCreatedEventsUseCase> getClubChatMessageNeedModReactionCreatedEventsUseCaseProvider;

  private final Provider<GetClubChatMessageNeedModReactionRemovedEventsUseCase> getClubChatMessageNeedModReactionRemovedEventsUseCaseProvider;

  /**
   * The last four Providers supply Android's ClipboardManager, the app preferences, the navigation
   * manager and a Gson instance. get() resolves them after all the use cases because it walks the
   * fields in this declaration order.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The constructor only stores the module and the 32 Providers; no argument is checked or called
   * here. A null Provider therefore surfaces later as a NullPointerException from get(). A null
   * module surfaces when the static provide method calls a method on it.
   */
  public ClubChatModule_ProvideClubChatPresenterFactory(ClubChatModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetClubChatMessagesUseCase> getClubChatMessagesUseCaseProvider,
      Provider<MarkClubChatAsReadUseCase> markClubChatAsReadUseCaseProvider,
      Provider<SendClubChatMessageUseCase> sendClubChatMessageUseCaseProvider,
      Provider<RemoveClubChatMessageUseCase> removeClubChatMessageUseCaseProvider,
      Provider<LikeEntityUseCase> likeEntityUseCaseProvider,
      Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider,
      Provider<GetReactionsUseCase> getReactionsUseCaseProvider,
      Provider<ComplaintToClubChatMessageUseCase> complaintToClubChatMessageUseCaseProvider,
      Provider<UncomplaintToClubChatMessageUseCase> uncomplaintToClubChatMessageUseCaseProvider,
      Provider<RemoveClubChatMessageAsModerUseCase> removeClubChatMessageAsModerUseCaseProvider,
      Provider<BanUserUseCase> banUserUseCaseProvider,
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
      Provider<GetClubChatMessageNeedModReactionListUseCase> getClubChatMessageNeedModReactionListUseCaseProvider,
      Provider<GetClubChatCounterUpdatedEventsUseCase> getClubChatCounterUpdatedEventsUseCaseProvider,
      Provider<GetClubChatMessageCreatedEventsUseCase> getClubChatMessageCreatedEventsUseCaseProvider,
      Provider<GetClubChatMessageUpdatedEventsUseCase> getClubChatMessageUpdatedEventsUseCaseProvider,
      Provider<GetClubChatMessageRemovedEventsUseCase> getClubChatMessageRemovedEventsUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetClubChatMessageNeedModReactionCreatedEventsUseCase> getClubChatMessageNeedModReactionCreatedEventsUseCaseProvider,
      Provider<GetClubChatMessageNeedModReactionRemovedEventsUseCase> getClubChatMessageNeedModReactionRemovedEventsUseCaseProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider, Provider<Gson> gsonProvider) {
    // Each assignment copies a reference, so the Providers are shared with whoever passed them.
    // When adding a dependency, it has to be added to the field list, this constructor, create,
    // get() and the static provide method, all in the same position.
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getClubChatMessagesUseCaseProvider = getClubChatMessagesUseCaseProvider;
    this.markClubChatAsReadUseCaseProvider = markClubChatAsReadUseCaseProvider;
    this.sendClubChatMessageUseCaseProvider = sendClubChatMessageUseCaseProvider;
    this.removeClubChatMessageUseCaseProvider = removeClubChatMessageUseCaseProvider;
    this.likeEntityUseCaseProvider = likeEntityUseCaseProvider;
    this.unlikeEntityUseCaseProvider = unlikeEntityUseCaseProvider;
    this.removeClubMemberUseCaseProvider = removeClubMemberUseCaseProvider;
    this.unsentMessageStatCollectorProvider = unsentMessageStatCollectorProvider;
    this.getReactionsUseCaseProvider = getReactionsUseCaseProvider;
    this.complaintToClubChatMessageUseCaseProvider = complaintToClubChatMessageUseCaseProvider;
    this.uncomplaintToClubChatMessageUseCaseProvider = uncomplaintToClubChatMessageUseCaseProvider;
    this.removeClubChatMessageAsModerUseCaseProvider = removeClubChatMessageAsModerUseCaseProvider;
    this.banUserUseCaseProvider = banUserUseCaseProvider;
    this.moderationReactUseCaseProvider = moderationReactUseCaseProvider;
    this.getModerationReasonsUseCaseProvider = getModerationReasonsUseCaseProvider;
    this.getClubChatMessageNeedModReactionListUseCaseProvider = getClubChatMessageNeedModReactionListUseCaseProvider;
    this.getClubChatCounterUpdatedEventsUseCaseProvider = getClubChatCounterUpdatedEventsUseCaseProvider;
    this.getClubChatMessageCreatedEventsUseCaseProvider = getClubChatMessageCreatedEventsUseCaseProvider;
    this.getClubChatMessageUpdatedEventsUseCaseProvider = getClubChatMessageUpdatedEventsUseCaseProvider;
    this.getClubChatMessageRemovedEventsUseCaseProvider = getClubChatMessageRemovedEventsUseCaseProvider;
    this.getClubItemUpdatedEventsUseCaseProvider = getClubItemUpdatedEventsUseCaseProvider;
    this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
    this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getClubChatMessageNeedModReactionCreatedEventsUseCaseProvider = getClubChatMessageNeedModReactionCreatedEventsUseCaseProvider;
    this.getClubChatMessageNeedModReactionRemovedEventsUseCaseProvider = getClubChatMessageNeedModReactionRemovedEventsUseCaseProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call resolves the 32 Providers left to right, because Java evaluates method arguments in
   * that order, then hands the values to the static method. If a Provider throws, the later
   * Providers are not called and no presenter is built. Whether two calls return the same
   * presenter or the same use cases depends on the Providers' and the module's own scoping, not on
   * this class.
   */
  @Override
  public ClubChatContract.IClubChatPresenter get() {
    // The module is passed first, as the receiver for the static method, followed by the resolved
    // values. These must line up one for one with provideClubChatPresenter's parameter list.
    return provideClubChatPresenter(module, getLocalProfileUseCaseProvider.get(), getClubChatMessagesUseCaseProvider.get(), markClubChatAsReadUseCaseProvider.get(), sendClubChatMessageUseCaseProvider.get(), removeClubChatMessageUseCaseProvider.get(), likeEntityUseCaseProvider.get(), unlikeEntityUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), unsentMessageStatCollectorProvider.get(), getReactionsUseCaseProvider.get(), complaintToClubChatMessageUseCaseProvider.get(), uncomplaintToClubChatMessageUseCaseProvider.get(), removeClubChatMessageAsModerUseCaseProvider.get(), banUserUseCaseProvider.get(), moderationReactUseCaseProvider.get(), getModerationReasonsUseCaseProvider.get(), getClubChatMessageNeedModReactionListUseCaseProvider.get(), getClubChatCounterUpdatedEventsUseCaseProvider.get(), getClubChatMessageCreatedEventsUseCaseProvider.get(), getClubChatMessageUpdatedEventsUseCaseProvider.get(), getClubChatMessageRemovedEventsUseCaseProvider.get(), getClubItemUpdatedEventsUseCaseProvider.get(), getUserClubCreatedEventsUseCaseProvider.get(), getUserClubUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getClubChatMessageNeedModReactionCreatedEventsUseCaseProvider.get(), getClubChatMessageNeedModReactionRemovedEventsUseCaseProvider.get(), clipboardManagerProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), gsonProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same 33 parameters in the same order. It adds
   * no checks and returns a new factory on every call, so two calls give two independent factories
   * that share the given Providers.
   */
  public static ClubChatModule_ProvideClubChatPresenterFactory create(ClubChatModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetClubChatMessagesUseCase> getClubChatMessagesUseCaseProvider,
      Provider<MarkClubChatAsReadUseCase> markClubChatAsReadUseCaseProvider,
      Provider<SendClubChatMessageUseCase> sendClubChatMessageUseCaseProvider,
      Provider<RemoveClubChatMessageUseCase> removeClubChatMessageUseCaseProvider,
      Provider<LikeEntityUseCase> likeEntityUseCaseProvider,
      Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider,
      Provider<GetReactionsUseCase> getReactionsUseCaseProvider,
      Provider<ComplaintToClubChatMessageUseCase> complaintToClubChatMessageUseCaseProvider,
      Provider<UncomplaintToClubChatMessageUseCase> uncomplaintToClubChatMessageUseCaseProvider,
      Provider<RemoveClubChatMessageAsModerUseCase> removeClubChatMessageAsModerUseCaseProvider,
      Provider<BanUserUseCase> banUserUseCaseProvider,
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
      Provider<GetClubChatMessageNeedModReactionListUseCase> getClubChatMessageNeedModReactionListUseCaseProvider,
      Provider<GetClubChatCounterUpdatedEventsUseCase> getClubChatCounterUpdatedEventsUseCaseProvider,
      Provider<GetClubChatMessageCreatedEventsUseCase> getClubChatMessageCreatedEventsUseCaseProvider,
      Provider<GetClubChatMessageUpdatedEventsUseCase> getClubChatMessageUpdatedEventsUseCaseProvider,
      Provider<GetClubChatMessageRemovedEventsUseCase> getClubChatMessageRemovedEventsUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetClubChatMessageNeedModReactionCreatedEventsUseCase> getClubChatMessageNeedModReactionCreatedEventsUseCaseProvider,
      Provider<GetClubChatMessageNeedModReactionRemovedEventsUseCase> getClubChatMessageNeedModReactionRemovedEventsUseCaseProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider, Provider<Gson> gsonProvider) {
    // Passes every argument straight through in declared order. A reorder here without the same
    // change in the constructor would hand Providers to the wrong fields wherever the types
    // allowed it to compile.
    return new ClubChatModule_ProvideClubChatPresenterFactory(module, getLocalProfileUseCaseProvider, getClubChatMessagesUseCaseProvider, markClubChatAsReadUseCaseProvider, sendClubChatMessageUseCaseProvider, removeClubChatMessageUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, removeClubMemberUseCaseProvider, unsentMessageStatCollectorProvider, getReactionsUseCaseProvider, complaintToClubChatMessageUseCaseProvider, uncomplaintToClubChatMessageUseCaseProvider, removeClubChatMessageAsModerUseCaseProvider, banUserUseCaseProvider, moderationReactUseCaseProvider, getModerationReasonsUseCaseProvider, getClubChatMessageNeedModReactionListUseCaseProvider, getClubChatCounterUpdatedEventsUseCaseProvider, getClubChatMessageCreatedEventsUseCaseProvider, getClubChatMessageUpdatedEventsUseCaseProvider, getClubChatMessageRemovedEventsUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getClubChatMessageNeedModReactionCreatedEventsUseCaseProvider, getClubChatMessageNeedModReactionRemovedEventsUseCaseProvider, clipboardManagerProvider, appPreferencesProvider, navigationManagerProvider, gsonProvider);
  }

  /**
   * Performs the real construction from already resolved objects. It calls the module's instance
   * method with the same 32 values in the same order, then validates the result. Because it is
   * static and free of Provider wrappers, it can be called with plain objects, for example when
   * supplying hand-made use cases to the module.
   */
  public static ClubChatContract.IClubChatPresenter provideClubChatPresenter(ClubChatModule instance,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetClubChatMessagesUseCase getClubChatMessagesUseCase,
      MarkClubChatAsReadUseCase markClubChatAsReadUseCase,
      SendClubChatMessageUseCase sendClubChatMessageUseCase,
      RemoveClubChatMessageUseCase removeClubChatMessageUseCase,
      LikeEntityUseCase likeEntityUseCase, UnlikeEntityUseCase unlikeEntityUseCase,
      RemoveClubMemberUseCase removeClubMemberUseCase,
      UnsentMessageStatCollector unsentMessageStatCollector, GetReactionsUseCase getReactionsUseCase,
      ComplaintToClubChatMessageUseCase complaintToClubChatMessageUseCase,
      UncomplaintToClubChatMessageUseCase uncomplaintToClubChatMessageUseCase,
      RemoveClubChatMessageAsModerUseCase removeClubChatMessageAsModerUseCase,
      BanUserUseCase banUserUseCase, ModerationReactUseCase moderationReactUseCase,
      GetModerationReasonsUseCase getModerationReasonsUseCase,
      GetClubChatMessageNeedModReactionListUseCase getClubChatMessageNeedModReactionListUseCase,
      GetClubChatCounterUpdatedEventsUseCase getClubChatCounterUpdatedEventsUseCase,
      GetClubChatMessageCreatedEventsUseCase getClubChatMessageCreatedEventsUseCase,
      GetClubChatMessageUpdatedEventsUseCase getClubChatMessageUpdatedEventsUseCase,
      GetClubChatMessageRemovedEventsUseCase getClubChatMessageRemovedEventsUseCase,
      GetClubItemUpdatedEventsUseCase getClubItemUpdatedEventsUseCase,
      GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
      GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetClubChatMessageNeedModReactionCreatedEventsUseCase getClubChatMessageNeedModReactionCreatedEventsUseCase,
      GetClubChatMessageNeedModReactionRemovedEventsUseCase getClubChatMessageNeedModReactionRemovedEventsUseCase,
      ClipboardManager clipboardManager, AppPreferences appPreferences,
      INavigationManager navigationManager, Gson gson) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException when it is null. Callers of get() therefore never receive a null
    // presenter. For example, if the module method returned null, get() would throw rather than
    // hand null to its caller.
    return Preconditions.checkNotNullFromProvides(instance.provideClubChatPresenter(getLocalProfileUseCase, getClubChatMessagesUseCase, markClubChatAsReadUseCase, sendClubChatMessageUseCase, removeClubChatMessageUseCase, likeEntityUseCase, unlikeEntityUseCase, removeClubMemberUseCase, unsentMessageStatCollector, getReactionsUseCase, complaintToClubChatMessageUseCase, uncomplaintToClubChatMessageUseCase, removeClubChatMessageAsModerUseCase, banUserUseCase, moderationReactUseCase, getModerationReasonsUseCase, getClubChatMessageNeedModReactionListUseCase, getClubChatCounterUpdatedEventsUseCase, getClubChatMessageCreatedEventsUseCase, getClubChatMessageUpdatedEventsUseCase, getClubChatMessageRemovedEventsUseCase, getClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getConnectionResetEventsUseCase, getAuthorUpdatedEventsUseCase, getClubChatMessageNeedModReactionCreatedEventsUseCase, getClubChatMessageNeedModReactionRemovedEventsUseCase, clipboardManager, appPreferences, navigationManager, gson));
  }
}
