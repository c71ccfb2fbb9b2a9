/*
 * Adapts ActivityModule's presenter method to Dagger's Factory interface. create or the
 * constructor stores the module and twenty-one dependency providers. get() takes one value from
 * each provider in parameter order and passes them to the static
 * provideActivityPresenter$app_release, which calls the module method of the same name and rejects
 * a null result. Nothing is cached here: each get call asks every provider again and invokes the
 * module again, so any single-instance behavior has to come from whatever wraps this factory.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.mvp.contract.activity.ActivityContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetCleanActivitiesEventsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetReadAllActivitiesEventsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.HideActivityItemUseCase;
import com.brirelor.wakiex.domain.interactor.activity.MarkAsReadActivityItemUseCase;
import com.brirelor.wakiex.domain.interactor.activity.ReadAllActivitiesUseCase;
import com.brirelor.wakiex.domain.interactor.activity.RemoveAllActivitiesUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationAppealContentUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.RestoreProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.push.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, so instances can be passed wherever a Provider of the activity presenter is
 * expected, for example into a DoubleCheck wrapper.
 */
public final class ActivityModule_ProvideActivityPresenter$app_releaseFactory implements Factory<ActivityContract.IActivityPresenter> {
  /**
   * Supplies the module method that builds the presenter; it is kept as passed and never replaced.
   */
  private final ActivityModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<GetActivityUseCase> getActivityUseCaseProvider;

  private final Provider<MarkAsReadActivityItemUseCase> markAsReadActivityItemUseCaseProvider;

  private final Provider<HideActivityItemUseCase> hideActivityItemUseCaseProvider;

  private final Provider<RemoveAllActivitiesUseCase> removeAllActivitiesUseCaseProvider;

  /**
   * Despite the Events in its name, this holds the ReadAllActivitiesUseCase provider; the provider
   * for GetReadAllActivitiesEventsUseCase is the separate field further down.
   */
  private final Provider<ReadAllActivitiesUseCase> readAllActivitiesEventsUseCaseProvider;

  private final Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

  private final Provider<GetActivityCreatedEventsUseCase> getActivityCreatedEventsUseCaseProvider;

  private final Provider<GetActivityUpdatedEventsUseCase> getActivityUpdatedEventsUseCaseProvider;

  private final Provider<GetActivityRemovedEventsUseCase> getActivityRemovedEventsUseCaseProvider;

  private final Provider<GetCleanActivitiesEventsUseCase> getCleanActivitiesEventsUseCaseProvider;

  /**
   * Provider for the read-all events use case, distinct from the read-all action provider above.
   */
  private final Provider<GetReadAllActivitiesEventsUseCase> getReadAllActivitiesEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<ModerationAppealContentUseCase> moderationAppealContentUseCaseProvider;

  private final Provider<RestoreProfileUseCase> restoreProfileUseCaseProvider;

  private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

  /**
   * Last of the providers; its position matches the last parameter of the module method.
   */
  private final Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider;

  /**
   * Each provider has its own generic type, so passing two of them in swapped order fails to
   * compile instead of wiring the wrong dependency.
   */
  public ActivityModule_ProvideActivityPresenter$app_releaseFactory(ActivityModule module,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<GetActivityUseCase> getActivityUseCaseProvider,
      Provider<MarkAsReadActivityItemUseCase> markAsReadActivityItemUseCaseProvider,
      Provider<HideActivityItemUseCase> hideActivityItemUseCaseProvider,
      Provider<RemoveAllActivitiesUseCase> removeAllActivitiesUseCaseProvider,
      Provider<ReadAllActivitiesUseCase> readAllActivitiesEventsUseCaseProvider,
      Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider,
      Provider<GetActivityCreatedEventsUseCase> getActivityCreatedEventsUseCaseProvider,
      Provider<GetActivityUpdatedEventsUseCase> getActivityUpdatedEventsUseCaseProvider,
      Provider<GetActivityRemovedEventsUseCase> getActivityRemovedEventsUseCaseProvider,
      Provider<GetCleanActivitiesEventsUseCase> getCleanActivitiesEventsUseCaseProvider,
      Provider<GetReadAllActivitiesEventsUseCase> getReadAllActivitiesEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<ModerationAppealContentUseCase> moderationAppealContentUseCaseProvider,
      Provider<RestoreProfileUseCase> restoreProfileUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider) {
    // The fields are stored without null checks; a null provider would only show up as a
    // NullPointerException on the first get call.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.getActivityUseCaseProvider = getActivityUseCaseProvider;
    this.markAsReadActivityItemUseCaseProvider = markAsReadActivityItemUseCaseProvider;
    this.hideActivityItemUseCaseProvider = hideActivityItemUseCaseProvider;
    this.removeAllActivitiesUseCaseProvider = removeAllActivitiesUseCaseProvider;
    this.readAllActivitiesEventsUseCaseProvider = readAllActivitiesEventsUseCaseProvider;
    this.unsubscribeFromTopicUseCaseProvider = unsubscribeFromTopicUseCaseProvider;
    this.getActivityCreatedEventsUseCaseProvider = getActivityCreatedEventsUseCaseProvider;
    this.getActivityUpdatedEventsUseCaseProvider = getActivityUpdatedEventsUseCaseProvider;
    this.getActivityRemovedEventsUseCaseProvider = getActivityRemovedEventsUseCaseProvider;
    this.getCleanActivitiesEventsUseCaseProvider = getCleanActivitiesEventsUseCaseProvider;
    this.getReadAllActivitiesEventsUseCaseProvider = getReadAllActivitiesEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.moderationAppealContentUseCaseProvider = moderationAppealContentUseCaseProvider;
    this.restoreProfileUseCaseProvider = restoreProfileUseCaseProvider;
    this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
    this.updateZendeskDataUseCaseProvider = updateZendeskDataUseCaseProvider;
  }

