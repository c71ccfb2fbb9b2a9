package com.brirelor.android.legacy.api;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.auth.AuthTokenProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger member-injection binding for BrirelorAPI. The requested keys must match the types of the
 * injected fields.
 */
public final class BrirelorAPI$$InjectAdapter extends Binding<BrirelorAPI> implements MembersInjector<BrirelorAPI> {
  private Binding<AuthTokenProvider> authTokenProviderBinding;
  private Binding<GlobalPreferences> globalPrefsBinding;

  /**
   * Only members are injected, matching the injectObject call in BrirelorAPI's constructor.
   */
  public BrirelorAPI$$InjectAdapter() {
    super(null, "members/com.brirelor.android.legacy.api.BrirelorAPI", false, BrirelorAPI.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // attach must run before injectMembers, or the bindings are still null.
    authTokenProviderBinding = (Binding<AuthTokenProvider>) linker.requestBinding("com.brirelor.android.auth.AuthTokenProvider", BrirelorAPI.class, getClass().getClassLoader());
    globalPrefsBinding = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", BrirelorAPI.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(authTokenProviderBinding);
    injectMembersBindings.add(globalPrefsBinding);
  }

  @Override public void injectMembers(BrirelorAPI object) {
    // Fields are assigned directly, so they cannot be private in BrirelorAPI.
    object.authTokenProvider = authTokenProviderBinding.get();
    object.globalPrefs = globalPrefsBinding.get();
  }

}
