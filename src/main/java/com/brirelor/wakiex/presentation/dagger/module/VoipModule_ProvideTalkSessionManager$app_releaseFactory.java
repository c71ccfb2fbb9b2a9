/*
 * Supplies the TalkSessionManager, which VoipModule builds from a Context and three session
 * factories: private, club and AI bot. The private and AI bot factory types match what the two
 * other VoipModule factory classes in this package supply, so resolving this binding can in turn
 * pull their full dependency sets. get() resolves the four providers in order and delegates to the
 * static helper, which rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.brirelor.wakiex.presentation.talk.TalkSessionManager;
import com.brirelor.wakiex.presentation.talk.session.AiBotTalkSessionFactory;
import com.brirelor.wakiex.presentation.talk.session.ClubTalkSession;
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoipModule_ProvideTalkSessionManager$app_releaseFactory implements Factory<TalkSessionManager> {
  private final VoipModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PrivateTalkSession.Factory> privateTalkSessionFactoryProvider;

  private final Provider<ClubTalkSession.Factory> clubTalkSessionFactoryProvider;

  private final Provider<AiBotTalkSessionFactory> aiBotTalkSessionFactoryProvider;

  public VoipModule_ProvideTalkSessionManager$app_releaseFactory(VoipModule module, Provider<Context> contextProvider, Provider<PrivateTalkSession.Factory> privateTalkSessionFactoryProvider, Provider<ClubTalkSession.Factory> clubTalkSessionFactoryProvider, Provider<AiBotTalkSessionFactory> aiBotTalkSessionFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.privateTalkSessionFactoryProvider = privateTalkSessionFactoryProvider;
    this.clubTalkSessionFactoryProvider = clubTalkSessionFactoryProvider;
    this.aiBotTalkSessionFactoryProvider = aiBotTalkSessionFactoryProvider;
  }

  /**
   * Nothing here keeps a previous manager; each call resolves Context and the three session
   * factories afresh and goes back to the module.
   */
  @Override
  public TalkSessionManager get() {
    return provideTalkSessionManager$app_release(module, contextProvider.get(), privateTalkSessionFactoryProvider.get(), clubTalkSessionFactoryProvider.get(), aiBotTalkSessionFactoryProvider.get());
  }

  public static VoipModule_ProvideTalkSessionManager$app_releaseFactory create(VoipModule module, Provider<Context> contextProvider, Provider<PrivateTalkSession.Factory> privateTalkSessionFactoryProvider, Provider<ClubTalkSession.Factory> clubTalkSessionFactoryProvider, Provider<AiBotTalkSessionFactory> aiBotTalkSessionFactoryProvider) {
    return new VoipModule_ProvideTalkSessionManager$app_releaseFactory(module, contextProvider, privateTalkSessionFactoryProvider, clubTalkSessionFactoryProvider, aiBotTalkSessionFactoryProvider);
  }

  /**
   * The three factory parameters run private, club, AI bot, the same order in which they reach the
   * module method.
   */
  public static TalkSessionManager provideTalkSessionManager$app_release(VoipModule instance, Context context, PrivateTalkSession.Factory privateTalkSessionFactory, ClubTalkSession.Factory clubTalkSessionFactory, AiBotTalkSessionFactory aiBotTalkSessionFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideTalkSessionManager$app_release(context, privateTalkSessionFactory, clubTalkSessionFactory, aiBotTalkSessionFactory));
  }
}