  @Override
  public ActivityContract.IActivityPresenter get() {
    // Java evaluates the arguments left to right, so the providers are called in field order, and
    // an exception from one stops the later ones from being called. Every call fetches fresh
    // values from all twenty-one providers before the module method runs.
    return provideActivityPresenter$app_release(module, gsonProvider.get(), navigationManagerProvider.get(), notificationHelperProvider.get(), getActivityUseCaseProvider.get(), markAsReadActivityItemUseCaseProvider.get(), hideActivityItemUseCaseProvider.get(), removeAllActivitiesUseCaseProvider.get(), readAllActivitiesEventsUseCaseProvider.get(), unsubscribeFromTopicUseCaseProvider.get(), getActivityCreatedEventsUseCaseProvider.get(), getActivityUpdatedEventsUseCaseProvider.get(), getActivityRemovedEventsUseCaseProvider.get(), getCleanActivitiesEventsUseCaseProvider.get(), getReadAllActivitiesEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), moderationAppealContentUseCaseProvider.get(), restoreProfileUseCaseProvider.get(), getProfileUpdatedEventsUseCaseProvider.get(), updateZendeskDataUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor; it adds no checks or caching.
   */
  public static ActivityModule_ProvideActivityPresenter$app_releaseFactory create(
      ActivityModule module, Provider<Gson> gsonProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<GetActivityUseCase> getActivityUseCaseProvider,
      Provider<MarkAsReadActivityItemUseCase> markAsReadActivityItemUseCaseProvider,
      Provider<HideActivityItemUseCase> hideActivityItemUseCaseProvider,
      Provider<RemoveAllActivitiesUseCase> removeAllActivitiesUseCaseProvider,
      Provider<ReadAllActivitiesUseCase> readAllActivitiesEventsUseCaseProvider,
      Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider,
      Provider<GetActivityCreatedEventsUseCase> getActivityCreatedEventsUseCaseProvider,
      Provider<GetActivityUpdatedEventsUseCase> getActivityUpdatedEventsUseCaseProvider,
      Provider<GetActivityRemovedEventsUseCase> getActivityRemovedEventsUseCaseProvider,
      Provider<GetCleanActivitiesEventsUseCase> getCleanActivitiesEventsUseCaseProvider,
      Provider<GetReadAllActivitiesEventsUseCase> getReadAllActivitiesEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<ModerationAppealContentUseCase> moderationAppealContentUseCaseProvider,
      Provider<RestoreProfileUseCase> restoreProfileUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider) {
    // Arguments are passed straight through in the same order as the parameters.
    return new ActivityModule_ProvideActivityPresenter$app_releaseFactory(module, gsonProvider, navigationManagerProvider, notificationHelperProvider, getActivityUseCaseProvider, markAsReadActivityItemUseCaseProvider, hideActivityItemUseCaseProvider, removeAllActivitiesUseCaseProvider, readAllActivitiesEventsUseCaseProvider, unsubscribeFromTopicUseCaseProvider, getActivityCreatedEventsUseCaseProvider, getActivityUpdatedEventsUseCaseProvider, getActivityRemovedEventsUseCaseProvider, getCleanActivitiesEventsUseCaseProvider, getReadAllActivitiesEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getLocalProfileUseCaseProvider, moderationAppealContentUseCaseProvider, restoreProfileUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, updateZendeskDataUseCaseProvider);
  }

  /**
   * Static so a caller that already holds the dependency values can build the presenter without
   * creating a factory. The readAllActivitiesUseCase parameter is the value taken from
   * readAllActivitiesEventsUseCaseProvider.
   */
  public static ActivityContract.IActivityPresenter provideActivityPresenter$app_release(ActivityModule module,
      Gson gson, INavigationManager navigationManager, NotificationHelper notificationHelper,
      GetActivityUseCase getActivityUseCase,
      MarkAsReadActivityItemUseCase markAsReadActivityItemUseCase,
      HideActivityItemUseCase hideActivityItemUseCase,
      RemoveAllActivitiesUseCase removeAllActivitiesUseCase,
      ReadAllActivitiesUseCase readAllActivitiesUseCase,
      UnsubscribeFromTopicUseCase unsubscribeFromTopicUseCase,
      GetActivityCreatedEventsUseCase getActivityCreatedEventsUseCase,
      GetActivityUpdatedEventsUseCase getActivityUpdatedEventsUseCase,
      GetActivityRemovedEventsUseCase getActivityRemovedEventsUseCase,
      GetCleanActivitiesEventsUseCase getCleanActivitiesEventsUseCase,
      GetReadAllActivitiesEventsUseCase getReadAllActivitiesEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      ModerationAppealContentUseCase moderationAppealContentUseCase,
      RestoreProfileUseCase restoreProfileUseCase,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase,
      UpdateZendeskDataUseCase updateZendeskDataUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(module.provideActivityPresenter$app_release(gson, navigationManager, notificationHelper, getActivityUseCase, markAsReadActivityItemUseCase, hideActivityItemUseCase, removeAllActivitiesUseCase, readAllActivitiesUseCase, unsubscribeFromTopicUseCase, getActivityCreatedEventsUseCase, getActivityUpdatedEventsUseCase, getActivityRemovedEventsUseCase, getCleanActivitiesEventsUseCase, getReadAllActivitiesEventsUseCase, getConnectionResetEventsUseCase, getAuthorUpdatedEventsUseCase, getLocalProfileUseCase, moderationAppealContentUseCase, restoreProfileUseCase, getProfileUpdatedEventsUseCase, updateZendeskDataUseCase));
  }
}
