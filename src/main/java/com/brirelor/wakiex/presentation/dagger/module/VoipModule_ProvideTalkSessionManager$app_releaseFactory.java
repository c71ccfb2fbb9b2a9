package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.brirelor.wakiex.presentation.talk.TalkSessionManager;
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

  public VoipModule_ProvideTalkSessionManager$app_releaseFactory(VoipModule module, Provider<Context> contextProvider, Provider<PrivateTalkSession.Factory> privateTalkSessionFactoryProvider, Provider<ClubTalkSession.Factory> clubTalkSessionFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.privateTalkSessionFactoryProvider = privateTalkSessionFactoryProvider;
    this.clubTalkSessionFactoryProvider = clubTalkSessionFactoryProvider;
  }

  @Override
  public TalkSessionManager get() {
    return provideTalkSessionManager$app_release(module, contextProvider.get(), privateTalkSessionFactoryProvider.get(), clubTalkSessionFactoryProvider.get());
  }

  public static VoipModule_ProvideTalkSessionManager$app_releaseFactory create(VoipModule module, Provider<Context> contextProvider, Provider<PrivateTalkSession.Factory> privateTalkSessionFactoryProvider, Provider<ClubTalkSession.Factory> clubTalkSessionFactoryProvider) {
    return new VoipModule_ProvideTalkSessionManager$app_releaseFactory(module, contextProvider, privateTalkSessionFactoryProvider, clubTalkSessionFactoryProvider);
  }

  public static TalkSessionManager provideTalkSessionManager$app_release(VoipModule instance, Context context, PrivateTalkSession.Factory privateTalkSessionFactory, ClubTalkSession.Factory clubTalkSessionFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideTalkSessionManager$app_release(context, privateTalkSessionFactory, clubTalkSessionFactory));
  }
}
