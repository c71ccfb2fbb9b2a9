/*
 * Builds LoginActivity and fills its injected fields for the dependency graph. attach looks up one
 * binding per dependency through the Linker. getDependencies reports all of them as
 * members-injection dependencies, and get and injectMembers read values from them. attach must run
 * before get or injectMembers, because both read the bindings it stores.
 */
package com.brirelor.android.ui.auth;

import android.os.Handler;

import com.brirelor.android.auth.AuthTokenProvider;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.ui.BaseInfoInputActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements MembersInjector<LoginActivity>, Provider<LoginActivity> {
  private Binding<Preferences> prefsBinding;
  private Binding<Handler> mainThreadBinding;
  private Binding<AuthTokenProvider> authProviderBinding;
  private Binding<BaseInfoInputActivity> baseActivityBinding;

  public LoginActivity$$InjectAdapter() {
    // Registers the class name as the provide key and the members/-prefixed name as the members
    // key; false marks the binding as not a singleton.
    super("com.brirelor.android.ui.auth.LoginActivity", "members/com.brirelor.android.ui.auth.LoginActivity", false, LoginActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    prefsBinding = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", LoginActivity.class, getClass().getClassLoader());
    // The key carries the MainThread qualifier, so the Handler bound here is the qualified one,
    // not a plain Handler binding.
    mainThreadBinding = (Binding<Handler>) linker.requestBinding("@com.brirelor.android.inject.MainThread()/android.os.Handler", LoginActivity.class, getClass().getClassLoader());
    authProviderBinding = (Binding<AuthTokenProvider>) linker.requestBinding("com.brirelor.android.auth.AuthTokenProvider", LoginActivity.class, getClass().getClassLoader());
    // This is a members-only request for the superclass, so fields injected in
    // BaseInfoInputActivity are filled as well; the flags mean the superclass is not required to
    // have injections of its own.
    baseActivityBinding = (Binding<BaseInfoInputActivity>) linker.requestBinding("members/com.brirelor.android.ui.BaseInfoInputActivity", LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefsBinding);
    injectMembersBindings.add(mainThreadBinding);
    injectMembersBindings.add(authProviderBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override public LoginActivity get() {
    LoginActivity result = new LoginActivity();
    // get uses the no-argument constructor and then applies the same field injection used for
    // instances the system creates.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LoginActivity object) {
    object.prefs = prefsBinding.get();
    object.mainThread = mainThreadBinding.get();
    object.authProvider = authProviderBinding.get();
    // Superclass fields are injected last, after this class's own three fields.
    baseActivityBinding.injectMembers(object);
  }

}
