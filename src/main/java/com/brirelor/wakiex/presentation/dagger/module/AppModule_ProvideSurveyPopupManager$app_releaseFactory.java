/*
 * Supplies a SurveyPopupManager to the Dagger graph by handing four survey-popup use cases to
 * AppModule's provide method. The constructor and create only store the module and the four
 * providers, and nothing is resolved until get() runs. Each get() asks every provider for a value
 * and then delegates to the static helper, which calls the module and rejects a null result. This
 * class keeps no built manager, so how often the module is reached depends on how the graph wraps
 * this factory.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.interactor.talk.CloseSurveyPopupUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetSurveyPopupEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.IgnoreSurveyPopupUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SelectSurveyPopupButtonUseCase;
import com.brirelor.wakiex.presentation.popup.SurveyPopupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSurveyPopupManager$app_releaseFactory implements Factory<SurveyPopupManager> {
  /**
   * Held only so get() can call its instance provide method; it is final and set once by the
   * constructor.
   */
  private final AppModule module;

  private final Provider<SelectSurveyPopupButtonUseCase> selectSurveyPopupButtonUseCaseProvider;

  private final Provider<IgnoreSurveyPopupUseCase> ignoreSurveyPopupUseCaseProvider;

  private final Provider<CloseSurveyPopupUseCase> closeSurveyPopupUseCaseProvider;

  private final Provider<GetSurveyPopupEventsUseCase> getSurveyPopupEventsUseCaseProvider;

  public AppModule_ProvideSurveyPopupManager$app_releaseFactory(AppModule module,
      Provider<SelectSurveyPopupButtonUseCase> selectSurveyPopupButtonUseCaseProvider,
      Provider<IgnoreSurveyPopupUseCase> ignoreSurveyPopupUseCaseProvider,
      Provider<CloseSurveyPopupUseCase> closeSurveyPopupUseCaseProvider,
      Provider<GetSurveyPopupEventsUseCase> getSurveyPopupEventsUseCaseProvider) {
    this.module = module;
    this.selectSurveyPopupButtonUseCaseProvider = selectSurveyPopupButtonUseCaseProvider;
    this.ignoreSurveyPopupUseCaseProvider = ignoreSurveyPopupUseCaseProvider;
    this.closeSurveyPopupUseCaseProvider = closeSurveyPopupUseCaseProvider;
    this.getSurveyPopupEventsUseCaseProvider = getSurveyPopupEventsUseCaseProvider;
  }

  @Override
  public SurveyPopupManager get() {
    // Java evaluates these arguments left to right, so the providers are queried in the order
    // select, ignore, close, events; if one throws, the later ones are not queried and the module
    // is never called.
    return provideSurveyPopupManager$app_release(module, selectSurveyPopupButtonUseCaseProvider.get(), ignoreSurveyPopupUseCaseProvider.get(), closeSurveyPopupUseCaseProvider.get(), getSurveyPopupEventsUseCaseProvider.get());
  }

  public static AppModule_ProvideSurveyPopupManager$app_releaseFactory create(AppModule module,
      Provider<SelectSurveyPopupButtonUseCase> selectSurveyPopupButtonUseCaseProvider,
      Provider<IgnoreSurveyPopupUseCase> ignoreSurveyPopupUseCaseProvider,
      Provider<CloseSurveyPopupUseCase> closeSurveyPopupUseCaseProvider,
      Provider<GetSurveyPopupEventsUseCase> getSurveyPopupEventsUseCaseProvider) {
    return new AppModule_ProvideSurveyPopupManager$app_releaseFactory(module, selectSurveyPopupButtonUseCaseProvider, ignoreSurveyPopupUseCaseProvider, closeSurveyPopupUseCaseProvider, getSurveyPopupEventsUseCaseProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called directly with hand-built use cases
   * and bypass the providers entirely.
   */
  public static SurveyPopupManager provideSurveyPopupManager$app_release(AppModule instance,
      SelectSurveyPopupButtonUseCase sspbuc, IgnoreSurveyPopupUseCase ispuc,
      CloseSurveyPopupUseCase cspuc, GetSurveyPopupEventsUseCase gspeuc) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() cannot hand a null manager to whatever is being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyPopupManager$app_release(sspbuc, ispuc, cspuc, gspeuc));
  }
}
